/*
 * Holds two private preference files, "cmzhiku" for settings and "cmzhiku_cache" for cached data.
 * initSP must run before either getter, or they return null.
 */
package com.bradetro.cmzhiku.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences：用户设置 和 接口数据缓存
 */
public class SPUtils {

    private static SharedPreferences sSP;
    private static SharedPreferences sCacheSp;

    public static void initSP(Context context) {
        sSP = context.getSharedPreferences("cmzhiku", Context.MODE_PRIVATE);
        sCacheSp = context.getSharedPreferences("cmzhiku_cache", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSP() {
        return sSP;
    }

    public static SharedPreferences getCacheSp() {
        return sCacheSp;
    }
}
