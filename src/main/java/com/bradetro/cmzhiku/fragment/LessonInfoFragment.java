/*
 * Shows a lesson's video link inside an embedded web view. initData reads the MediaBean stored
 * under the "data" argument key, configures the web view and loads the bean's link. freshData
 * later swaps in another bean and reloads. mWeb must already be bound when initData runs, since it
 * is used directly there.
 */
package com.bradetro.cmzhiku.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Unbinder;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.MediaBean;

public class LessonInfoFragment extends BaseFragment {

    Unbinder unbinder;

    WebView mWeb;
    private WebSettings mSettings;
    private String mUrl;
    private MediaBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_info;
    }

    @Override
    protected void initData() {
        mData = (MediaBean) getArguments().getSerializable("data");
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Cached content is used whenever present, even if stale, and the network only when
        // nothing is cached.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode zooms the page out to fit the screen width.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mUrl = mData.getVideoLink();
        mWeb.loadUrl(mUrl);

        mWeb.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        mWeb.setWebViewClient(new WebViewClient());
    }

    /**
     * A null bean is ignored. If the web view is not bound yet, only mData changes and nothing
     * loads.
     */
    public void freshData(MediaBean data) {
        if (data!=null){
            mData = data;
            if (mWeb!=null) mWeb.loadUrl(mData.getVideoLink());
        }
    }
}
