package com.bradetro.cmzhiku.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.AdActivity;
import com.bradetro.cmzhiku.activity.SearchMediaActivity;
import com.bradetro.cmzhiku.adapter.CopyPagerAdapter;
import com.bradetro.cmzhiku.bean.CopyRecommendBean;
import com.bradetro.cmzhiku.bean.CopyrightType;
import com.bradetro.cmzhiku.bean.NetBean;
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

public class CopyrightFragment extends BaseFragment {


    /**
     * Tab titles and the pages they label, kept index-aligned: mTypes[i] goes with mFragments[i]
     * because both are filled in the same order below.
     */
    private ArrayList<CopyrightType> mTypes;
    private ArrayList<BaseFragment> mFragments;
    private CopyPagerAdapter mAdapter;
    @BindView(R.id.copy_search)
    EditText mCopySearch;
    @BindView(R.id.copy_tab)
    TabLayout mCopyTab;
    @BindView(R.id.copy_pager)
    ViewPager mCopyPager;
    @BindView(R.id.bar)
    AppBarLayout mBar;
    @BindView(R.id.auto)
    AutoViewPager auto;
    /**
     * Banner data shared with autoAdapter; it is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    public List<CopyRecommendBean> topInfos;
    public AutoViewPager.AutoAdapter<CopyRecommendBean> autoAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copyright;
    }

    @Override
    protected void initData() {
        topInfos = new ArrayList<CopyRecommendBean>();
        autoAdapter = new AutoViewPager.AutoAdapter<CopyRecommendBean>(mActivity, topInfos) {
            @Override
            public String getImageUrl(CopyRecommendBean item) {
                return item.getPicsrc();
            }

            @Override
            public void onItemClick(View v, int pos) {
                // The clicked position is used directly as an index into topInfos, and that bean
                // is handed to AdActivity.
                super.onItemClick(v, pos);
                mActivity.startActivityWithData(topInfos.get(pos), AdActivity.class);
            }
        };
        int width = UIUtils.getWidth(mActivity);
        ViewGroup.LayoutParams layoutParams = auto.getLayoutParams();
        // Banner height is 60% of the screen width, e.g. 1080 px wide gives 648 px; the existing
        // params object is changed before the adapter is set.
        layoutParams.height = (int)(width*0.6);
        auto.setAdapter(autoAdapter);
        mCopySearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the search screen with a SearchType instead of letting the
                // user type here; clearing focus afterwards lets the next tap cause a fresh focus
                // change.
                if (hasFocus){
                    SearchType type = new SearchType("版权搜索", 4);
                    mActivity.startActivityWithData(type, SearchMediaActivity.class);
                    v.clearFocus();
                }
            }
        });
        mCopyTab.setupWithViewPager(mCopyPager);
        mTypes = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTypes.add(new CopyrightType("文字",0));
        mFragments.add(new CopyTextFragment());
        mTypes.add(new CopyrightType("图片",1));
        mFragments.add(new CopyImgFragment());
        mTypes.add(new CopyrightType("视频",2));
        mFragments.add(new CopyVideoFragment());

        // The adapter receives both parallel lists, so their fill order above decides the tab
        // order.
        mAdapter = new CopyPagerAdapter(getChildFragmentManager(), mTypes, mFragments);
        mCopyPager.setAdapter(mAdapter);
        // A limit of 3 with only three pages keeps every page in memory once created, so switching
        // tabs does not rebuild them.
        mCopyPager.setOffscreenPageLimit(3);
        mCopyPager.setCurrentItem(0);
        loadTop();
        // The listener is kept in the inherited mNetListener field; moving to mobile data shows a
        // notice and reloads, moving to Wi-Fi reloads silently, and a disconnect does nothing.
        NetworkStateHelper.INSTANCE.register(mNetListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadTop();
            }

            @Override
            public void onChangeToWifi() {
                loadTop();
            }

            @Override
            public void onDisconnected() {

            }
        });
    }
    private void loadTop() {
        // The request carries no parameters; the endpoint URL doubles as the cache key that
        // onFailure reads.
        HashMap<String,String> map = new HashMap<>();
        HttpUtls
                .getInstance(mFragment)
                .post("http://api.newsapp.example/cmzk/frontAPI/achieveAdList", map, new HttpUtls.RealCallback(){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The unparsed reply is saved before parsing so onFailure can later replay
                        // exactly this text.
                        SPUtils.getCacheSp().edit()
                                .putString("http://api.newsapp.example/cmzk/frontAPI/achieveAdList", response)
                                .apply();
                        Gson g = new Gson();
                        NetBean<List<CopyRecommendBean>> bean =
                                g.fromJson(response, new TypeToken<NetBean<List<CopyRecommendBean>>>() {}.getType());
                        List<CopyRecommendBean> list = bean.getInfo();
                        // A missing info list leaves the current banner untouched rather than
                        // emptying it.
                        if (list!=null){
                            topInfos.clear();
                            topInfos.addAll(list);
                            autoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // fall back to the last cached response
                        String cache = SPUtils.getCacheSp().getString("http://api.newsapp.example/cmzk/frontAPI/achieveAdList", "");
                        // With nothing cached the lookup returns the empty default, so without an
                        // earlier success a failure changes nothing.
                        if (!TextUtils.isEmpty(cache)){
                            Gson g = new Gson();
                            NetBean<List<CopyRecommendBean>> bean =
                                    g.fromJson(cache, new TypeToken<NetBean<List<CopyRecommendBean>>>() {}.getType());
                            List<CopyRecommendBean> list = bean.getInfo();
                            if (list!=null){
                                topInfos.clear();
                                topInfos.addAll(list);
                                autoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Autoplay follows visibility: shown starts the carousel, hidden stops it.
        if (!hidden){
            auto.start();
        }else {
            auto.stop();
        }
    }
}
