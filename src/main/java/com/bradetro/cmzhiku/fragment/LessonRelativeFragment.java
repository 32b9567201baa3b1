/*
 * Lists videos related to one media item. initData reads the MediaBean argument, sets up the
 * RecyclerWrapView and the adapter, and starts a refresh that posts the item's file id to the
 * related-video endpoint. Each returned media item becomes a type-1 LessonBean row in mDataList.
 * freshData lets a caller swap in another media item and reload, and onDestroy cancels the pending
 * request by its URL.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.Unbinder;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.LessonActivity;
import com.bradetro.cmzhiku.activity.LessonDetailActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.LessonAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.LessonBean;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.NetErrorException;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LessonRelativeFragment extends BaseFragment {

    Unbinder unbinder;

    RecyclerWrapView mRec;
    private ArrayList<LessonBean> mDataList;
    private LessonAdapter mAdapter;
    /**
     * Source item whose file id is sent with each request; freshData replaces it.
     */
    private MediaBean mediaBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_item;
    }

    @Override
    protected void initData() {
        mediaBean = (MediaBean) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mDataList = new ArrayList<>();
        mAdapter = new LessonAdapter(mDataList, new BaseRecAdapter.AdapterListener<LessonBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int position) {
                // Clicks route as in the lesson list: view type 0 goes to LessonActivity, any
                // other row sends its getData() to LessonDetailActivity.
                if (holder.getItemViewType() == 0) {
                    mActivity.startActivityWithData(mDataList.get(position), LessonActivity.class);
                } else {
                    mActivity.startActivityWithData(mDataList.get(position).getData(), LessonDetailActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void refresh() {
                curPager = 0;
                loadData();
            }

            @Override
            public void upload() {
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId","" + mediaBean.getFileId());
        HttpUtls.getInstance(mFragment).post("http://api.example/cmzk/frontAPI/achieveRelevantVideoList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<MediaBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                List<MediaBean> info = netBean.getInfo();
                // With curPager at 0, each response replaces the whole list.
                if (curPager == 0) {
                    mDataList.clear();
                }
                if (info != null) {
                    for (int i = 0; i < info.size(); i++) {
                        // This local shadows the mediaBean field, so the source item is left
                        // unchanged while rows are built.
                        MediaBean mediaBean = info.get(i);
                        LessonBean newLesson = new LessonBean(mediaBean);
                        newLesson.setType(1);
                        mDataList.add(newLesson);
                    }
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, info.isEmpty());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Only a NetErrorException ends the refresh here; other failures make no
                // stopRefresh call in this method.
                if (e instanceof NetErrorException){
                    mRec.stopRefresh(curPager, true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The cancel is keyed by the same URL string that loadData passes to post, so the two must
        // change together.
        HttpUtls.getInstance(mFragment).cancel("http://api.example/cmzk/frontAPI/achieveRelevantVideoList");
        super.onDestroy();
    }

    public void freshData(MediaBean data) {
        // A null argument is ignored; while mRec is still null only the field changes and no
        // reload is started.
        if (data != null) {
            mediaBean = data;
            if (mRec != null) mRec.startFresh();
        }
    }
}
