/*
 * File helpers for the app folder on external storage: size formatting, recursive delete,
 * recursive copy, and mapping a MIME type from OpenFileUtils to a FileBean.Type ordinal.
 */
package com.bradetro.cmzhiku.utils;

import android.os.Environment;

import com.bradetro.cmzhiku.bean.FileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Built once when the class loads, from the external storage path at that moment.
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cmZhiku";
    /**
     * 我的文档（下载目录）
     */
    public static final String DOWNLOAD = ROOT + "/download";
    public static final String APP = ROOT + "/app";
    public static final String APK = APP + "/app.apk";

    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 until the value is under 1024 or the unit is TB: 1536 gives 1.5 and then
        // "1.5KB", while 5e15 stops at TB as "4547.47TB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new DecimalFormat("0.##").format(size) + units[i];
    }

    /**
     * 删除目录下的所有文件，deleteThisPath 为 true 时连同该目录（或文件）一起删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        // listFiles is null for a plain file or an unreadable path, which ends the recursion.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Each child is deleted together with its own path, so nested folders are emptied
                // from the bottom up.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * 把文件或目录复制到 toPath 目录下，全部复制成功时返回 true（复制失败的文件不留残片）
     */
    public static boolean copyPath2Path(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath, from.getName());
        if (from.isDirectory()) {
            to.mkdirs();
            boolean copied = true;
            File[] files = from.listFiles();
            if (files != null) {
                for (File child : files) {
                    // &= keeps copying the remaining children after a failure and reports false at
                    // the end.
                    copied &= copyPath2Path(child.getAbsolutePath(), to.getAbsolutePath());
                }
            }
            return copied;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted before failure is reported.
            to.delete();
            return false;
        }
    }

    /**
     * 文件类型：FileBean.Type 的序号（图片、视频、文档），其他文件为 -1
     */
    public static int getFileType(String path) {
        String type = OpenFileUtils.getFileType(new File(path));
        if (type.startsWith("image"))
            return FileBean.Type.IMAGE.ordinal();
        if (type.startsWith("video"))
            return FileBean.Type.VIDEO.ordinal();
        // && binds before ||, so this matches application types that do not end in archive, or
        // exactly text/plain; "application/pdf" gives TEXT.
        if (type.startsWith("application/") && !type.endsWith("archive") || type.equals("text/plain"))
            return FileBean.Type.TEXT.ordinal();
        return -1;
    }
}
