/*
 * Builds a tabbed library screen. It fetches the tag list, stores it in InfoManager, and creates
 * one tab title and one LibraryRecFragment per tag, each given its tag id under "tagId". titles
 * and fragments are the same lists handed to LibratAdapter, so they are cleared and refilled in
 * place before the adapter is notified. refresh rebuilds the tabs from InfoManager's shown tags.
 * onClick opens a menu screen for a result with request code 2001.
 */
package com.bradetro.cmzhiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.NewsMenuHandleActivity;
import com.bradetro.cmzhiku.activity.SearchMediaActivity;
import com.bradetro.cmzhiku.adapter.LibratAdapter;
import com.bradetro.cmzhiku.bean.LibType;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.manager.InfoManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LibraryFragment1 extends BaseFragment {
    EditText mSearch;

    ImageView sort;

    TabLayout library_tab;

    ViewPager library_pager;

    private  LibratAdapter mAdapter;

    /**
     * The two lists are index-aligned: position i holds the title and the page for the same tag.
     */
    private List<String> titles=new ArrayList<>();
    private List<Fragment>fragments=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment1_library;
    }

    @Override
    protected void initData() {
        //监听获取焦点事件
        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    SearchType searchType = new SearchType("文库搜索",2);
                    mActivity.startActivityWithData(searchType,SearchMediaActivity.class);
                    view.clearFocus();
                }
            }
        });

        // Binding the tabs to the pager lets the tab strip follow the adapter's titles once they
        // are filled.
        library_tab.setupWithViewPager(library_pager);

        mAdapter = new LibratAdapter(getChildFragmentManager(),titles,fragments);

        library_pager.setAdapter(mAdapter);//绑定适配器

        // Tabs stay empty until this request answers, since the adapter starts with empty lists.
        loadData();
    }

    private void loadData() {
        HashMap<String,String> params=new HashMap<>();
        HttpUtls.getInstance(mFragment).post("http://library.example/frontAPI/achieveTagList", params, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<List<LibType>> bean = new Gson().fromJson(json,new TypeToken<NetBean<List<LibType>>>(){}.getType());

                // Stores the full tag list in the InfoManager singleton, replacing the previous
                // list. It may be null when the response carries no info.
                InfoManager.getInstance().setmInfo(bean.getInfo());

                // Both lists are cleared even when the info is null, so a reply without tags
                // leaves an empty tab strip.
                titles.clear();
                fragments.clear();

                if (InfoManager.getInstance().getmInfo() != null)
                for (int i=0;i<InfoManager.getInstance().getmInfo().size();i++) {
                    String typeTitle=InfoManager.getInstance().getmInfo().get(i).getTagName()+"";
                    titles.add(typeTitle);
                }

                if (InfoManager.getInstance().getmInfo() != null) {
                    for (int i=0;i<InfoManager.getInstance().getmInfo().size();i++) {
                        // Each page gets only its tag id as an argument and loads its own data
                        // from it.
                        LibraryRecFragment fragment=new LibraryRecFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("tagId",InfoManager.getInstance().getmInfo().get(i).getTagId());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The offscreen limit equals the tab count, so every page stays alive once
                    // created; with 6 tags, all 6 are kept.
                    library_pager.setOffscreenPageLimit(titles.size());
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            }
            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });

    }

    public void onClick(View v)  {
        // Only the sort button is handled. The hosting activity receives the result under request
        // code 2001.
        switch (v.getId()){
            case R.id.sort:
                Intent intent=new Intent(mActivity, NewsMenuHandleActivity.class);
                mActivity.startActivityForResult(intent,2001);
                break;
        }
    }

    /**
     * Notifying right after clearing makes the pager drop its old pages before the new ones are
     * built from InfoManager's shown tags. A second notify then shows the rebuilt tabs.
     */
    public void refresh() {
        titles.clear();
        fragments.clear();
        mAdapter.notifyDataSetChanged();

        ArrayList<LibType> mData = InfoManager.getInstance().getShowInfo();
        for (int i=0;i<mData.size();i++) {
            LibType info=mData.get(i);
            String typeTitle=info.getTagName();
            titles.add(typeTitle);
        }

        for (int i=0;i<mData.size();i++) {
            LibType info=mData.get(i);
            LibraryRecFragment fragment=new LibraryRecFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("tagId",info.getTagId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mAdapter.notifyDataSetChanged();
    }
}
