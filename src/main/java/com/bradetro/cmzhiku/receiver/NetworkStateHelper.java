package com.bradetro.cmzhiku.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络状态监听：注册 NetReceiver，并把网络变化分发给监听者
 */
public enum NetworkStateHelper {
    INSTANCE;

    final List<NetReceiver.IOnNetworkStateChangedListener> listeners = new ArrayList<>();
    private final Map<NetReceiver.IOnNetworkStateChangedListener, BaseActivity> screens = new HashMap<>();
    private Context mContext;
    private NetReceiver mReceiver;

    public void init(Context context) {
        if (mReceiver != null)
            return;
        mContext = context.getApplicationContext();
        mReceiver = new NetReceiver();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** 监听者记下注册时打开的界面（应用自己的监听者没有） */
    public void register(NetReceiver.IOnNetworkStateChangedListener listener) {
        List<BaseActivity> open = MyApplication.mActivitys;
        screens.put(listener, open.isEmpty() ? null : open.get(open.size() - 1));
        listeners.add(listener);
    }

    /** 仍在通知的监听者：界面已关闭的不再通知 */
    List<NetReceiver.IOnNetworkStateChangedListener> current() {
        for (Iterator<NetReceiver.IOnNetworkStateChangedListener> it = listeners.iterator(); it.hasNext(); ) {
            NetReceiver.IOnNetworkStateChangedListener listener = it.next();
            BaseActivity screen = screens.get(listener);
            if (screen != null && !MyApplication.mActivitys.contains(screen)) {
                it.remove();
                screens.remove(listener);
            }
        }
        return new ArrayList<>(listeners);
    }

    public void unReciver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
