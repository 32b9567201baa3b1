/*
 * Shows the user's collected news items as a paged vertical list, and opens a tapped item in
 * WebActivity. initData builds the list view, the adapter and a refresh/load-more listener, then
 * starts a refresh. Both paths go through loadNews: a refresh first sets curPager to 0, while a
 * load-more keeps the current page. loadNews posts the user id, flag 1 and the page to the same
 * collect-list endpoint the media tab uses. Its reply replaces the rows on page 0 and appends them
 * on later pages.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.activity.rec.AdapterListenerImp;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.NewsAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CollectNewsFragment extends BaseFragment {

    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;

    private ArrayList<NewsBean> mDatas;
    private NewsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDatas = new ArrayList<>();
        // Only onItemClick is overridden here. The tapped position indexes mDatas, and that
        // NewsBean is handed to WebActivity.
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>(){
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                NewsBean newsBean = mDatas.get(position);
                mActivity.startActivityWithData(newsBean, WebActivity.class);
            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadNews();
            }

            @Override
            public void refresh() {
                // Without this reset the reply would be appended after the stale rows instead of
                // replacing them.
                curPager = 0;
                loadNews();
            }
        });
        mRec.startFresh();
    }

    private void loadNews(){
        HashMap<String, String> map= new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        // Flag 1 separates this list from CollectMediaFragment's request, which sends flag 2 to
        // the same endpoint.
        map.put("flag", "1");
        map.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("http://api.example/cmzk/frontAPI/achieveMyCollectList", map, new HttpUtls.RealCallback(){

            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                NetBean<List<NewsBean>> bean = new Gson().fromJson(s, new TypeToken<NetBean<List<NewsBean>>>(){}.getType());
                List<NewsBean> info = bean.getInfo();
                // On page 0 the old rows are dropped before the new ones are added. Later pages
                // keep them, so two pages of 10 items give 20 rows.
                if (curPager==0){//第一页
                    mDatas.clear();
                }
                if (info!=null) {
                    mDatas.addAll(info);
                    mRec.notifyDataChange();
                    // The page number passed is the one just loaded. curPager advances only after
                    // a non-empty page, so an empty reply leaves it on the same page for the next
                    // load-more.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()){
                        curPager++;
                    }
                } else {
                    mRec.notifyDataChange();
                    // When info is absent, the view is still notified so that a page-0 clear shows
                    // up, and the load ends as if the page were empty.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request changes neither mDatas nor curPager, so the next load-more
                // requests the same page.
                mRec.stopRefresh(curPager, true);
            }
        });
    }


}
