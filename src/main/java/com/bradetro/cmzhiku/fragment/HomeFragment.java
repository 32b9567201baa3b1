/*
 * Builds the home news screen: a banner carousel above a tab pager whose tabs come from a
 * channel-sort endpoint. loadNewsType posts to that endpoint and caches the raw reply under its
 * URL. It then flattens the channel groups into mNewsTypes and makes one NewsFragment per channel;
 * on failure the cached reply is parsed the same way. After the adapter is notified, a data-set
 * observer refreshes the current page, and onPageSelected refreshes each page as it is chosen.
 * Each NewsFragment reports banner items back through onfresh, which refills topNews, while
 * collapsing the app bar raises the search field's background alpha.
 */
package com.bradetro.cmzhiku.fragment;

import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.SearchActivity;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.adapter.HomePagerAdapter;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.bean.NewsType;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.bradetro.cmzhiku.utils.UIUtils;
import com.bradetro.cmzhiku.views.AutoViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements NewsFragment.OnFreshListener {
    /**
     * Flattened channel list and one page per channel, kept in the same order; the pager adapter
     * reads both lists directly, so both load branches rebuild them together.
     */
    private ArrayList<NewsType.NewsTypeBean> mNewsTypes;
    private ArrayList<BaseFragment> mFragments;
    private HomePagerAdapter mAdapter;
    @BindView(R.id.home_search)
    EditText mHomeSearch;
    @BindView(R.id.home_tab)
    TabLayout mHomeTab;
    @BindView(R.id.home_pager)
    ViewPager mHomePager;
    @BindView(R.id.auto)
    AutoViewPager autoViewPager;
    @BindView(R.id.bar)
    AppBarLayout mBar;
    Unbinder unbinder;
    /**
     * Banner items, filled only by onfresh from whichever NewsFragment last reported.
     */
    private List<NewsBean> topNews;
    public AutoViewPager.AutoAdapter<NewsBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        mBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // search background grows more opaque as the bar collapses
                float ratio = verticalOffset * 1.0f / mBar.getTotalScrollRange();
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed, so ratio goes from 0 to -1 and alpha from 150 to 240; half collapsed
                // gives 0.5*90+150 = 195.
                float val = Math.abs(ratio)*90 + 150;
                Drawable bg = getResources().getDrawable(R.drawable.search_bg);
                // The cast truncates toward zero, e.g. 194.7 becomes alpha 194, within the 0..255
                // range a drawable accepts.
                bg.setAlpha((int)val);
                mHomeSearch.setBackground(bg);
            }
        });
        topNews = new ArrayList<>();
        int width = UIUtils.getWidth(mActivity);
        ViewGroup.LayoutParams layoutParams = autoViewPager.getLayoutParams();
        // Banner height is 60% of the screen width, e.g. 720 px wide gives 432 px.
        layoutParams.height = (int)(width*0.6);
        adapter = new AutoViewPager.AutoAdapter<NewsBean>(mActivity, topNews) {

            @Override
            public String getImageUrl(NewsBean item) {
                return item.getPicsrc();
            }

            @Override
            public void onItemClick(View v, int pos) {
                super.onItemClick(v, pos);
                // pos indexes topNews directly, and the chosen bean is passed to WebActivity.
                mActivity.startActivityWithData(topNews.get(pos), WebActivity.class);
            }
        };
        autoViewPager.setAdapter(adapter);

        mHomeSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus opens the search screen with a SearchType instead of editing here;
                // clearing focus lets a later tap raise focus again.
                if (hasFocus) {
                    SearchType type = new SearchType("新闻搜索", 1);
                    mActivity.startActivityWithData(type, SearchActivity.class);
                    v.clearFocus();
                }
            }
        });
        mHomeTab.setupWithViewPager(mHomePager);
        mNewsTypes = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Both lists start empty; the adapter is built around them so loadNewsType can fill them
        // in place and only needs to notify it.
        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments, mNewsTypes);
        mHomePager.setAdapter(mAdapter);
        mHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each selected page is told to refresh; the cast holds because loadNewsType only ever
            // puts NewsFragment objects into mFragments.
            @Override
            public void onPageSelected(int position) {
                ((NewsFragment) mFragments.get(position)).fresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report onPageSelected when the current item stays the same, so after
        // each rebuild the current page is refreshed here instead. That page is item 0 after
        // setCurrentItem(0), and the refresh runs once 300 ms have passed; the count check skips
        // it when no channels arrived.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mHomePager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter.getCount()>0){
                            ((NewsFragment) mFragments.get(mHomePager.getCurrentItem())).fresh();
                        }
                    }
                },300);
            }
        });
        // Initial load; the network listener below repeats it when the connection switches to
        // mobile data or Wi-Fi.
        loadNewsType();
        // Mobile data shows a notice then reloads, Wi-Fi reloads silently, and disconnect does
        // nothing; the listener is kept in the inherited mNetListener.
        NetworkStateHelper.INSTANCE.register(mNetListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadNewsType();
            }

            @Override
            public void onChangeToWifi() {
                loadNewsType();
            }

            @Override
            public void onDisconnected() {

            }
        });
    }
    private void loadNewsType(){
        // No request parameters are sent; the endpoint URL is also the cache key read by
        // onFailure.
        HashMap<String,String> map = new HashMap<>();
        HttpUtls
                .getInstance(mFragment)
                .post("http://api.newsapp.example/cmzk/frontAPI/achieveChannelSort", map, new HttpUtls.RealCallback(){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Logs the raw reply at warning level before it is cached.
                        Log.w("66666", response);
                        SPUtils.getCacheSp().edit()
                                .putString("http://api.newsapp.example/cmzk/frontAPI/achieveChannelSort", response)
                                .apply();
                        Gson g = new Gson();
                        NetBean<List<NewsType>> bean =
                                g.fromJson(response, new TypeToken<NetBean<List<NewsType>>>() {}.getType());
                        List<NewsType> list = bean.getInfo();
                        // A null info list keeps the existing tabs; otherwise both lists are
                        // rebuilt from scratch.
                        if (list!=null){
                            mNewsTypes.clear();
                            mFragments.clear();
                            // Groups are flattened in order, e.g. groups of 3 and 2 channels give
                            // 5 tabs, indices 0..4.
                            for (int i = 0; i < list.size(); i++) {
                                List<NewsType.NewsTypeBean> datas = list.get(i).getList();
                                mNewsTypes.addAll(datas);
                            }
                            for (int i = 0; i < mNewsTypes.size(); i++) {
                                // Each page receives its channel bean under the key data and
                                // reports banner items back to this fragment.
                                NewsFragment f = new NewsFragment();
                                Bundle b = new Bundle();
                                b.putSerializable("data", mNewsTypes.get(i));
                                f.setArguments(b);
                                f.setFreshListener(HomeFragment.this);
                                mFragments.add(f);
                            }
                            mAdapter.notifyDataSetChanged();
                            // The limit equals the page count, so every channel page stays alive
                            // once created, and the pager returns to the first tab.
                            mHomePager.setOffscreenPageLimit(mFragments.size());
                            mHomePager.setCurrentItem(0);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // fall back to the last cached response
                        String cache = SPUtils.getCacheSp().getString("http://api.newsapp.example/cmzk/frontAPI/achieveChannelSort", "");
                        // With no cached reply the default is empty and nothing changes; otherwise
                        // the same flatten-and-rebuild runs on the stored text.
                        if (!TextUtils.isEmpty(cache)){
                            Gson g = new Gson();
                            NetBean<List<NewsType>> bean =
                                    g.fromJson(cache, new TypeToken<NetBean<List<NewsType>>>() {}.getType());
                            List<NewsType> list = bean.getInfo();
                            if (list!=null){
                                mNewsTypes.clear();
                                mFragments.clear();
                                for (int i = 0; i < list.size(); i++) {
                                    List<NewsType.NewsTypeBean> datas = list.get(i).getList();
                                    mNewsTypes.addAll(datas);
                                }
                                for (int i = 0; i < mNewsTypes.size(); i++) {
                                    NewsFragment f = new NewsFragment();
                                    Bundle b = new Bundle();
                                    b.putSerializable("data", mNewsTypes.get(i));
                                    f.setArguments(b);
                                    f.setFreshListener(HomeFragment.this);
                                    mFragments.add(f);
                                }
                                mAdapter.notifyDataSetChanged();
                                mHomePager.setOffscreenPageLimit(mFragments.size());
                                mHomePager.setCurrentItem(0);
                            }
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Carousel autoplay follows visibility: started when shown, stopped when hidden.
        if (!hidden){
            autoViewPager.start();
        }else {
            autoViewPager.stop();
        }
    }

    @Override
    public void onfresh(List<NewsBean> list) {
        // Called by a NewsFragment registered through setFreshListener; a null list keeps the
        // current banner, otherwise topNews is replaced in place and the carousel notified.
        if (list!=null){
            topNews.clear();
            topNews.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
