/*
 * Shows the downloads held by DownloadService and lets the user open a finished file or retry a
 * failed one. initData sets up the list, starts the service with mData as its "data" extra, and
 * binds to it. Once connected, the binder gets an update listener that replaces the list contents
 * on each push, and a refresh is started that pulls the current loadings through loadData. Until
 * the binder arrives, loadData changes nothing. The binding is released in onDestroy.
 */
package com.bradetro.cmzhiku.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.PaddingItemDecoration;
import com.bradetro.cmzhiku.adapter.DownloadAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.DownloadBean;
import com.bradetro.cmzhiku.service.DownloadService;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.utils.Netutils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class DownloadActivity extends BaseActivity<DownloadBean> {


    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;

    private DownloadAdapter mAdapter;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter always sees the same instance.
     */
    private ArrayList<DownloadBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.set_download));
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new DownloadAdapter(mDataList, new BaseRecAdapter.AdapterListener<DownloadBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<DownloadBean> holder, int position) {
                // State 1 opens the stored absolute path with OpenFileUtils, state -1 hands the
                // bean to the binder's retry, and any other state does nothing on click.
                DownloadBean bean = mDataList.get(position);
                LogUtils.w("click " + bean.getState());
                if (bean.getState() == 1) {//文件存在
                    OpenFileUtils.openFile(mActivity, new File(bean.getFileAbsPath()));
                } else if (bean.getState() == -1) {//下载失败
                    if (bean != null) {
                        downloadBinder.retry(bean);
                    }
                } else {
                    bean.getState();
                }

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<DownloadBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        // Only pull-to-refresh is used; loading further pages is switched off. Refresh resets
        // curPager to 0 before reloading.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                curPager = 0;
                loadData();
            }
        });
        service = new Intent(mActivity, DownloadService.class);
        service.putExtra("data",mData);
        // The service is started as well as bound, so it keeps running after this activity
        // unbinds.
        mActivity.startService(service);
        updateListener = new DownloadService.UpdateListener() {
            @Override
            public void onAllUpdate(List<DownloadBean> list) {
                // The service pushes the full current list and the local list is replaced
                // wholesale; mRec is checked because the view field may already be cleared when a
                // push arrives.
                mDataList.clear();
                mDataList.addAll(list);
                if (mRec != null) {
                    mRec.notifyDataChange();
                }

            }
        };

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                downloadBinder = (DownloadService.DownloadBinder) iBinder;
                downloadBinder.addUpdateListener(updateListener);
                // The refresh starts only once the binder is set, because loadData returns without
                // changing anything while downloadBinder is null.
                mRec.startFresh();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // On a disconnect or a dead binding, the refresh state is ended and the list keeps
                // its last contents.
                if (mRec != null) {
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onBindingDied(ComponentName name) {
                if (mRec != null) {
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }
        };
        bindService = bindService(service, serviceConnection, BIND_AUTO_CREATE);
        // A single warning is shown at start: one message when there is no network, another when
        // the active connection is not Wi-Fi.
        if (Netutils.isNetAvailable(mActivity)) {
            if (Netutils.getConnectedType(mActivity) != ConnectivityManager.TYPE_WIFI) {
                MyApplication.show(getString(R.string.net_not_wify));
            }
        } else {
            MyApplication.show(getString(R.string.net_unavailable));
        }
    }

    /**
     * Copies the binder's current loadings into the shared list, redraws it and ends the refresh
     * with the current curPager.
     */
    private void loadData() {
        if (downloadBinder != null) {
            List<DownloadBean> loadings = downloadBinder.getLoadings();
            mDataList.clear();
            mDataList.addAll(loadings);
            if (mRec != null) {
                mRec.notifyDataChange();
                mRec.stopRefresh(curPager, true);
            }
        }

    }

    public DownloadService.UpdateListener updateListener;
    public ServiceConnection serviceConnection;
    public boolean bindService;
    public DownloadService.DownloadBinder downloadBinder;
    public Intent service;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initData; the service, having also been started with
        // startService, keeps running.
        unbindService(serviceConnection);
    }
}
