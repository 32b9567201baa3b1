/*
 * Shows one tag's page of the tabbed library: a paged list of resources for the tag id read from
 * its arguments, with pull-to-refresh and load-more. Both callbacks go through loadData, which
 * sends the tag id, the page and the user id. The page counter curPager is reset to 0 on refresh
 * and advanced after each non-empty page.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.LibraryAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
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

public class LibraryRecFragment extends BaseFragment{
    RecyclerWrapView mRec;

    private LibraryAdapter mAdapter;
    /**
     * The backing list shared with the adapter. It is changed in place and never replaced.
     */
    private ArrayList<MediaBean> mDataList;
    private  int tagId;

    @Override
    protected int getLayoutId() {
        return R.layout.library_rec;
    }

    @Override
    protected void initData() {

        // The fragment must be created with a Bundle holding "tagId", as the tabbed screen does.
        // Without arguments, getArguments returns null, and a Bundle without the key yields 0.
        tagId=getArguments().getInt("tagId");

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new LibraryAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {

                mActivity.startActivityWithData(mDataList.get(pos), TextDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {

            }
        });
        mRec.setAdapter(mAdapter);
        // upload fetches the page at the current curPager. refresh resets it to 0 so the response
        // replaces the list.
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();

    }

    private void loadData() {

        HashMap<String, String> map = new HashMap<>();
        // The tag id is sent as a string, together with the page and the user id.
        map.put("tagId", tagId + "");
        map.put("page", getLoadpager());
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://library.example/frontAPI/achieveWenkuResourceList", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<List<MediaBean>> bean = new Gson().fromJson(json, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                // Page 0 is a refresh, so the old items are dropped before appending.
                if (curPager == 0) mDataList.clear();
                List<MediaBean> tmp = bean.getInfo();
                if (tmp != null) {
                    mDataList.addAll(tmp);
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, tmp.isEmpty());
                    // An empty page does not advance curPager. For example, after pages 0 and 1,
                    // curPager is 2; an empty reply leaves it at 2.
                    if (!tmp.isEmpty()) curPager++;
                } else {
                    // Missing info is treated as the end of the data: the list is redrawn, and
                    // loading stops with the no-more-data flag.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure, loading also stops with the no-more-data flag at the current page.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}
