/*
 * Writes warning-level logs under a fixed default tag. String.valueOf turns a null message into
 * "null".
 */
package com.bradetro.cmzhiku.utils;

import android.util.Log;

public class LogUtils {

    public static void w(String msg) {
        w("cmzhiku", msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
