/*
 * Measures and empties the app's internal and external cache folders together. getSize recurses
 * through folders; anything listFiles cannot list counts as a single file of its own length. A
 * null folder, which getExternalCacheDir gives when external storage is unavailable, counts as
 * zero bytes and is skipped when clearing.
 */
package com.bradetro.cmzhiku.utils;

import com.bradetro.cmzhiku.MyApplication;

import java.io.File;

/**
 * 应用缓存目录的大小和清理
 */
public class CacheUtils {

    private static File[] dirs() {
        return new File[]{MyApplication.APP.getCacheDir(), MyApplication.APP.getExternalCacheDir()};
    }

    public static String getCacheSize() {
        long size = 0;
        for (File dir : dirs()) {
            size += getSize(dir);
        }
        return FileUtils.getFormatSize(size);
    }

    public static void clearCache() {
        for (File dir : dirs()) {
            if (dir != null)
                FileUtils.deleteFolderFile(dir.getAbsolutePath(), false);
        }
    }

    private static long getSize(File file) {
        if (file == null)
            return 0;
        File[] files = file.listFiles();
        if (files == null)
            return file.length();
        long size = 0;
        for (File child : files) {
            size += getSize(child);
        }
        return size;
    }
}
