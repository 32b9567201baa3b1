/*
 * Shows one image item from the inherited mData: it sizes and loads the picture, fills the title,
 * info and description, and builds a bottom pop-up menu of actions. On every resume, checkState
 * asks the server for this user's state on the file and rebuilds the menu from that reply, the
 * uploader's follow state and the certificate state. Taps on menu items dispatch on the item text
 * to share, purchase, download, collect, follow or certificate download, and each of these posts
 * to its own endpoint. mMediaState is set only by checkState and gates purchase and download,
 * while a download continues in onActivityResult once a folder is picked.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bradetro.cmzhiku.utils.UIUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.bradetro.cmzhiku.views.ColumnView;
import com.bradetro.cmzhiku.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ImageDetailActivity extends BaseActivity<MediaBean> {


    /**
     * None of these view fields is assigned in this class, so they must already be bound when
     * initData reads them.
     */
    TextView mTitleName;
    ImageView mTitleLeft;
    ConstraintLayout mTitle;
    ImageView mHandle;
    ImageView mImg;
    TextView mImgTitle;
    TextView mInfo;
    TextView mDes;

    /**
     * Created on the first popUp call and reused after that; its content view is replaced on every
     * open.
     */
    private BasePopUpWindow mWindow;
    private ColumnView mColumnView;

    /**
     * This is the same list object the adapter was built with, so checkState can clear and refill
     * it in place and then ask the adapter to redraw.
     */
    private ArrayList<MediaHandleBean> mColDatas;
    private ColumnViewAdapter<MediaHandleBean> mColumnViewAdapter;
    /**
     * Stays null until checkState gets a reply with a non-null info; purchase and download both
     * read it.
     */
    private MediaState mMediaState;
    /**
     * A new dialog is built for each certificate download, and that download's listener dismisses
     * it.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The secure flag is set before super.onCreate, so the window carries it before anything
        // the base class sets up is shown; Android then keeps the window's content out of
        // screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("图片详情");

        // Scales the image to the full screen width while keeping its aspect ratio, for example a
        // width of 1080 and a 700x350 image give 1080 / 700 * 350 = 540. The 1f makes the division
        // float; with int division, 1080 / 700 would be 1 and the height would be 350.
        int height = (int) (UIUtils.getWidth(mActivity) * 1f / mData.getWidth() * mData.getHeight());

        // Only the height is overridden; the width stays as the layout defines it, and centerCrop
        // fills that box.
        mImg.getLayoutParams().height = height;

        Glide.with(mActivity).load(mData.getFileUrl())
                .apply(new RequestOptions().centerCrop())
                .into(mImg);
        mImgTitle.setText(mData.getTitle());
        // %d needs getClickNum to return an integer type, otherwise String.format throws
        // IllegalFormatConversionException.
        mInfo.setText(String.format("点击量%d | 文档大小%s | %s",
                mData.getClickNum(), FileUtils.getFormatSize(mData.getFileSize()),
                mData.getCreateTime()));
        mDes.setText(mData.getDesc());

        mColDatas = new ArrayList<>();
        mColumnViewAdapter = new ColumnViewAdapter<MediaHandleBean>(mColDatas) {

            @Override
            public void handleItem(View itemView, int position) {
                MediaHandleBean bean = mColDatas.get(position);
                ((ImageView) itemView.findViewById(R.id.icon)).setImageResource(bean.getIcon());
                ((TextView) itemView.findViewById(R.id.text)).setText(bean.getText());
            }

            @Override
            public void onItemClick(int position) {
                // Items are told apart only by their text, so each literal here must equal the
                // resource string that checkState put into the list; text matching no branch just
                // closes the window.
                String str = mColDatas.get(position).getText();
                if (str.equals("分享")) {
                    share();
                } else if (str.equals("购买")) {
                    // Purchase opens only for a price above zero when scan state is not 1, so a
                    // price of 0.0 or a scan state of 1 shows the not-needed message instead.
                    if (mData.getPrice() > 0.0 && mMediaState.getScanState() != 1) {
                        startActivityWithData(mData, OrderGenerateActivity.class);
                    } else {
                        MyApplication.show(getString(R.string.not_need_buy));
                    }
                } else if (str.equals("下载")) {
                    download();
                } else if (str.equals("收藏")) {
                    // collectFile and focus take 1 to add and 2 to remove.
                    collectFile(1);
                } else if (str.equals("取消收藏")) {
                    collectFile(2);
                } else if (str.equals("关注")) {
                    focus(1);
                } else if (str.equals("取消关注")) {
                    focus(2);
                } else if (str.equals(getString(R.string.download_copyright))) {
                    downloadCopyright();
                }
                // Runs after every branch, including text that matched nothing.
                mWindow.dismiss();
            }

            @Override
            public int getItemLayout() {
                return R.layout.pop_item_layout;
            }
        };

        // Posted once per initData; both the reply and a failure go only to the base callback.
        scanFile();

        // The menu button is hidden for check states 1 and 2 and shown for any other value,
        // including 3, the only state in which checkState offers the certificate item.
        if (mData.getCheckState() == 1 || mData.getCheckState() == 2) {
            mHandle.setVisibility(View.GONE);
        } else {
            mHandle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the card exists with state 1, the same card test checkState uses to
     * offer this item. The dialog is horizontal so that onDownloading can show percentages, and it
     * cannot be cancelled, so only the success or failure callback closes it.
     */
    private void downloadCopyright() {
        final MediaBean.Card card = mData.getCard();
        if (card != null && card.getCardState() == 1) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setTitle(getString(R.string.notify));
            mProgressDialog.setMessage("下载中请稍等！");
            mProgressDialog.show();
            final String saveDir = FileUtils.DOWNLOAD + File.separator + "证书";
            DownloadUtil.get(mActivity).download(mActivity, card.getCardUrl(), saveDir,
                    new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            mProgressDialog.dismiss();
                            MyApplication.show(getString(R.string.download_success));
                            // Rebuilds the saved file's path from saveDir and a name derived from
                            // the same URL, so it only finds the file if DownloadUtil saved it
                            // under that name.
                            OpenFileUtils.openFile(mActivity, new File(saveDir,
                                    DownloadUtil.get(mActivity).getNameFromUrl(card.getCardUrl())));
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the menu and mMediaState each time the screen comes back, for example after
        // returning from the order or download screens.
        checkState();
    }

    /**
     * Only the handle view reacts here; it opens the action menu.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.handle:
                popUp();
                break;
        }
    }

    /**
     * Sends the uploader's user id with flag 1 to follow or 2 to unfollow; mData.getUser() must be
     * non-null, which checkState ensures by offering the follow item only when a user exists.
     */
    private void focus(final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("flag", type + "");
        map.put("userId", mData.getUser().getUserId() + "");
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/focusPublic", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // Any response counts as success, since the body is not inspected. The flag is
                // stored on the local user because checkState reads the follow label from mData
                // and not from the server; storing 1 turns the item into unfollow.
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

    /**
     * Unlike focus, nothing is stored locally: the collect label comes from the collect state in
     * the server's checkState reply, which is requested before the toast.
     */
    private void collectFile(final int state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        map.put("state", state + "");

        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/collectFile", map, new HttpUtls.RealCallback() {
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
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");

        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/scanFile", map, new HttpUtls.RealCallback() {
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
     * Opens the share panel with the item's description and image. TextUtils.isEmpty treats both
     * null and "" as empty, so either one falls back to the fixed logo image.
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://api.example/cmzk/plug-in-ui/project/download/index.html");
        oks.setText(mData.getDesc());
        if (TextUtils.isEmpty(mData.getFileUrl())) {
            oks.setImageUrl("http://api.example/cmzk/plug-in-ui/project/download/img/logo.png");
        } else {
            oks.setImageUrl(mData.getFileUrl());
        }

        oks.setUrl("http://api.example/cmzk/plug-in-ui/project/download/index.html");
        oks.setComment(mData.getDesc());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://api.example/cmzk/plug-in-ui/project/download/index.html");
        oks.show(this);

        // The share is recorded with the server as soon as the panel is shown, whether or not the
        // user completes a share.
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");

        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/shareFile", map, new HttpUtls.RealCallback() {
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
     * Download needs scan state 1, the same value that makes purchase unnecessary. The path picker
     * starts at FileUtils.DOWNLOAD, and its result returns to onActivityResult under REQUEST_PATH.
     */
    private void download() {
        if (mMediaState.getScanState() == 1) {
            FileBean fileBean = new FileBean();
            fileBean.setPath(FileUtils.DOWNLOAD);
            Intent intent = new Intent(mActivity, DownloadPathActivity.class);
            intent.putExtra("data", fileBean);
            startActivityForResult(intent, DownloadPathActivity.REQUEST_PATH);
        } else {
            MyApplication.show(getString(R.string.without_private));
        }
    }


    /**
     * If the reply has no info, mMediaState and the menu stay as they were. Otherwise the list is
     * rebuilt in a fixed order: collect, follow (only when a user exists), download, purchase,
     * share, and the certificate item last. For example, collect state 1, follow state 0 and check
     * state 3 with card state 1 give six items: uncollect, focus, download, purchase, share and
     * certificate download.
     */
    private void checkState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/achieveAppuserFileState", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<MediaState> state = new Gson().fromJson(json, new TypeToken<NetBean<MediaState>>() {
                }.getType());
                if (state.getInfo() != null) {
                    mMediaState = state.getInfo();
                    mColDatas.clear();
                    if (mMediaState.getCollectState() == 1) {
                        mColDatas.add(new MediaHandleBean(R.drawable.collect_icon, getString(R.string.uncollect)));
                    } else {
                        mColDatas.add(new MediaHandleBean(R.drawable.collect_icon, getString(R.string.collect)));
                    }
                    Follower user = mData.getUser();
                    if (user != null) {
                        if (user.getFocusState() == 1) {
                            mColDatas.add(new MediaHandleBean(R.drawable.follow_icon, getString(R.string.unfollow)));
                        } else {
                            mColDatas.add(new MediaHandleBean(R.drawable.follow_icon, getString(R.string.focus)));
                        }
                    }

                    mColDatas.add(new MediaHandleBean(R.drawable.download_icon, getString(R.string.download)));
                    mColDatas.add(new MediaHandleBean(R.drawable.buy_icon, getString(R.string.purchase)));
                    mColDatas.add(new MediaHandleBean(R.drawable.share_icon, getString(R.string.share)));
                    if (mData.getCheckState() == 3 && mData.getCard() != null && mData.getCard().getCardState() == 1) {
                        //认证成功，并且已生成证书
                        mColDatas.add(new MediaHandleBean(R.drawable.copyright, getString(R.string.download_copyright)));
                    }
                    // Redraws through the adapter, so a pop-up that is already open shows the
                    // rebuilt items.
                    mColumnViewAdapter.notifyChange();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Reuses the window but inflates a fresh layout each time, then attaches the shared adapter
     * and anchors the window to the bottom of the title's parent.
     */
    private void popUp() {
        if (mWindow == null) {
            mWindow = new BasePopUpWindow(mActivity);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout, null);
        mColumnView = view.findViewById(R.id.col);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWindow != null) {
                    mWindow.dismiss();
                }
            }
        });

        mColumnView.setAdapter(mColumnViewAdapter);
        mWindow.setContentView(view);
        mWindow.showAtLocation((ViewGroup) mTitle.getParent(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only when the path picker answers with result code 200; data is then read
        // without a null check and must carry a "path" extra. After the download screen opens, the
        // downFile endpoint is told about the download.
        if (requestCode == DownloadPathActivity.REQUEST_PATH && resultCode == 200) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setData(mData);
            downloadBean.setPath(data.getStringExtra("path"));
            startActivityWithData(downloadBean, DownloadActivity.class);

            HashMap<String, String> map = new HashMap<>();
            map.put("appuserId", UserManager.getUserId());
            map.put("fileId", mData.getFileId() + "");

            HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/downFile", map, new HttpUtls.RealCallback() {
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
    }
}
