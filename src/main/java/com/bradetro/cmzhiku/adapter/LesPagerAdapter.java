/*
 * Pages through prebuilt fragments, one per lesson type, and takes each tab title from the
 * matching LessonType's tag name.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.cmzhiku.bean.LessonType;
import com.bradetro.cmzhiku.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LesPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<LessonType> datas;

    /**
     * Leaves both lists null; getCount then reports no pages.
     */
    public LesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public LesPagerAdapter(FragmentManager fm, List<LessonType> datas) {
        super(fm);
        this.datas = datas;
        mFragments = new ArrayList<>();
    }

    public LesPagerAdapter(FragmentManager fm, List<LessonType> datas, List<BaseFragment> mFragments) {
        super(fm);
        this.datas = datas;
        this.mFragments = mFragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).getTagName();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        // Taking the smaller size keeps a position valid for both getItem and getPageTitle, e.g. 5
        // types with 3 fragments gives 3 pages; null datas gives 0.
        return datas != null ? Math.min(datas.size(), mFragments.size()) : 0;
    }
}
