/*
 * Reads and writes three keys in the settings file from SPUtils, so SPUtils.initSP must already
 * have run. apply updates memory at once and writes to disk later, so a load right after a save
 * sees the new value.
 */
package com.bradetro.cmzhiku.utils;

/**
 * 保存服务器下发的 appToken、appVersion 和 服务器时间差
 */
public class SignUtils {

    public static String loadToken() {
        // Empty string when no token has been saved.
        return SPUtils.getSP().getString("app_token", "");
    }

    public static void saveToken(String token) {
        SPUtils.getSP().edit().putString("app_token", token).apply();
    }

    public static String loadVersion() {
        return SPUtils.getSP().getString("app_version", "");
    }

    public static void saveVersion(String version) {
        SPUtils.getSP().edit().putString("app_version", version).apply();
    }

    public static long loadTime() {
        // Long.MAX_VALUE when nothing has been saved, which callers can check for as "unset".
        return SPUtils.getSP().getLong("app_time", Long.MAX_VALUE);
    }

    public static void saveServerTime(long time) {
        SPUtils.getSP().edit().putLong("app_time", time).apply();
    }
}
