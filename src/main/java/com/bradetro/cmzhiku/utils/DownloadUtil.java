/*
 * Downloads a URL with the shared OkHttp client from HttpUtls and streams the body into
 * saveDir/fileName. Network and file work run on OkHttp's worker thread. Every report goes through
 * post, which turns an int code into one listener call on the main thread.
 */
package com.bradetro.cmzhiku.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到指定目录，回调在主线程
 */
public class DownloadUtil {

    /**
     * One shared instance; get returns it whatever context is passed.
     */
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    /**
     * Bound to the main looper so listener code can touch views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownloadUtil get(Context context) {
        return INSTANCE;
    }

    public void download(Context context, String url, String saveDir, OnDownloadListener listener) {
        // Uses the same file name rule as getNameFromUrl below.
        download(context, url, saveDir, getNameFromUrl(url), listener);
    }

    public void download(Context context, String url, final String saveDir, final String fileName,
                         final OnDownloadListener listener) {
        Request request = new Request.Builder().url(HttpUtls.url(url)).build();
        HttpUtls.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Fires for transport errors such as no connection or a timeout, before any
                // response exists.
                post(listener, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx statuses become an IOException so they take the same failure path as
                    // read and write errors.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    // Creates missing folders. An existing folder is fine, and the result is
                    // ignored.
                    new File(saveDir).mkdirs();
                    InputStream in = response.body().byteStream();
                    // contentLength is -1 when the server sends no length. Then the check below
                    // never passes, and the caller gets only the final success.
                    long total = response.body().contentLength();
                    long sum = 0;
                    int progress = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    try (OutputStream out = new FileOutputStream(new File(saveDir, fileName))) {
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Posts only when the whole percent rises, so there are at most 100
                            // progress posts. Multiplying before dividing in long keeps small
                            // chunks from truncating to 0. For total 20000: 8192 bytes gives 40,
                            // 16384 gives 81, 20000 gives 100.
                            if (total > 0 && sum * 100 / total > progress) {
                                progress = (int) (sum * 100 / total);
                                post(listener, progress);
                            }
                        }
                    }
                    // Sent only after try-with-resources has closed the file, so the file is
                    // complete when success arrives.
                    post(listener, 101);
                } catch (IOException e) {
                    // Any I/O failure, including a full disk, reports failure.
                    post(listener, -1);
                } finally {
                    // Closing the response frees the connection on success and on every failure
                    // path.
                    response.close();
                }
            }
        });
    }

    /**
     * progress：-1 失败，101 完成，其余为下载进度
     */
    private void post(final OnDownloadListener listener, final int progress) {
        // Main-thread posts run in order, so progress calls from one download come before its
        // success or failure call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progress < 0)
                    listener.onDownloadFailed();
                else if (progress > 100)
                    listener.onDownloadSuccess();
                else
                    listener.onDownloading(progress);
            }
        });
    }

    public String getNameFromUrl(String url) {
        // Takes everything after the last '/'. With no slash, lastIndexOf gives -1 and the whole
        // string is kept. A query string stays in the name: "x/a.pdf?v=2" gives "a.pdf?v=2".
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
