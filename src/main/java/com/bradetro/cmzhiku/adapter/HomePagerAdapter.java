/*
 * Feeds a ViewPager one fragment per news type. The page count and tab titles come from the type
 * list, and each page's fragment comes from the fragment list at the same index.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradetro.cmzhiku.bean.NewsType;
import com.bradetro.cmzhiku.fragment.BaseFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<NewsType.NewsTypeBean> mTypes;
    private List<BaseFragment> mFragments;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomePagerAdapter(FragmentManager fm, List<BaseFragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    public HomePagerAdapter(FragmentManager fm, List<BaseFragment> mFragments, List<NewsType.NewsTypeBean> mTypes) {
        super(fm);
        this.mFragments = mFragments;
        this.mTypes = mTypes;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        // Only mTypes sets the count, so the one- and two-argument constructors give zero pages.
        // With 3 types, page 2 shows mFragments.get(2), titled mTypes.get(2).getTitle(), so
        // mFragments needs at least as many entries as mTypes.
        return mTypes != null ? mTypes.size() : 0;
    }
}
