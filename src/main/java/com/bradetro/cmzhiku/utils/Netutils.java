/*
 * Asks ConnectivityManager for the default active network to report whether it is connected and
 * what type it is.
 */
package com.bradetro.cmzhiku.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Netutils {

    private static NetworkInfo info(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = info(context);
        // A network that exists but is not connected, for example while connecting, counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型（ConnectivityManager.TYPE_*），无网络时为 -1
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = info(context);
        // A network that is present but not connected still reports its type here.
        return info == null ? -1 : info.getType();
    }
}
