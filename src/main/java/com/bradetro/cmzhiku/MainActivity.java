/*
 * Main screen that hosts five tab fragments in one container and switches between them by hiding
 * and showing rather than replacing. initData adds all fragments, selects the home tab through a
 * simulated click, and starts an update check that also reruns whenever the network switches to
 * Wi-Fi. checkUpdate throttles requests to one per 12 hours and, when the server reports a newer
 * version, shows a popup whose buttons come back to onClick. Confirming runs download, which shows
 * progress and then opens the saved APK. A result of 2002 for request 2001 makes the library tab
 * refresh.
 */
package com.bradetro.cmzhiku;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.bean.AppBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.fragment.CopyrightFragment;
import com.bradetro.cmzhiku.fragment.HomeFragment;
import com.bradetro.cmzhiku.fragment.LessonFragment;
import com.bradetro.cmzhiku.fragment.LibraryFragment1;
import com.bradetro.cmzhiku.fragment.MineFragment;
import com.bradetro.cmzhiku.manager.JpushManager;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.DownloadUtil;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.InfoUtils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.bradetro.cmzhiku.views.TabLinearLayout;
import com.bradetro.cmzhiku.views.WindowInsetsFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;

import butterknife.OnClick;
import okhttp3.Call;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The tab views are not assigned in this class; they must be set before initData runs, since
     * initData calls mMainHome.performClick().
     */
    WindowInsetsFrameLayout mMainContainer;
    TabLinearLayout mMainHome;
    TabLinearLayout mMainCopy;
    TabLinearLayout mMainLesson;
    TabLinearLayout mMainLib;
    TabLinearLayout mMainMine;


    /**
     * Assigned in initData; onViewClicked reads it, so tab clicks depend on initData having run
     * first.
     */
    private FragmentManager mManager;

    private HomeFragment mHomeFragment;
    private LibraryFragment1 mLibraryFragment;
    private LessonFragment mLessonFragment;
    private MineFragment mMineFragment;
    private CopyrightFragment mCopyrightFragment;
    /**
     * Created anew for each update prompt; onClick dismisses it, so the cancel and sure buttons
     * assume a prompt has been shown.
     */
    private BasePopUpWindow mWindow;
    /**
     * Holds the latest update response; download reads its APK URL, so it must be set before the
     * sure button is pressed.
     */
    private AppBean mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        mManager = getSupportFragmentManager();
        FragmentTransaction transaction = mManager.beginTransaction();
        mHomeFragment = new HomeFragment();
        mLibraryFragment = new LibraryFragment1();
        mLessonFragment = new LessonFragment();
        mMineFragment = new MineFragment();
        mCopyrightFragment = new CopyrightFragment();
        // All five fragments are added to the same container once, so switching tabs only changes
        // visibility and the hidden fragments are kept rather than recreated.
        transaction.add(R.id.main_container, mHomeFragment);
        transaction.add(R.id.main_container, mLibraryFragment);
        transaction.add(R.id.main_container, mLessonFragment);
        transaction.add(R.id.main_container, mMineFragment);
        transaction.add(R.id.main_container, mCopyrightFragment);
        // Unlike commit, this does not throw if the activity state was already saved; in that case
        // the adds may be lost.
        transaction.commitAllowingStateLoss();
        // Runs onViewClicked with main_home, which shows the home fragment and hides the other
        // four. Without it, all five added fragments would be visible on top of each other.
        mMainHome.performClick();
        checkUpdate();
        // Each switch to Wi-Fi calls checkUpdate again, and its 12-hour throttle stops these calls
        // from sending repeated requests.
        NetworkStateHelper.INSTANCE.register(new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToWifi() {
                checkUpdate();
            }

            @Override
            public void onChangeToMobile() {
            }

            @Override
            public void onDisconnected() {
            }
        });

    }


    private void test(){
        // Fixed sample payload, passed as is to JpushManager.handleIntent.
        String data = "{\"buyNum\":\"0\",\"card\":\"{\\\"cardState\\\":2,\\\"cardUrl\\\":\\\"\\\"}\",\"checkState\":\"3\",\"clickNum\":\"44\",\"collectNum\":\"0\",\"collectState\":\"2\",\"createTime\":\"2020-05-15\",\"desc\":\"目前，区块链的发展势头，将在技术领域成为云计算、大数据、及人工智能之后，并列于移动互联网从中心到边缘、5G 物联网等新一代信息技术，共同引发并推动新一轮的技术创新和产业变革。\",\"description\":\"目前，区块链的发展势头，将在技术领域成为云计算、大数据、及人工智能之后，并列于移动互联网从中心到边缘、5G 物联网等新一代信息技术，共同引发并推动新一轮的技术创新和产业变革。\",\"downNum\":\"0\",\"fileId\":\"3557\",\"fileName\":\"京东区块链技术白皮书.pdf\",\"fileSize\":\"2325728\",\"fileType\":\"4\",\"fileUrl\":\"https:\\/\\/app-server.example\\/cmzk\\/static\\/file\\/8\\/20200515\\/京东区块链技术白皮书.pdf\",\"isFree\":\"1\",\"isVip\":\"2\",\"scanState\":\"1\",\"shareNum\":\"0\",\"tagName\":\"研究报告\",\"title\":\"京东区块链技术白皮书\",\"type\":\"2\",\"wenkuLink\":\"https:\\/\\/app-server.example\\/cmzk\\/static\\/file\\/8\\/20200515\\/ce4fd1a5a0124c36a99d74799aebdf10.html\",\"wenkuType\":\"4\"}";

        JpushManager.handleIntent(mActivity, data);
    }


    @OnClick({R.id.main_copy, R.id.main_home, R.id.main_lesson, R.id.main_lib, R.id.main_mine})
    public void onViewClicked(View view) {
        // Each case disables the chosen tab's view, enables the other four, and shows only its own
        // fragment. For example, tapping main_lesson disables mMainLesson, shows mLessonFragment
        // and hides the other four.
        FragmentTransaction transaction = mManager.beginTransaction();
        switch (view.getId()) {
            case R.id.main_copy:
                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(false);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(true);

                transaction.hide(mHomeFragment);
                transaction.hide(mLibraryFragment);
                transaction.hide(mMineFragment);
                transaction.hide(mLessonFragment);
                transaction.show(mCopyrightFragment);
                break;
            case R.id.main_home:
                mMainHome.setEnabled(false);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(true);

                transaction.show(mHomeFragment);
                transaction.hide(mLibraryFragment);
                transaction.hide(mMineFragment);
                transaction.hide(mLessonFragment);
                transaction.hide(mCopyrightFragment);
                break;
            case R.id.main_lesson:
                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(false);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(true);

                transaction.hide(mHomeFragment);
                transaction.hide(mLibraryFragment);
                transaction.hide(mMineFragment);
                transaction.show(mLessonFragment);
                transaction.hide(mCopyrightFragment);
                break;
            case R.id.main_lib:
                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(false);
                mMainMine.setEnabled(true);

                transaction.hide(mHomeFragment);
                transaction.show(mLibraryFragment);
                transaction.hide(mMineFragment);
                transaction.hide(mLessonFragment);
                transaction.hide(mCopyrightFragment);
                break;
            case R.id.main_mine:
                mMainHome.setEnabled(true);
                mMainCopy.setEnabled(true);
                mMainLesson.setEnabled(true);
                mMainLib.setEnabled(true);
                mMainMine.setEnabled(false);
                transaction.hide(mHomeFragment);
                transaction.hide(mLibraryFragment);
                transaction.show(mMineFragment);
                transaction.hide(mLessonFragment);
                transaction.hide(mCopyrightFragment);
                break;
            // Any other id leaves visibility unchanged, and the empty transaction is still
            // committed.
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        SharedPreferences sp = SPUtils.getSP();
        // The default of 0 on first run makes the elapsed time huge, so the first check always
        // goes ahead.
        long last = sp.getLong("last_check_update", 0);
        //每12小时检查一次更新
        if (System.currentTimeMillis() - last < 12 * 60 * 60 * 1000) {
            return;
        }
        // The timestamp is saved before the request is sent, so a failed request still counts and
        // the next attempt waits another 12 hours.
        sp.edit().putLong("last_check_update", System.currentTimeMillis()).apply();

        String url = "http://app-server.example/cmzk/frontAPI/getApkVersion";
        HashMap<String, String> map = new HashMap<>();
        // The request is posted with an empty parameter map.
        HttpUtls.getInstance(mActivity).post(url, map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // The TypeToken keeps the generic NetBean<AppBean> type so that Gson can build the
                // inner AppBean.
                NetBean<AppBean> bean = new Gson().fromJson(json, new TypeToken<NetBean<AppBean>>() {
                }.getType());
                mInfo = bean.getInfo();
                if (mInfo != null) {
                    //比较版本号
                    String versionName = InfoUtils.getVersionName(mActivity);
                    // A negative result means the installed version is older than the server's
                    // apkVersion; only then is the popup shown.
                    if (InfoUtils.compareVersion(versionName, mInfo.getApkVersion()) < 0) {
                        //更新
                        MyApplication.show("有新版本");
                        mWindow = new BasePopUpWindow(mActivity, false);
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.update_layout, null);
                        // Both buttons route to this activity's onClick, which tells them apart by
                        // view id.
                        view.findViewById(R.id.cancel).setOnClickListener(MainActivity.this);
                        view.findViewById(R.id.sure).setOnClickListener(MainActivity.this);
                        ((TextView) view.findViewById(R.id.info)).setText(Html.fromHtml(mInfo.getContent()));
                        mWindow.setContentView(view);
                        // Anchored to the container's parent and centered on screen.
                        mWindow.showAtLocation((ViewGroup) mMainContainer.getParent(), Gravity.CENTER, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed check adds nothing beyond the superclass handling; the saved timestamp
                // still delays the next attempt.
                super.onFailure(call, e);
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Cancel only closes the popup; sure closes it and starts the download.
        switch (v.getId()) {
            case R.id.cancel:
                mWindow.dismiss();
                break;
            case R.id.sure:
                mWindow.dismiss();
                download();
                break;
        }
    }

    private ProgressDialog mProgressDialog;

    private void download() {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Made non-cancelable so it stays up until the success or failure callback dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(getString(R.string.notify));
        mProgressDialog.setMessage("下载中请稍等！");
        mProgressDialog.show();
        // The file is saved as app.apk under FileUtils.APP, but success opens FileUtils.APK, so
        // that path must name the same file.
        DownloadUtil.get(mActivity).download(mActivity, mInfo.getApkUrl(), FileUtils.APP, "app.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mProgressDialog.dismiss();
                MyApplication.show(getString(R.string.download_success));
                OpenFileUtils.openFile(mActivity, new File(FileUtils.APK));
            }

            @Override
            public void onDownloading(int progress) {
                // The value is passed straight to the dialog, whose default maximum is 100, so
                // progress is expected in the 0 to 100 range.
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                mProgressDialog.dismiss();
                MyApplication.show(getString(R.string.download_faild));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code 2001 and the result code 2002 must match before the library
        // fragment reloads.
        if (requestCode == 2001 && resultCode == 2002) {
            mLibraryFragment.refresh();
        }
    }
}
