/*
 * Shows one followed user's profile header and a paged list of that user's published media, and
 * lets the viewer toggle following. initData fills the header from the Follower held in mData,
 * builds the list, and connects the list's refresh and load-more callbacks to loadData. loadData
 * posts a page request, appends the results and advances curPager. Tapping the follow button runs
 * follow, which sends the opposite focus state and, on success, writes it back to mData and
 * redraws the button. Tapping an item opens an image, video or text detail screen for that entry.
 */
package com.bradetro.cmzhiku.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.PaddingItemDecoration;
import com.bradetro.cmzhiku.adapter.CollectMediaRecAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.FollowBean;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.FollowView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

public class FollowerActivity extends BaseActivity<Follower> {
    @BindView(R.id.left)
    ImageView mLeft;
    @BindView(R.id.follow)
    FollowView mFollow;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    /**
     * Focus state sent by the latest follow request; it is kept in a field so the response
     * callback can store it into mData once the request succeeds.
     */
    private int mTargetState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follower;
    }

    private ArrayList<MediaBean> mDataList;
    private CollectMediaRecAdapter mAdapter;

    @Override
    protected void initData() {
        super.initData();
        // Focus state 1 is shown as button state 0, and every other value as state 1; follow's
        // callback uses the same mapping, so the button looks the same after a toggle as on entry.
        if (mData.getFocusState() == 1) {
            mFollow.setState(0);
        } else {
            mFollow.setState(1);
        }
        name.setText(mData.getNickName());
        mDes.setText(mData.getSign());

        Glide.with(mActivity)
                .load(mData.getPhoto())
                .apply(new RequestOptions().circleCrop())
                .into(mIcon);

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 10));
        mDataList = new ArrayList<>();
        // The adapter is built on this list instance, so loadData clears and appends to the same
        // list and then notifies the view instead of replacing it.
        mAdapter = new CollectMediaRecAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                // The holder's view type picks the detail screen; for any type other than 1, 3 or
                // 4 the tap does nothing.
                int dataType = holder.getItemViewType();
                MediaBean mediaBean = mDataList.get(position);
                // 1: image, 3: video, 4: article
                if (dataType == 1) {
                    startActivityWithData(mediaBean, ImageDetailActivity.class);
                } else if (dataType == 3) {
                    startActivityWithData(mediaBean, VideoDetailActivity.class);
                } else if (dataType == 4) {
                    startActivityWithData(mediaBean, TextDetailActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting to page 0 makes the response handler clear the old entries before
                // appending, so a pull-to-refresh replaces the list instead of growing it.
                curPager = 0;
                loadData();
            }
        });
        // Called last, after the layout manager, adapter and load listener are attached.
        mRec.startFresh();
    }


    private void loadData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", mData.getUserId());
        // The page value comes from getLoadpager in the base activity; curPager, which the
        // callbacks below read and advance, is also inherited.
        param.put("page", getLoadpager());
        param.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/achieveThePublicInfo", param,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        NetBean<FollowBean> netBean = new Gson().fromJson(response, new TypeToken<NetBean<FollowBean>>() {
                        }.getType());
                        // curPager is read when the response arrives. Example: a refresh sets it
                        // to 0 and 10 items come back, so the list is cleared, 10 entries are
                        // added and curPager becomes 1.
                        if (curPager == 0) {
                            mDataList.clear();
                        }
                        // A response without info ends loading with true as the second argument,
                        // the same as an empty page or a failed request.
                        if (netBean.getInfo() == null) {
                            mRec.stopRefresh(curPager, true);
                        } else {
                            List<MediaBean> list = netBean.getInfo().getList();
                            mDataList.addAll(list);
                            mRec.notifyDataChange();
                            // An empty page passes true; a non-empty page passes false and
                            // curPager moves on below.
                            mRec.stopRefresh(curPager, list.isEmpty());
                            // 如果新数据不为空，需要向下加载
                            if (!list.isEmpty()) {
                                curPager += 1;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // curPager is not advanced on failure.
                        mRec.stopRefresh(curPager, true);
                    }
                });
    }

    /**
     * Handles clicks on the back arrow and the follow button; FollowerActivity_ViewBinding
     * attaches the listeners that forward each click here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.follow:
                follow();
                break;
        }
    }

    private void follow() {
        HashMap<String, String> param = new HashMap<>();
        param.put("appuserId", UserManager.getUserId());
        if (mData.getFocusState() == 1) {
            // A current state of 1 requests 2, and any other state requests 1. Example: with
            // focusState 1 the request sends flag "2"; on success mData holds 2 and the button
            // switches to state 1.
            mTargetState = 2;
        } else {
            mTargetState = 1;
        }
        param.put("flag", mTargetState + "");
        param.put("userId", mData.getUserId());

        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/focusPublic", param,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Only a successful response updates mData; on failure the stored state
                        // and the button keep their old values and a message is shown.
                        mData.setFocusState(mTargetState);
                        if (mData.getFocusState() == 1) {
                            mFollow.setState(0);
                        } else {
                            mFollow.setState(1);
                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(getString(R.string.handle_faild));
                    }
                });
    }
}
