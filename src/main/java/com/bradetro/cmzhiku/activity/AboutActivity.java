/*
 * Shows an introduction page in a WebView and checks the server for a newer APK each time the
 * screen's data is set up. When the server version compares higher than the installed one, a popup
 * shows the release notes with cancel and confirm buttons. Confirming downloads the APK under a
 * progress dialog and then opens the downloaded file.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.AppBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.utils.DownloadUtil;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.InfoUtils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    WebView mAboutWeb;
    private String mUrl;
    private WebSettings mSettings;
    /**
     * Filled by the checkUpdate response; download reads the APK URL from it, and download is
     * reachable only through the popup, which is shown only when this is non-null.
     */
    private AppBean mInfo;
    /**
     * Created only when an update is found; onClick dismisses it, so the click handlers rely on it
     * existing.
     */
    private BasePopUpWindow mWindow;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        super.initData();
        MyApplication.show(String.format("当前版本%s", InfoUtils.getVersionName(mActivity)));
        mSettings = mAboutWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // A cached copy of the page is used whenever one exists, even if it is stale; the network
        // is used only when nothing is cached.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mUrl = "http://media-api.example/cmzk/plug-in-ui/project/download/introduction.html";
        mAboutWeb.loadUrl(mUrl);
        mAboutWeb.setWebChromeClient(new WebChromeClient() {

        });
        mAboutWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation inside the WebView, so links on the page
                // do not open and the introduction page stays.
                return true;
            }
        });
        checkUpdate();
    }

    private void checkUpdate() {
        final SharedPreferences sp = SPUtils.getSP();
        // The check time is saved before the request is sent, so it is recorded even when the
        // request fails.
        sp.edit().putLong("last_check_update", System.currentTimeMillis()).apply();
        HashMap<String, String> map = new HashMap<>();
        HttpUtls.getInstance(mActivity)
                .post("http://media-api.example/cmzk/frontAPI/getApkVersion", map, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<NetBean<AppBean>>() {
                        }.getType();
                        NetBean<AppBean> netBean = gson.fromJson(response, type);
                        mInfo = netBean.getInfo();
                        if (mInfo != null) {
                            String versionName = InfoUtils.getVersionName(mActivity);
                            int i = InfoUtils.compareVersion(versionName, mInfo.getApkVersion());
                            // A negative result from compareVersion is treated as the installed
                            // version being older; equal or higher versions show nothing.
                            if (i < 0) {
                                MyApplication.show("有新版本");
                                mWindow = new BasePopUpWindow(mActivity, false);
                                View view = LayoutInflater.from(mActivity)
                                        .inflate(R.layout.update_layout, null);
                                view.findViewById(R.id.cancel)
                                        .setOnClickListener(AboutActivity.this);
                                view.findViewById(R.id.sure)
                                        .setOnClickListener(AboutActivity.this);
                                ((TextView) view.findViewById(R.id.info))
                                        .setText(Html.fromHtml(mInfo.getContent()));
                                mWindow.setContentView(view);
                                // The popup is anchored to the WebView's parent and centered on
                                // the screen.
                                mWindow.showAtLocation((ViewGroup) mAboutWeb.getParent(), Gravity.CENTER, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss the popup; only the confirm button goes on to start the download.
        switch (view.getId()) {
            case R.id.cancel:
                mWindow.dismiss();
                break;
            case R.id.sure:
                mWindow.dismiss();
                download();
                break;
        }
    }

    /**
     * The file is saved as app.apk under FileUtils.APP, and on success the file at FileUtils.APK
     * is opened.
     */
    private void download() {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled, so only the success and failure callbacks dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(getString(R.string.notify));
        mProgressDialog.setMessage("下载中请稍等！");
        mProgressDialog.show();
        DownloadUtil
                .get(mActivity)
                .download(mActivity, mInfo.getApkUrl(), FileUtils.APP, "app.apk", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        mProgressDialog.dismiss();
                        MyApplication.show(getString(R.string.download_success));
                        OpenFileUtils.openFile(mActivity, new File(FileUtils.APK));
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // The value goes to the dialog unchanged; ProgressDialog's default maximum
                        // is 100, so the value is read as a percentage.
                        mProgressDialog.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        mProgressDialog.dismiss();
                        MyApplication.show(getString(R.string.download_faild));
                    }
                });
    }

}
