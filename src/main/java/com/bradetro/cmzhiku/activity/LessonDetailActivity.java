/*
 * Shows one lesson as two tabbed pages built in initData from the MediaBean in mData: a TabLayout
 * linked to a ViewPager whose adapter gets two named tab entries and two fragments. Both fragments
 * receive one argument Bundle that carries the lesson under the key "data". When a new intent
 * arrives, onNewIntent takes the new lesson, updates the title, pushes the lesson into both
 * fragments and goes back to the first page. The fragment fields must therefore have been set by
 * initData first.
 */
package com.bradetro.cmzhiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.CollectPagerAdapter;
import com.bradetro.cmzhiku.bean.CollectType;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.fragment.BaseFragment;
import com.bradetro.cmzhiku.fragment.LessonInfoFragment;
import com.bradetro.cmzhiku.fragment.LessonRelativeFragment;

import java.util.ArrayList;

/**
 * 课程详情：简介 / 相关课程
 */
public class LessonDetailActivity extends BaseActivity<MediaBean> {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TabLayout mTab;
    ViewPager mPager;
    private LessonInfoFragment mInfoFragment;
    private LessonRelativeFragment mRelativeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(mData.getTitle());

        mTab.setupWithViewPager(mPager);

        // Tab order matches the fragment list below: index 0 is the info page and index 1 is the
        // related page.
        ArrayList<CollectType> typeList = new ArrayList<>();
        CollectType info = new CollectType();
        info.setName(getString(R.string.lesson_info));
        typeList.add(info);
        CollectType relative = new CollectType();
        relative.setName(getString(R.string.lesson_relative));
        typeList.add(relative);

        // The same Bundle instance becomes the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mData);
        mInfoFragment = new LessonInfoFragment();
        mInfoFragment.setArguments(bundle);
        mRelativeFragment = new LessonRelativeFragment();
        mRelativeFragment.setArguments(bundle);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mInfoFragment);
        fragments.add(mRelativeFragment);

        mPager.setAdapter(new CollectPagerAdapter(getSupportFragmentManager(), typeList, fragments));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mData = (MediaBean) intent.getSerializableExtra("data");
        mTitleName.setText(mData.getTitle());
        // Keeps the info fragment's stored argument in step with the lesson now shown, alongside
        // the live refresh through freshData.
        mInfoFragment.getArguments().putSerializable("data", mData);
        mInfoFragment.freshData(mData);
        mRelativeFragment.freshData(mData);
        // Returns to the first tab, the info page, for the new lesson.
        mPager.setCurrentItem(0);
    }
}
