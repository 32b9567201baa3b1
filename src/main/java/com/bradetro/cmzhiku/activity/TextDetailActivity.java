/*
 * Shows one document item: the title, stats and price come from the passed MediaBean, and the
 * document itself loads in a WebView from its link. A bottom pop-up menu offers collect, follow,
 * download, purchase, share and certificate actions. checkState rebuilds that menu from the
 * per-user file state the server returns and stores the state in mMediaState, which the purchase
 * and download actions then read. checkState runs on every resume and again after collect and
 * follow requests succeed, so the menu labels follow the server. Download first opens a path
 * picker; its result starts the download screen and reports the download to the server.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.DownloadBean;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.MediaHandleBean;
import com.bradetro.cmzhiku.bean.MediaState;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.DownloadUtil;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.bradetro.cmzhiku.views.ColumnView;
import com.bradetro.cmzhiku.views.adapter.ColumnViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class TextDetailActivity extends BaseActivity<MediaBean> {
    /**
     * Request code for the download path picker; onActivityResult continues with a download only
     * when this code comes back with result code 200.
     */
    private static final int SELECT_PATH = 800;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.handle)
    ImageView mHandle;
    /**
     * Created on the first popUp and reused afterwards; menu item taps and the cancel button
     * dismiss it.
     */
    private BasePopUpWindow mWindow;
    private ColumnView mColumnView;
    /**
     * Backing list shared with the adapter; checkState clears and refills it, so adapter positions
     * index into the latest server-derived menu.
     */
    private ArrayList<MediaHandleBean> mColDatas;
    private ColumnViewAdapter<MediaHandleBean> mColumnViewAdapter;
    private WebSettings mSettings;
    /**
     * Assigned only when a checkState response carries non-null info; the purchase and download
     * actions read it.
     */
    private MediaState mMediaState;
    /**
     * Created anew for each certificate download and dismissed by that download's success or
     * failure callback.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so the window is secure from the start, which
        // keeps its content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes state and menu on every resume, including a return from the order or download
        // screens.
        checkState();
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("文档预览");
        mColDatas = new ArrayList<>();
        // Each item shows a MediaHandleBean's icon and label; the whole list is built by
        // checkState.
        mColumnViewAdapter = new ColumnViewAdapter<MediaHandleBean>(mColDatas) {
            @Override
            public void handleItem(View convertView, int position) {
                MediaHandleBean bean = mColDatas.get(position);
                ImageView mIcon = convertView.findViewById(R.id.icon);
                mIcon.setImageResource(bean.getIcon());
                TextView mText = convertView.findViewById(R.id.text);
                mText.setText(bean.getText());
            }

            @Override
            public void onItemClick(int position) {
                String text = mColDatas.get(position).getText();
                if (text.equals("分享")) {
                    share();
                } else if (text.equals("购买")) {
                    // Purchase proceeds only for a priced file the user cannot already fully
                    // access (scan state not 1); a price of 0, or scan state 1, shows the
                    // not-needed message instead.
                    if (mData.getPrice() > 0 && mMediaState.getScanState() != 1) {
                        startActivityWithData(mData, OrderGenerateActivity.class);
                    } else {
                        MyApplication.show(getString(R.string.not_need_buy));
                    }
                } else if (text.equals("下载")) {
                    download();
                } else if (text.equals("收藏")) {
                    collectFile(1);
                } else if (text.equals("取消收藏")) {
                    collectFile(2);
                } else if (text.equals("关注")) {
                    focus(1);
                } else if (text.equals("取消关注")) {
                    focus(2);
                }else if (text.equals(getString(R.string.download_copyright))){
                    downloadCopyright();
                }
                // Runs after every branch, unmatched labels included, so any tap closes the menu.
                mWindow.dismiss();

            }

            @Override
            public int getItemLayout() {
                return R.layout.pop_item_layout;
            }
        };
        mTextTitle.setText(mData.getDesc());
        // The %d placeholder needs getClickNum to return an integral type, or String.format throws
        // at runtime; the size goes through FileUtils for a readable form.
        mDes.setText(String.format("阅读量%d | 大小%s | %s",
                mData.getClickNum(), FileUtils.getFormatSize(mData.getFileSize()),
                mData.getCreateTime()));
        // An isFree value of 1 takes precedence and shows the free label even if a price is set;
        // any other value shows the numeric price with the currency suffix.
        if (mData.getIsFree() == 1) {
            mPrice.setText(getString(R.string.free));
        } else {
            mPrice.setText(mData.getPrice() + "元");
        }
        // JavaScript is on, and the wide viewport plus overview mode make the page render zoomed
        // out to full width; cached copies are used before the network.
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mWeb.loadUrl(mData.getWenkuLink());
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Check states 1 and 2 hide the menu button, so no pop-up action is reachable for those
        // items.
        if (mData.getCheckState() == 1 || mData.getCheckState() == 2) {
            mHandle.setVisibility(View.GONE);
        } else {
            mHandle.setVisibility(View.VISIBLE);
        }

        // canScrollVertically(1) is false once the bottom is reached, so the end-of-preview hint
        // fires on every scroll event there, not just once.
        mWeb.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!mWeb.canScrollVertically(1)) {
                    MyApplication.show("预览结束，请前往下载查看全部!");
                }
            }
        });
        // Reports this view to the server; the response body is ignored.
        scanFile();
    }


    /**
     * State 1 collects and 2 removes the collection; on success checkState rebuilds the menu so
     * the label flips, and the toast follows the requested state, not the response.
     */
    private void collectFile(final int state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", "" + mData.getFileId());
        params.put("state", "" + state);
        HttpUtls.getInstance(mActivity).post("http://files.example/cmzk/frontAPI/collectFile", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                checkState();
                if (state == 1) {
                    MyApplication.show(getString(R.string.collect_success));
                } else {
                    MyApplication.show(getString(R.string.uncollect));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void scanFile() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", "" + mData.getFileId());
        HttpUtls.getInstance(mActivity).post("http://files.example/cmzk/frontAPI/scanFile", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Acts only when a certificate card exists with card state 1, part of the condition under
     * which checkState offers this item; otherwise nothing happens.
     */
    private void downloadCopyright() {
        MediaBean.Card card = mData.getCard();
        if (card!=null&&card.getCardState() == 1) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the dialog blocks the screen until the success or failure
            // callback dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setTitle(getString(R.string.notify));
            mProgressDialog.setMessage("下载中请稍等！");
            mProgressDialog.show();
            // Certificates go into their own subfolder of the default download directory.
            final String saveDir = FileUtils.DOWNLOAD + File.separator + "证书";
            DownloadUtil.get(mActivity).download(mActivity,card.getCardUrl(), saveDir, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    mProgressDialog.dismiss();
                    MyApplication.show(getString(R.string.download_success));
                    // The saved file is found by recomputing the name DownloadUtil derives from
                    // the URL, so this depends on the same derivation being used when saving.
                    OpenFileUtils.openFile(mActivity,new File(saveDir,DownloadUtil.get(mActivity).getNameFromUrl(card.getCardUrl())));
                }

                @Override
                public void onDownloading(int progress) {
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

    private void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://files.example/cmzk/plug-in-ui/project/download/index.html");
        oks.setText(mData.getDesc());
        oks.setImageUrl("http://files.example/cmzk/plug-in-ui/project/download/img/logo.png");
        oks.setUrl("http://files.example/cmzk/plug-in-ui/project/download/index.html");
        oks.setComment(mData.getDesc());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://files.example/cmzk/plug-in-ui/project/download/index.html");
        // 启动分享GUI
        oks.show(this);
        // The share is reported right after the share UI opens, whether or not the user completes
        // it.
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", "" + mData.getFileId());
        HttpUtls.getInstance(mActivity).post("http://files.example/cmzk/frontAPI/shareFile", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void download() {
        // Only scan state 1 allows downloading. The picker starts at the default download
        // directory, and its result arrives in onActivityResult under SELECT_PATH.
        if (mMediaState.getScanState() == 1) {
            FileBean bean = new FileBean();
            bean.setPath(FileUtils.DOWNLOAD);
            Intent intent = new Intent(mActivity, DownloadPathActivity.class);
            intent.putExtra("data", bean);
            startActivityForResult(intent, SELECT_PATH);
        } else {
            MyApplication.show(getString(R.string.without_private));
        }
    }

    private void checkState() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", "" + mData.getFileId());
        HttpUtls.getInstance(mActivity).post("http://files.example/cmzk/frontAPI/achieveAppuserFileState", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // The generic response type needs a TypeToken so Gson can fill MediaState inside
                // NetBean.
                NetBean<MediaState> bean = new Gson().fromJson(json, new TypeToken<NetBean<MediaState>>() {
                }.getType());
                // A response without info leaves the previous state and menu as they were.
                if (bean.getInfo() != null) {
                    mMediaState = bean.getInfo();
                    mColDatas.clear();
                    if (mMediaState.getCollectState() == 1) {
                        mColDatas.add(new MediaHandleBean(R.drawable.collect_icon, getString(R.string.uncollect)));
                    } else {
                        mColDatas.add(new MediaHandleBean(R.drawable.collect_icon, getString(R.string.collect)));
                    }
                    // The follow item appears only when the document has a user; its label comes
                    // from the local user's focus state, not the server response.
                    Follower user = mData.getUser();
                    if (user != null) {
                        if (user.getFocusState() == 1) {
                            mColDatas.add(new MediaHandleBean(R.drawable.follow_icon, getString(R.string.unfollow)));
                        } else {
                            mColDatas.add(new MediaHandleBean(R.drawable.follow_icon, getString(R.string.focus)));
                        }
                    }
                    // Download, purchase and share are always added. With a user and an active
                    // certificate on an item in check state 3 the menu has six items; with neither
                    // it has four.
                    mColDatas.add(new MediaHandleBean(R.drawable.download_icon, getString(R.string.download)));
                    mColDatas.add(new MediaHandleBean(R.drawable.buy_icon, getString(R.string.purchase)));
                    mColDatas.add(new MediaHandleBean(R.drawable.share_icon, getString(R.string.share)));
                    if (mData.getCheckState() == 3&&mData.getCard()!=null&&mData.getCard().getCardState()==1) {
                        mColDatas.add(new MediaHandleBean(R.drawable.copyright, getString(R.string.download_copyright)));
                    }
                    // The adapter has to be told, because the list was changed in place.
                    mColumnViewAdapter.notifyChange();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_detail;
    }

    @OnClick({R.id.title_left, R.id.handle})
    public void onViewClicked(View view) {
        // Back closes the screen; the handle button opens the action menu.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.handle:
                popUp();
                break;
        }
    }

    private void popUp() {
        if (mWindow == null) {
            mWindow = new BasePopUpWindow(mActivity);
        }
        // The pop-up view is inflated anew on each call while the window and adapter are reused,
        // so the adapter is attached again to the new column view.
        View mPopView = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout, null);
        mColumnView = mPopView.findViewById(R.id.col);
        mPopView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWindow != null) {
                    mWindow.dismiss();
                }
            }
        });
        mColumnView.setAdapter(mColumnViewAdapter);
        mWindow.setContentView(mPopView);
        // Shown at the bottom, anchored on the WebView's parent.
        mWindow.showAtLocation((ViewGroup) mWeb.getParent(), Gravity.BOTTOM, 0, 0);
    }

    //type=1  关注   type =2    取消关注
    private void focus(final int type) {
        // On success the local user's focus state is set to the requested type before checkState
        // rebuilds the menu, since that label is read from mData. For example, type 2 sets the
        // state to 2, which is not 1, so the item reads follow again.
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("flag", "" + type);
        params.put("userId", "" + mData.getUser().getUserId());
        HttpUtls.getInstance(mActivity).post("http://files.example/cmzk/frontAPI/focusPublic", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                if (type == 1) {
                    MyApplication.show(getString(R.string.focus_success));
                } else {
                    MyApplication.show(getString(R.string.unfollow));
                }
                mData.getUser().setFocusState(type);
                checkState();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 means a path was chosen. The download screen gets the document together
        // with the path from the "path" extra, and the download is reported to the server without
        // waiting for that screen.
        if (requestCode == SELECT_PATH && resultCode == 200) {
            DownloadBean bean = new DownloadBean();
            bean.setData(mData);
            bean.setPath(data.getStringExtra("path"));
            startActivityWithData(bean, DownloadActivity.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("appuserId", UserManager.getUserId());
            params.put("fileId", "" + mData.getFileId());
            HttpUtls.getInstance(mActivity).post("http://files.example/cmzk/frontAPI/downFile", params, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String json) {
                    super.onResponse(call, json);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        } else if (requestCode == 801) {
            // Any result for request code 801, whatever its result code, only refreshes the state
            // and menu.
            checkState();
        }
    }
}
