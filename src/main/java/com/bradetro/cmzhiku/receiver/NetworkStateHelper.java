/*
 * Singleton that registers one NetReceiver for connectivity broadcasts and keeps the listeners it
 * notifies. Each listener is stored with the BaseActivity that is last in MyApplication.mActivitys
 * when it registers, so closing that screen can drop all of its listeners at once. current() hands
 * out a copy of the keys.
 */
package com.bradetro.cmzhiku.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络状态监听：注册 NetReceiver，并把网络变化分发给监听者
 */
public enum NetworkStateHelper {
    INSTANCE;

    /** 监听者及其注册时打开的界面（应用自己的监听者没有） */
    final Map<NetReceiver.IOnNetworkStateChangedListener, BaseActivity> listeners = new LinkedHashMap<>();
    private Context mContext;
    private NetReceiver mReceiver;

    public void init(Context context) {
        // While a receiver is registered, later calls are ignored; unReciver clears it so init can
        // register again.
        if (mReceiver != null)
            return;
        // The application context is used, so the registration does not hold the calling screen.
        mContext = context.getApplicationContext();
        mReceiver = new NetReceiver();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void register(NetReceiver.IOnNetworkStateChangedListener listener) {
        List<BaseActivity> open = MyApplication.mActivitys;
        listeners.put(listener, open.isEmpty() ? null : open.get(open.size() - 1));
    }

    public void unregister(NetReceiver.IOnNetworkStateChangedListener listener) {
        listeners.remove(listener);
    }

    /** 界面关闭时，去掉在它打开时注册的监听者 */
    public void unregister(Activity screen) {
        // Removes every entry whose activity equals screen; listeners registered with no screen
        // (null) stay.
        listeners.values().removeAll(Collections.singleton(screen));
    }

    /** 仍在通知的监听者（界面关闭时已去掉它的监听者）；复制一份，通知中可以注销 */
    List<NetReceiver.IOnNetworkStateChangedListener> current() {
        return new ArrayList<>(listeners.keySet());
    }

    public void unReciver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
