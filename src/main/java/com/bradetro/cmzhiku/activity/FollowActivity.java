/*
 * Shows the current user's followed users as a paged list that refreshes and loads more through
 * the recycler's load listener. A refresh resets curPager to 0. Each loadData call posts the page
 * and the user id, parses the JSON reply into Follower objects and adds them to mUsers, which the
 * adapter shares. Tapping an item opens FollowerActivity with that Follower.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.FollowAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FollowActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    private FollowAdapter mAdapter;
    private ArrayList<Follower> mUsers;

    @Override
    protected void initData() {
        super.initData();

        initTop(getString(R.string.mine_focus));
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mUsers = new ArrayList<>();
        // The adapter holds this same mUsers list, so clearing it or appending to it and then
        // calling notifyDataChange updates the rows.
        mAdapter = new FollowAdapter(mUsers, new BaseRecAdapter.AdapterListener<Follower>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {
                startActivityWithData(mUsers.get(position), FollowerActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {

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
                // Refresh restarts at page zero so that the response handler clears the old list,
                // while upload keeps curPager and fetches the next page.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://backend.example/cmzk/frontAPI/achieveMyFocusList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.w(response);
                NetBean<List<Follower>> bean = new Gson().fromJson(response, new TypeToken<NetBean<List<Follower>>>() {
                }.getType());
                List<Follower> threads = bean.getInfo();
                // On the first page the old rows are dropped before the new ones are added, and
                // later pages append to them.
                if (curPager == 0) {
                    mUsers.clear();
                }
                if (threads != null) {
                    mUsers.addAll(threads);
                    mRec.notifyDataChange();
                    // The second argument is true when this page is empty, when the list is null,
                    // or when the request failed, so the recycler learns that no items came back.
                    mRec.stopRefresh(curPager, threads.isEmpty());
                    if (!threads.isEmpty()) {
                        // curPager only advances on a non-empty page, so after an empty page the
                        // next upload asks for the same page again.
                        curPager++;
                    }
                } else {
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request ends the refresh and leaves the current page unchanged.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }
}
