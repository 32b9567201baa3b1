/*
 * Shows one video item, with its title, click count, size, description and player, plus a list of
 * related items and a bottom pop-up menu of actions. The screen is set up once in initData, and
 * onNewIntent reuses it when another item is opened. The list, the menu adapter and the player
 * listeners are built only on the first pass, while the text fields and player source are
 * refreshed on every pass. Each onResume asks the server for this user's state for the item and
 * rebuilds the menu from that answer. Menu actions post small requests, and several of them call
 * checkState again so the menu matches the server.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.VideoDetailAdapter;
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
import com.bradetro.cmzhiku.views.TextImageView;
import com.bradetro.cmzhiku.views.adapter.ColumnViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VideoDetailActivity extends BaseActivity<MediaBean> {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.info)
    TextImageView mInfo;
    @BindView(R.id.rec)
    RecyclerView mRec;
    @BindView(R.id.video)
    VideoView mVideo;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.appbar)
    AppBarLayout mBar;
    @BindView(R.id.loading)
    ProgressBar bar;

    /**
     * Backs the related-items adapter; loadData appends to it and item clicks read from it by
     * position.
     */
    private ArrayList<MediaBean> mDataList;
    private VideoDetailAdapter mAdapter;
    private BasePopUpWindow mWindow;
    private ColumnView mColumnView;
    /**
     * Backs the pop-up menu; checkState clears and refills it, and onItemClick reads its labels by
     * position.
     */
    private ArrayList<MediaHandleBean> mColDatas;
    private ColumnViewAdapter<MediaHandleBean> mColumnViewAdapter;
    private ProgressDialog mProgressDialog;
    private MediaController mMediaController;
    /**
     * Last per-user state returned by checkState; it stays null until the first successful
     * response arrives.
     */
    private MediaState mMediaState;
    /**
     * False on the first pass through initData, so the one-time setup runs; onNewIntent sets it
     * true before reusing the screen.
     */
    private boolean notNeedFresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays, so
        // the video cannot be captured that way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the current item before initData runs, so the title, info, description and
        // player pick up the newly opened item.
        mData = (MediaBean) intent.getSerializableExtra("data");
        //列表和适配器已经创建过，这里只刷新当前数据
        notNeedFresh = true;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        if (!notNeedFresh) {
            mRec.setLayoutManager(new LinearLayoutManager(mActivity));

            mRec.addItemDecoration(new SimpleItemDecoration(mActivity));

            mDataList = new ArrayList<>();
            // Tapping a related item opens this same activity for it; if the activity is reused,
            // the item arrives through onNewIntent.
            mAdapter = new VideoDetailAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                @Override
                public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                    startActivityWithData(mDataList.get(position), VideoDetailActivity.class);
                }

                @Override
                public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

                }
            });
            mRec.setAdapter(mAdapter);
            // Related items are fetched only once, here, so reusing the screen keeps the list it
            // already has.
            loadData();

            mColDatas = new ArrayList<>();
            mColumnViewAdapter = new ColumnViewAdapter<MediaHandleBean>(mColDatas) {
                @Override
                public void handleItem(View view, int position) {
                    MediaHandleBean mediaHandleBean = mColDatas.get(position);
                    ImageView icon = view.findViewById(R.id.icon);
                    icon.setImageResource(mediaHandleBean.getIcon());
                    TextView text = view.findViewById(R.id.text);
                    text.setText(mediaHandleBean.getText());
                }

                @Override
                public void onItemClick(int position) {
                    String text = mColDatas.get(position).getText();
                    if (text.equals("分享")) {
                        share();
                    } else if (text.equals("购买")) {
                        // Buying is offered only for a paid item the user may not yet view, for
                        // example price 5 with scan state 0; with scan state 1 or price 0, a
                        // no-need-to-buy message is shown instead.
                        if (mData.getPrice()>0&&mMediaState.getScanState()!=1){
                            startActivityWithData(mData, OrderGenerateActivity.class);
                        }else {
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
                    } else if (text.equals(getString(R.string.download_copyright))) {
                        downloadCopyright();
                    }
                    // The pop-up closes after any tap, including a label that matches no branch.
                    mWindow.dismiss();

                }

                @Override
                public int getItemLayout() {
                    return R.layout.pop_item_layout;
                }
            };

            mMediaController = new MediaController(mActivity) {

            };
            mVideo.setMediaController(mMediaController);

            mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Preparation finishes after setVideoURI, so the loading spinner is hidden
                    // here and playback starts on its own.
                    bar.setVisibility(View.GONE);
                    mediaPlayer.start();
                }
            });
            mBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // Scrolling the app bar hides any visible controller so its overlay does not
                    // stay while the layout moves.
                    if (mMediaController.isShowing()) {
                        mMediaController.hide();
                    }
                }
            });
        }

        mVideoTitle.setText(mData.getTitle());
        // The format shows the click count and the file size, which FileUtils turns into readable
        // text.
        mInfo.setText(String.format("点击量%d  文件大小%s", mData.getClickNum(), FileUtils.getFormatSize(mData.getFileSize())));
        mDes.setText(mData.getDesc());

        if (mData.getCheckState() == 1 || mData.getCheckState() == 2) {
            mHandle.setVisibility(View.GONE);
        } else {
            mHandle.setVisibility(View.VISIBLE);
        }

        // Only an item with scan state 1 is loaded into the player, and the spinner shows until
        // onPrepared; otherwise playback stops and a not-free message appears, though checkState
        // may load the video later.
        if (mData.getScanState()==1){
            mVideo.setVideoURI(Uri.parse(mData.getFileUrl()));
            bar.setVisibility(View.VISIBLE);
        }else {
            mVideo.stopPlayback();
            MyApplication.show(getString(R.string.not_free));
        }

        // Reports a view of the item on every pass, including each reuse through onNewIntent; the
        // response is ignored.
        scanFile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so purchases or changes made elsewhere show up in
        // the menu and player.
        checkState();

    }

    /**
     * Requests only the first page with flag 3 and appends it; a null info leaves the list
     * unchanged.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "3");
        map.put("page", "1");
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/achieveCopyrightList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<MediaBean>> listNetBean = new Gson().fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                List<MediaBean> list = listNetBean.getInfo();
                if (list != null) {
                    mDataList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Handles the back icon and the action icon, which opens the menu.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.handle:
                popUp();
                break;
        }
    }


    /**
     * Returns without feedback when the item has no card or its card state is not 1.
     */
    private void downloadCopyright() {
        MediaBean.Card card = mData.getCard();
        if (card == null) {
            return;
        }
        if (card.getCardState() == 1) {
            // The dialog cannot be cancelled, so the user waits until the success or failure
            // callback dismisses it.
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setTitle(getString(R.string.notify));
            mProgressDialog.setMessage("下载中请稍等！");
            mProgressDialog.show();
            // Certificates are saved in a subfolder of the download directory; the success
            // callback rebuilds the file path from this folder and the name taken from the card
            // URL.
            String path =  FileUtils.DOWNLOAD + File.separator + "证书";
            DownloadUtil.get(mActivity).download(mActivity, card.getCardUrl(), path, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    mProgressDialog.dismiss();
                    MyApplication.show(getString(R.string.download_success));
                    OpenFileUtils.openFile(mActivity,new File(path,DownloadUtil.get(mActivity).getNameFromUrl(card.getCardUrl())));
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

    /**
     * Type 1 follows the item's publisher and type 2 unfollows; the same value is sent as the
     * flag.
     */
    private void focus(final int type) {
        //关注或取消
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("flag", type + "");
        map.put("userId", mData.getUser().getUserId() + "");
        HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/focusPublic", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                if (type == 1) {
                    MyApplication.show(getString(R.string.focus_success));
                } else {
                    MyApplication.show(getString(R.string.unfollow));
                }

                // The follow label in checkState comes from this local user object, so it must be
                // updated before checkState runs; for example, type 2 stores 2, which is not 1, so
                // the menu shows follow again.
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
     * State 1 collects the file and 2 removes it; the label afterwards comes from the collect
     * state that checkState reads from the server.
     */
    private void collectFile(final int state) {
        //收藏或取消
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        map.put("state", state + "");
        HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/collectFile", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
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

    /**
     * Response and failure are both passed to the base callback with no local handling.
     */
    private void scanFile() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/scanFile", map, new HttpUtls.RealCallback() {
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


    private void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl跳转链接
        oks.setTitleUrl("http://service.example/cmzk/plug-in-ui/project/download/index.html");
        // text是分享文本
        oks.setText(mData.getTitle());
        // imageUrl是图片的网络路径，没有截图时使用logo
        if (TextUtils.isEmpty(mData.getSnapshotUrl())) {
            oks.setImageUrl("http://service.example/cmzk/plug-in-ui/project/download/img/logo.png");
        } else {
            oks.setImageUrl(mData.getSnapshotUrl());
        }
        // url链接
        oks.setUrl("http://service.example/cmzk/plug-in-ui/project/download/index.html");
        // comment是对这条分享的评论
        oks.setComment(mData.getTitle());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://service.example/cmzk/plug-in-ui/project/download/index.html");

        // 启动分享GUI
        oks.show(this);

        // The share report is posted as soon as the share screen opens, without waiting for any
        // share result.
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/shareFile", map, new HttpUtls.RealCallback() {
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
     * Downloading needs scan state 1 from the server; the path picker opens at the default
     * download directory and returns through onActivityResult.
     */
    private void download() {
        if (mMediaState.getScanState()==1) {
            FileBean fileBean = new FileBean();
            fileBean.setPath(FileUtils.DOWNLOAD);
            Intent intent = new Intent(mActivity, DownloadPathActivity.class);
            intent.putExtra("data", fileBean);
            startActivityForResult(intent, DownloadPathActivity.REQUEST_PATH);
        } else {
            MyApplication.show(getString(R.string.without_private));
        }

    }

    private void checkState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/achieveAppuserFileState", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<MediaState> mediaStateNetBean = new Gson().fromJson(response, new TypeToken<NetBean<MediaState>>() {
                }.getType());
                // A null info leaves both the previous state and the menu unchanged.
                if (mediaStateNetBean.getInfo() != null) {
                    mMediaState = mediaStateNetBean.getInfo();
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

                    if(mData.getCheckState() == 3){
                        if (mData.getCard() != null){
                            if (mData.getCard().getCardState() == 1){
                                mColDatas.add(new MediaHandleBean(R.drawable.copyright, getString(R.string.download_copyright)));
                            }
                        }
                    }

                    mColumnViewAdapter.notifyChange();

                    // If the server now allows viewing but the item did not, for example after a
                    // purchase, the video is loaded here and the local scan state is set to 1 so
                    // later checks do not load it again.
                    if (mMediaState.getScanState()==1){
                        if (mData.getScanState()!=1){
                            mVideo.setVideoURI(Uri.parse(mData.getFileUrl()));
                            bar.setVisibility(View.VISIBLE);
                            mData.setScanState(1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });

    }

    /**
     * The window is created once and reused, but its content is inflated again on each call and
     * bound to the shared menu adapter.
     */
    private void popUp() {
        if (mWindow == null) {
            mWindow = new BasePopUpWindow(mActivity);
        }
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout, null);
        mColumnView = contentView.findViewById(R.id.col);
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWindow != null) {
                    mWindow.dismiss();
                }
            }
        });
        mColumnView.setAdapter(mColumnViewAdapter);
        mWindow.setContentView(contentView);
        // Shows the menu at the bottom of the window, anchored to the list's parent view.
        mWindow.showAtLocation((ViewGroup) mRec.getParent(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result code the path picker is expected to return after a path is chosen; any
        // other code ignores the result.
        if (requestCode == DownloadPathActivity.REQUEST_PATH && resultCode == 200) {
            DownloadBean bean = new DownloadBean();
            bean.setData(mData);
            bean.setPath(data.getStringExtra("path"));
            // Hands the item and chosen folder to the download screen, then reports the download
            // to the server without waiting for either.
            startActivityWithData(bean, DownloadActivity.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("appuserId", UserManager.getUserId());
            map.put("fileId", mData.getFileId() + "");
            HttpUtls.getInstance(mActivity).post("http://service.example/cmzk/frontAPI/downFile", map, new HttpUtls.RealCallback() {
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
}
