/*
 * Opens a file in another app with ACTION_VIEW, choosing the MIME type from the extension. If no
 * app can take it, or the file cannot be turned into a URI, it shows a message through
 * MyApplication instead of throwing.
 */
package com.bradetro.cmzhiku.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.bradetro.cmzhiku.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * 按 MIME 类型用系统应用打开文件
 */
public class OpenFileUtils {

    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the viewer. The read grant lets the viewer
        // open a content URI from this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            intent.setDataAndType(uri, getFileType(file));
            context.startActivity(intent);
        } catch (Exception e) {
            MyApplication.show("无法打开该文件");
        }
    }

    public static String getFileType(File file) {
        String name = file.getName();
        // Takes the text after the last dot, lowercased with Locale.ROOT so locale rules cannot
        // change letters. "Report.PDF" gives "pdf". A name with no dot is used whole and usually
        // falls to the default.
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return "image/*";
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "flv": case "rmvb": case "wmv":
                return "video/*";
            case "mp3": case "wav": case "amr": case "aac": case "m4a": case "ogg": case "wma":
                return "audio/*";
            case "htm": case "html":
                return "text/html";
            case "apk":
                return "application/vnd.android.package-archive";
            case "doc": case "docx":
                // Each modern Office extension shares its older sibling's type.
                return "application/msword";
            case "xls": case "xlsx":
                return "application/vnd.ms-excel";
            case "ppt": case "pptx":
                return "application/vnd.ms-powerpoint";
            case "pdf":
                return "application/pdf";
            case "txt":
                return "text/plain";
            default:
                // The wildcard type lets the system offer any app that accepts it.
                return "*/*";
        }
    }
}
