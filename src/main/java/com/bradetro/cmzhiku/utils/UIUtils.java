/*
 * Converts dp and sp to pixels with the application's display metrics. The +0.5 rounds positive
 * values to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which gives 28.
 */
package com.bradetro.cmzhiku.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bradetro.cmzhiku.MyApplication;

public class UIUtils {

    public static int dp2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getWidth(Activity activity) {
        // Uses the activity's own resources, not the application's metrics used above.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return MyApplication.APP.getResources().getDisplayMetrics();
    }
}
