/*
 * Shows a course screen whose tab pages come from a learning-tag endpoint, with a search field
 * that opens a media search screen. initData makes focus on the field open search, attaches an
 * adapter over two empty lists and calls loadTypes. loadTypes posts to the endpoint, stores the
 * raw reply in the cache preferences under its URL, and rebuilds mDatas plus one
 * LessonItemFragment per tag. A failed request parses the stored reply instead, and network
 * changes to mobile data or Wi-Fi call loadTypes again.
 */
package com.bradetro.cmzhiku.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.SearchMediaActivity;
import com.bradetro.cmzhiku.adapter.LesPagerAdapter;
import com.bradetro.cmzhiku.bean.LessonType;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LessonFragment extends BaseFragment {
    /**
     * Tag beans and their pages, index-aligned; the adapter was given both lists, so loadTypes
     * fills them in place.
     */
    private ArrayList<LessonType> mDatas;
    private List<BaseFragment> mFragments;
    private LesPagerAdapter mAdapter;
    @BindView(R.id.les_search)
    EditText mLesSearch;
    @BindView(R.id.les_tab)
    TabLayout mLesTab;
    @BindView(R.id.les_pager)
    ViewPager mLesPager;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson;
    }

    @Override
    protected void initData() {

        mLesSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus opens search with a SearchType instead of editing here; clearing focus
                // lets the next tap trigger it again.
                if (hasFocus) {
                    SearchType type = new SearchType("课程搜索", 3);
                    mActivity.startActivityWithData(type, SearchMediaActivity.class);
                    v.clearFocus();
                }
            }
        });
        mLesTab.setupWithViewPager(mLesPager);
        mDatas = new ArrayList<>();
        mFragments = new ArrayList<>();
        // The adapter starts with zero pages until loadTypes fills the lists.
        mAdapter = new LesPagerAdapter(getChildFragmentManager(), mDatas, mFragments);
        mLesPager.setAdapter(mAdapter);
        loadTypes();
        // Mobile data shows a notice then reloads, Wi-Fi reloads quietly, and disconnect does
        // nothing; the listener is held in the inherited mNetListener.
        NetworkStateHelper.INSTANCE.register(mNetListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadTypes();
            }

            @Override
            public void onChangeToWifi() {
                loadTypes();
            }

            @Override
            public void onDisconnected() {

            }
        });
    }

    private void loadTypes() {
        // Empty parameter map; the endpoint URL is also the cache key that onFailure reads.
        HashMap<String, String> map = new HashMap<>();
        HttpUtls
                .getInstance(mFragment)
                .post("http://api.newsapp.example/cmzk/frontAPI/achieveLearningTagList", map, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The raw text is cached before parsing, so onFailure replays exactly this
                        // reply.
                        SPUtils.getCacheSp().edit()
                                .putString("http://api.newsapp.example/cmzk/frontAPI/achieveLearningTagList", response)
                                .apply();
                        Gson g = new Gson();
                        NetBean<List<LessonType>> bean =
                                g.fromJson(response, new TypeToken<NetBean<List<LessonType>>>() {
                                }.getType());
                        List<LessonType> list = bean.getInfo();
                        // Both lists are emptied before the null check, so a reply without info
                        // still clears them.
                        mDatas.clear();
                        mFragments.clear();
                        if (list != null) {
                            mDatas.addAll(list);
                            // One page per tag in reply order, each given its tag under the key
                            // data; e.g. 4 tags give pages 0..3.
                            for (int i = 0; i < list.size(); i++) {
                                LessonItemFragment f = new LessonItemFragment();
                                Bundle b = new Bundle();
                                b.putSerializable("data", list.get(i));
                                f.setArguments(b);
                                mFragments.add(f);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Keeping as many offscreen pages as there are tags holds every page
                            // alive once it is built.
                            mLesPager.setOffscreenPageLimit(mDatas.size());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // fall back to the last cached response
                        String cache = SPUtils.getCacheSp().getString("http://api.newsapp.example/cmzk/frontAPI/achieveLearningTagList", "");
                        // Nothing cached yet means the empty default and no change; otherwise the
                        // stored reply goes through the same rebuild.
                        if (!TextUtils.isEmpty(cache)){
                            Gson g = new Gson();
                            NetBean<List<LessonType>> bean =
                                    g.fromJson(cache, new TypeToken<NetBean<List<LessonType>>>() {
                                    }.getType());
                            List<LessonType> list = bean.getInfo();
                            mDatas.clear();
                            mFragments.clear();
                            if (list != null) {
                                mDatas.addAll(list);
                                for (int i = 0; i < list.size(); i++) {
                                    LessonItemFragment f = new LessonItemFragment();
                                    Bundle b = new Bundle();
                                    b.putSerializable("data", list.get(i));
                                    f.setArguments(b);
                                    mFragments.add(f);
                                }
                                mAdapter.notifyDataSetChanged();
                                mLesPager.setOffscreenPageLimit(mDatas.size());
                            }
                        }
                    }
                });
    }
}
