/*
 * Tracks download jobs in one in-memory list and runs each through DownloadUtil, pushing the whole
 * list to a single listener whenever a job starts, advances, succeeds or fails. Jobs arrive as a
 * DownloadBean under the "data" extra of a start intent. A bound client gets a DownloadBinder,
 * through which it registers the listener, reads the same list and can run a bean again. Unbinding
 * drops the listener. Bean state is 0 while running, 1 when done and -1 on failure.
 */
package com.bradetro.cmzhiku.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.bradetro.cmzhiku.bean.DownloadBean;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.utils.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品下载：保存下载任务列表，下载进度和状态通过UpdateListener通知
 */
public class DownloadService extends Service {

    /**
     * The binder hands out this same list by reference, so clients see later state and progress
     * changes without copying.
     */
    private List<DownloadBean> mLoadings = new ArrayList<>();
    private UpdateListener mListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getSerializableExtra("data") != null) {
            DownloadBean bean = (DownloadBean) intent.getSerializableExtra("data");
            // A bean without a MediaBean is dropped and never listed.
            if (bean.getData() != null) {
                mLoadings.add(bean);
                download(bean);
            }
        }
        return START_NOT_STICKY;
    }

    private void download(final DownloadBean bean) {
        MediaBean data = bean.getData();
        String url = data.getFileUrl();
        // An empty file name falls back to the text after the last '/' of the URL, so
        // ".../docs/a.pdf" is saved as "a.pdf".
        String fileName = TextUtils.isEmpty(data.getFileName()) ? DownloadUtil.get(this).getNameFromUrl(url) : data.getFileName();
        bean.setFileAbsPath(new File(bean.getPath(), fileName).getAbsolutePath());
        bean.setState(0);
        bean.setProgress(0);
        // The listener sees the new or retried entry at state 0 and 0% before any network work
        // begins.
        notifyUpdate();
        // DownloadUtil posts these callbacks on the main looper, so bean updates and listener
        // calls all run on the UI thread.
        DownloadUtil.get(this).download(this, url, bean.getPath(), fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                bean.setProgress(100);
                bean.setState(1);
                notifyUpdate();
            }

            @Override
            public void onDownloading(int progress) {
                bean.setProgress(progress);
                notifyUpdate();
            }

            @Override
            public void onDownloadFailed() {
                // Progress keeps its last value, so a failed job shows how far it got.
                bean.setState(-1);
                notifyUpdate();
            }
        });
    }

    /**
     * The full list goes out each time, not just the changed bean. With no listener the update is
     * lost, but the bean fields still change and getLoadings shows them later.
     */
    private void notifyUpdate() {
        if (mListener != null) {
            mListener.onAllUpdate(mLoadings);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Later callbacks then skip the listener instead of calling into a client that has gone.
        mListener = null;
        return super.onUnbind(intent);
    }

    public class DownloadBinder extends Binder {

        /**
         * Replaces any earlier listener; only one is held.
         */
        public void addUpdateListener(UpdateListener listener) {
            mListener = listener;
        }

        public List<DownloadBean> getLoadings() {
            return mLoadings;
        }

        /**
         * Reuses the listed bean, resetting its state and progress, and does not add it to the
         * list again.
         */
        public void retry(DownloadBean bean) {
            download(bean);
        }
    }

    public interface UpdateListener {
        void onAllUpdate(List<DownloadBean> list);
    }
}
