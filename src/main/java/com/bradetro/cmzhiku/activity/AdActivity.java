/*
 * Shows an ad page in a WebView: initData sets the title, configures the WebView's settings and
 * loads the URL from the inherited bean's getPicsrc. mWeb must already be bound when initData
 * runs.
 */
package com.bradetro.cmzhiku.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.CopyRecommendBean;

public class AdActivity extends BaseActivity<CopyRecommendBean> {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ad;
  }

  /**
   * Filled by AdActivity_ViewBinding, not by an annotation here.
   */
  WebView mWeb;
  private WebSettings mSettings;

  @Override
  protected void initData() {
    super.initData();
    initTop(getString(R.string.ad_detail));
    mSettings = mWeb.getSettings();
    //设置是否启用JavaScript。
    mSettings.setJavaScriptEnabled(true);
    // Uses any cached copy, even an expired one, and goes to the network only when nothing is
    // cached.
    mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    //设置单列布局，防止被缩放
    mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    mSettings.setDisplayZoomControls(false);
    mSettings.setUseWideViewPort(true);
    mSettings.setLoadWithOverviewMode(true);
    mWeb.loadUrl(mData.getPicsrc());
    mWeb.setWebChromeClient(new WebChromeClient());
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
    // browser.
    mWeb.setWebViewClient(new WebViewClient());
  }
}
