/*
 * Receives connectivity broadcasts and reports one of three states to each listener
 * NetworkStateHelper currently holds: disconnected, Wi-Fi, or mobile for any other connected type.
 */
package com.bradetro.cmzhiku.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bradetro.cmzhiku.utils.Netutils;

/**
 * 网络变化广播，按当前网络类型通知 NetworkStateHelper 的监听者
 */
public class NetReceiver extends BroadcastReceiver {

    public interface IOnNetworkStateChangedListener {
        void onChangeToWifi();

        void onChangeToMobile();

        void onDisconnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the sticky broadcast delivered at registration, so listeners hear only actual
        // changes.
        if (isInitialStickyBroadcast())
            return;
        boolean available = Netutils.isNetAvailable(context);
        boolean wifi = Netutils.getConnectedType(context) == ConnectivityManager.TYPE_WIFI;
        for (IOnNetworkStateChangedListener listener : NetworkStateHelper.INSTANCE.current()) {
            // Availability is checked first, so the connection type matters only when a network is
            // usable.
            if (!available)
                listener.onDisconnected();
            else if (wifi)
                listener.onChangeToWifi();
            else
                listener.onChangeToMobile();
        }
    }
}
