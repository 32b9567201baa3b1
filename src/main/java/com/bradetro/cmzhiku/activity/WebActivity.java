/*
 * Shows the news article held in mData inside a WebView. A popup menu lets the user reload the
 * page, share it or toggle whether it is collected. initData sets up the WebView, loads the
 * article's link and reports the read to the server. The menu layout and the collect request both
 * depend on mData's collect state, which collect flips once the server answers. share opens the
 * OnekeyShare dialog and then reports a share.
 */
package com.bradetro.cmzhiku.activity;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;

import java.util.HashMap;

import okhttp3.Call;

public class WebActivity extends BaseActivity<NewsBean> {
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.line)
    View mLine;
    private WebSettings mSettings;
    /**
     * A new menu is built on every tap of the menu icon, and this field always points to the
     * newest one.
     */
    private PopupMenu mPopupMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.news_detail));
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even a stale one, and the network is used
        // only when nothing is cached.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode makes the page start zoomed out to the screen
        // width.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mWeb.loadUrl(mData.getLinkUrl());
        mWeb.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWeb.setWebViewClient(new WebViewClient());
        // Every time the screen is set up, one read report is sent, and its result is ignored.
        read();
    }

    @OnClick(R.id.menu)
    public void onViewClicked() {
        mPopupMenu = new PopupMenu(mActivity, mMenu);
        // State 1 means already collected (collect sends 2 to undo it), so web_menu2 is used then
        // and web_menu for any other value.
        if (mData.getCollectState() == 1)
            mPopupMenu.getMenuInflater().inflate(R.menu.web_menu2, mPopupMenu.getMenu());
        else
            mPopupMenu.getMenuInflater().inflate(R.menu.web_menu, mPopupMenu.getMenu());
        mPopupMenu.show();
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Ids outside these three cases fall through and only dismiss the menu.
                switch (item.getItemId()) {
                    case R.id.reload:
                        mWeb.reload();
                        break;
                    case R.id.share:
                        share();
                        break;
                    case R.id.collect:
                        collect();
                        break;
                }
                mPopupMenu.dismiss();
                // Returning true marks the click as handled.
                return true;
            }
        });
        mPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                menu.dismiss();
            }
        });

    }

    private void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(mData.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(mData.getShareUrl());
        // text是分享文本
        oks.setText(mData.getSummary());
        //分享网络图片
        oks.setImageUrl(mData.getPicsrc());
        // url是分享链接
        oks.setUrl(mData.getShareUrl());
        // comment是对这条分享的评论
        oks.setComment(mData.getSummary());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(mData.getShareUrl());
        // 启动分享GUI
        oks.show(this);
        // The share report is posted as soon as the dialog opens, whether or not the user finishes
        // sharing.
        shareNews();
    }

    /**
     * Toggles the collected state on the server. Example: with state 1 it sends "2", and on a
     * response it shows the cancel message and stores 2. With state 2, or any other value, it
     * sends "1" and stores 1.
     */
    private void collect() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // Concatenating with an empty string turns the numeric content id into the string the
        // params map needs.
        params.put("dataId", "" + mData.getContentId());
        if (mData.getCollectState() == 1)
            params.put("state", "2");
        else
            params.put("state", "1");
        HttpUtls.getInstance(mActivity).post("http://api.service.example/cmzk/frontAPI/collectArticle", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The response body is not inspected, so any response flips the state. The branch
                // re-reads the current state, which is still the one sent unless another collect
                // ran in between.
                if (mData.getCollectState() == 1) {
                    MyApplication.show(getString(R.string.cancel_collect));
                    mData.setCollectState(2);
                } else {
                    MyApplication.show(getString(R.string.collect_success));
                    mData.setCollectState(1);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure the local state is left unchanged, so the menu keeps offering the
                // same action.
                MyApplication.show(getString(R.string.handle_faild));
            }
        });
    }

    /**
     * Posts the user id and content id to the read endpoint. Both callbacks only delegate to
     * RealCallback.
     */
    private void read() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("dataId", "" + mData.getContentId());
        HttpUtls.getInstance(mActivity).post("http://api.service.example/cmzk/frontAPI/readArticle", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);

            }
        });
    }

    /**
     * Same request shape as read, sent to the share endpoint, and its outcome is ignored.
     */
    private void shareNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("dataId", "" + mData.getContentId());
        HttpUtls.getInstance(mActivity).post("http://api.service.example/cmzk/frontAPI/shareArticle", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);

            }
        });
    }
}
