/*
 * Lists lessons for one tag in a refreshable, pageable list, using the inherited LessonBean's tag
 * id for the query and its tag name as the title. Pull-to-refresh sets curPager to 0, while
 * load-more keeps it; both call loadData, which posts the page, user and tag. loadData wraps each
 * returned MediaBean in a LessonBean of type 1. Tapping a row whose view type is not 0 opens
 * LessonDetailActivity with that row's MediaBean.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.LessonAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.LessonBean;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LessonActivity extends BaseActivity<LessonBean> {


    /**
     * These view fields are not assigned in this class, so they must already be bound when
     * initData uses them.
     */
    RecyclerWrapView mRec;
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;

    /**
     * Shared with the adapter and changed only in loadData's reply, followed by notifyDataChange.
     */
    private ArrayList<LessonBean> mDataList;
    private LessonAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(mData.getTagName());
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0f));

        mDataList = new ArrayList<>();
        mAdapter = new LessonAdapter(mDataList, new BaseRecAdapter.AdapterListener<LessonBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int i) {
                // Rows of view type 0 do nothing when tapped; every row loadData adds has type 1.
                if (holder.getItemViewType() != 0) {
                    startActivityWithData(mDataList.get(i).getData(), LessonDetailActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int i) {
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
                // Resetting to page 0 makes the reply clear the list, so a refresh replaces the
                // rows instead of appending.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", getLoadpager());
        map.put("appuserId", UserManager.getUserId());
        map.put("tagId", mData.getTagId() + "");
        map.put("flag", "2");
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/achieveLearningVideoList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<List<MediaBean>> data = new Gson().fromJson(json, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                List<MediaBean> info = data.getInfo();
                // The clear runs before the null check, so a page-0 reply with no info leaves the
                // list empty.
                if (curPager == 0) {
                    mDataList.clear();
                }
                if (info != null) {
                    for (int i = 0; i < info.size(); i++) {
                        MediaBean mediaBean = info.get(i);
                        LessonBean lessonBean = new LessonBean(mediaBean);
                        lessonBean.setType(1);
                        mDataList.add(lessonBean);
                    }
                    mRec.notifyDataChange();
                    // curPager is passed before it advances and moves on only for a non-empty
                    // page. If page 3 comes back empty, curPager stays at 3 and the next load-more
                    // asks for page 3 again.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()) {
                        curPager++;
                    }
                } else {
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure ends the spinner as if no more data existed and leaves the list and
                // curPager unchanged.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}
