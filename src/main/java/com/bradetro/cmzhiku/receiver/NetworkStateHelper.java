package com.bradetro.cmzhiku.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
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

    public void register(NetReceiver.IOnNetworkStateChangedListener listener) {
        listeners.add(listener);
    }

    public void unReciver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
