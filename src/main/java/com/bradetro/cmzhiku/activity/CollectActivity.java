/*
 * Shows the user's saved items as two tabs, a media tab and a news tab, each backed by its own
 * fragment in a ViewPager. initData links the TabLayout to the pager, builds a list of tab types
 * and a list of fragments in matching order, and hands both lists to CollectPagerAdapter.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.CollectPagerAdapter;
import com.bradetro.cmzhiku.bean.CollectType;
import com.bradetro.cmzhiku.fragment.BaseFragment;
import com.bradetro.cmzhiku.fragment.CollectMediaFragment;
import com.bradetro.cmzhiku.fragment.CollectNewsFragment;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TabLayout mTab;
    ViewPager mPager;
    private ArrayList<CollectType> mTypeList;
    private CollectPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.my_collect));

        // Linking the tabs before the adapter is set still works, because TabLayout follows the
        // pager's adapter changes and builds its tabs when the adapter arrives.
        mTab.setupWithViewPager(mPager);

        mTypeList = new ArrayList<>();
        mFragments = new ArrayList<>();

        // Both lists are filled in the same order. Position 0 holds the 文件 entry and
        // CollectMediaFragment, and position 1 holds the 资讯 entry and CollectNewsFragment, so a
        // new tab must be added to both lists at the same index.
        CollectType music = new CollectType();
        music.setName("文件");
        mTypeList.add(music);
        CollectType news = new CollectType();
        news.setName("资讯");
        mTypeList.add(news);

        mFragments.add(new CollectMediaFragment());
        mFragments.add(new CollectNewsFragment());

        // getSupportFragmentManager is the activity's own fragment manager, so the page fragments
        // share the activity's lifecycle.
        mAdapter = new CollectPagerAdapter(getSupportFragmentManager(), mTypeList, mFragments);
        mPager.setAdapter(mAdapter);

    }
}
