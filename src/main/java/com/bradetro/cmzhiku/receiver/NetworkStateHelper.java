package com.bradetro.cmzhiku.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 网络状态监听：注册 NetReceiver，并把网络变化分发给监听者
 */
public enum NetworkStateHelper {
    INSTANCE;

    final List<NetReceiver.IOnNetworkStateChangedListener> listeners = new ArrayList<>();
    private Context mContext;
    private NetReceiver mReceiver;

    public void init(Context context) {
        if (mReceiver != null)
            return;
        mContext = context.getApplicationContext();
        mReceiver = new NetReceiver();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** 同一处再次注册的监听者（其界面已重建）替换先前的那个 */
    public void register(NetReceiver.IOnNetworkStateChangedListener listener) {
        for (Iterator<NetReceiver.IOnNetworkStateChangedListener> it = listeners.iterator(); it.hasNext(); )
            if (it.next().getClass() == listener.getClass()) it.remove();
        listeners.add(listener);
    }

    public void unReciver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
