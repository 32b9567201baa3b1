// Stand-in for the JPush Android SDK (not served by any registry): logging helper.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
