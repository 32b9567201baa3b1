/*
 * Reads app and device details, returning an empty string when a value is missing or an exception
 * occurs, and compares dotted version strings.
 */
package com.bradetro.cmzhiku.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.bradetro.cmzhiku.MyApplication;

public class InfoUtils {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 按数字逐段比较版本号（1.9 < 1.10），缺的段按 0 算
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A shorter version counts as padded with 0, so "1.2" equals "1.2.0"; "1.9" against
            // "1.10" compares 9 with 10 and returns a negative value.
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static int number(String part) {
        // Keeps only the leading digits: "3beta" gives 3, and "beta" leaves "0", so 0; the "0"
        // prefix covers the empty case. A run of digits beyond int range throws
        // NumberFormatException.
        return Integer.parseInt("0" + part.replaceAll("\\D.*", ""));
    }

    /**
     * 设备 IMEI，没有权限或取不到时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.APP.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
