package com.bradetro.cmzhiku.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.VideoDetailActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.PaddingItemDecoration;
import com.bradetro.cmzhiku.adapter.CopyVideoAdapter;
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

public class CopyVideoFragment extends BaseFragment {

    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;

    private ArrayList<MediaBean> mDataList;
    private CopyVideoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy_video;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        // The decoration gets 10 as its second argument, the same as in CopyTextFragment.
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 10));

        mDataList = new ArrayList<>();
        mAdapter = new CopyVideoAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                // The clicked position indexes mDataList directly, and that bean is handed to the
                // video detail screen.
                mActivity.startActivityWithData(mDataList.get(position), VideoDetailActivity.class);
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
                // Zeroing curPager here is what makes the reply replace the rows instead of
                // extending them.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData(){
        HashMap<String, String> map= new HashMap<>();
        // Flag 3 separates this request from the image (1) and text (4) requests to the same
        // endpoint.
        map.put("flag", "3");
        map.put("page", getLoadpager());
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mFragment).post("http://api.example/cmzk/frontAPI/achieveCopyrightList", map, new HttpUtls.RealCallback(){
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                NetBean<List<MediaBean>> bean = new Gson().fromJson(s, new TypeToken<NetBean<List<MediaBean>>>(){}.getType());
                List<MediaBean> info = bean.getInfo();
                // Old rows are cleared only when the reply is for page 0. For example, a refresh
                // returning 7 items followed by a load-more returning 3 gives 10 rows and curPager
                // 2.
                if (curPager==0){//第一页
                    mDataList.clear();
                }
                if (info!=null) {
                    mDataList.addAll(info);
                    mRec.notifyDataChange();
                    // curPager is reported before the increment, and the flag marks an empty page.
                    // Because an empty page does not advance curPager, the next load-more requests
                    // the same page.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A missing info field is handled as an empty page. The notify still lets a
                    // page-0 clear show.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request leaves the rows and curPager unchanged, and ends the load with
                // the empty-page flag.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}
