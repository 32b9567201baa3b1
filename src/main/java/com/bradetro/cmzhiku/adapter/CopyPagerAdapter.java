/*
 * Pager adapter in which page i takes its tab title from the name of datas.get(i) and its content
 * from mFragments.get(i). The page count is the smaller of the two list sizes, and it is zero
 * while datas is null.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.cmzhiku.bean.CopyrightType;
import com.bradetro.cmzhiku.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CopyPagerAdapter extends FragmentStatePagerAdapter {

    private List<CopyrightType> datas;
    private List<BaseFragment> mFragments;

    /**
     * Leaves datas and mFragments null, so getCount reports zero pages.
     */
    public CopyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CopyPagerAdapter(FragmentManager fm, List<CopyrightType> datas) {
        super(fm);
        this.datas = datas;
        // Starts with an empty fragment list, so getCount stays at zero until that list holds
        // fragments.
        mFragments = new ArrayList<>();
    }

    public CopyPagerAdapter(FragmentManager fm, List<CopyrightType> datas, List<BaseFragment> fragments) {
        super(fm);
        this.datas = datas;
        mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            // Caps the count by the shorter list so neither get call can go out of range: 5 types
            // and 3 fragments give 3 pages.
            return Math.min(datas.size(), mFragments.size());
        }
        return 0;
    }
}
