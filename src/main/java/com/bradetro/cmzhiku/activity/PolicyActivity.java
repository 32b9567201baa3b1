/*
 * Shows a policy page in a WebView and records that the user has read it. initData picks a bundled
 * asset page when mData contains the VIP or the privacy string resource, and a remote page
 * otherwise, then configures the WebView and loads the page. The sure button stores a matching
 * read flag in SPUtils preferences and closes the screen. Back presses are ignored until the
 * privacy flag has been stored.
 */
package com.bradetro.cmzhiku.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.SPUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class PolicyActivity extends BaseActivity<String> {
    @BindView(R.id.about_web)
    WebView mAboutWeb;
    TextView sure;
    private WebSettings mSettings;
    private String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }


    @Override
    protected void initData() {
        super.initData();
        // The checks run in order, so text containing both strings gets the VIP page.
        if (mData.contains(getString(R.string.cmzk_vip))) {
            mUrl="file:////android_asset/cmzhiku_vip.html";
        } else if (mData.contains(getString(R.string.cmzk_privacy))) {
            mUrl="file:////android_asset/cmzhiku_privacy.html";
        }else {
            mUrl="https://www.jianshu.com/p/b1d3ba66eab2";
        }
        mSettings = mAboutWeb.getSettings();
        // 设置使用够执行JS脚本
        mSettings.setJavaScriptEnabled(true);
        // 设置使用缓存
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 一个屏幕只够显示一列
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 不显示缩放控件
        mSettings.setDisplayZoomControls(false);
        // 支持viewport
        mSettings.setUseWideViewPort(true);
        // 让网页自适应屏幕宽度
        mSettings.setLoadWithOverviewMode(true);

        mAboutWeb.loadUrl(mUrl);
        // 设置Web视图
        mAboutWeb.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mAboutWeb.setWebViewClient(new WebViewClient());

    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Uses the same order as initData, so the stored flag matches the page shown; any other
        // page sets no flag and only finishes.
        if (mData.contains(getString(R.string.cmzk_vip))) {
            SPUtils.getSP().edit().putBoolean("isReadVip",true).apply();
        } else if (mData.contains(getString(R.string.cmzk_privacy))) {
            SPUtils.getSP().edit().putBoolean("isReadPrivacy",true).apply();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The flag is read on every press, so once privacy has been confirmed on any visit, back
        // works normally here.
        if (SPUtils.getSP().getBoolean("isReadPrivacy",false)) {
            super.onBackPressed();
        }
    }
}
