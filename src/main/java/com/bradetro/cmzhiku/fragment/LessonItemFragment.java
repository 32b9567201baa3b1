/*
 * Shows one lesson category as a pull-to-refresh list. initData reads the LessonType argument,
 * wires the RecyclerWrapView, the adapter and the click routing, then starts a refresh. Each load
 * posts the category's tag id and page number to the video-list endpoint. It then flattens every
 * returned lesson and its media into mDataList, which the adapter shows. Rows built from media are
 * marked type 1, so clicks can send them to a different screen than lesson rows.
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
import com.bradetro.cmzhiku.bean.LessonType;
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

public class LessonItemFragment extends BaseFragment {

    Unbinder unbinder;

    RecyclerWrapView mRec;
    /**
     * Flattened rows shown by mAdapter; loadData fills this same instance in place, so it must not
     * be replaced after the adapter is built.
     */
    private ArrayList<LessonBean> mDataList;
    private LessonAdapter mAdapter;
    private LessonType mLessonType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_item;
    }

    @Override
    protected void initData() {
        // The "data" argument must hold a LessonType; its tag id filters every request made in
        // loadData.
        mLessonType = (LessonType) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mDataList = new ArrayList<>();
        mAdapter = new LessonAdapter(mDataList, new BaseRecAdapter.AdapterListener<LessonBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int position) {
                // Holders of view type 0 open LessonActivity with the whole LessonBean; any other
                // row opens LessonDetailActivity with the wrapped item from getData().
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
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting curPager before loadData makes the response clear mDataList instead of
                // appending to it.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page",getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        params.put("tagId","" + mLessonType.getTagId());
        params.put("flag","1");
        HttpUtls.getInstance(mFragment).post("http://api.example/cmzk/frontAPI/achieveLearningVideoList", params, new HttpUtls.RealCallback(){
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<LessonBean>> netBean = new Gson().fromJson(response,new TypeToken<NetBean<List<LessonBean>>>(){}.getType());
                List<LessonBean> info = netBean.getInfo();
                // Only a response for the first page replaces the list; later pages append.
                if (curPager == 0){
                    mDataList.clear();
                }
                if (info!=null){
                    // Each lesson is followed by one type-1 row per media item: two lessons with 3
                    // and 1 media give 6 rows, L1, m, m, m, L2, m.
                    for (int i = 0; i < info.size(); i++) {
                        LessonBean lessonBean = info.get(i);
                        mDataList.add(lessonBean);
                        List<MediaBean> list = lessonBean.getList();
                        for (int j = 0; j < list.size(); j++) {
                            MediaBean mediaBean = list.get(j);
                            LessonBean newLesson = new LessonBean(mediaBean);
                            newLesson.setType(1);
                            mDataList.add(newLesson);
                        }
                    }
                    mRec.notifyDataChange();
                    // An empty page is passed as the end flag, and curPager only advances after a
                    // non-empty page, so the next upload asks for the following page.
                    mRec.stopRefresh(curPager,info.isEmpty());
                    if (!info.isEmpty())curPager +=1;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request also ends the refresh with the end flag set, leaving curPager
                // unchanged.
                mRec.stopRefresh(curPager,true);
            }
        });
    }
}
