/*
 * Feeds a ViewPager with ready-made fragments and their tab titles, taken from two lists indexed
 * by the same page position. The page count comes only from the fragment list, so the type list
 * needs at least that many entries. The one-argument constructor leaves both lists null.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.cmzhiku.bean.CollectType;
import com.bradetro.cmzhiku.fragment.BaseFragment;

import java.util.List;

public class CollectPagerAdapter extends FragmentStatePagerAdapter {
    private List<CollectType> mTypeList;
    private List<BaseFragment> mFragments;

    public CollectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CollectPagerAdapter(FragmentManager fm, List<CollectType> list, List<BaseFragment> fragments) {
        super(fm);
        this.mTypeList = list;
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title for position n is the name of the n-th CollectType, so both lists must be in
        // the same order.
        return mTypeList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
