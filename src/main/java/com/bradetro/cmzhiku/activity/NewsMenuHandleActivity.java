/*
 * Lets the user choose which library categories appear. Categories in InfoManager's show list are
 * drawn in the shown row, and the rest of its full list goes in the hidden row. A tap on any tag
 * moves it to the other row. The show list is the manager's own ArrayList, edited in place, so the
 * change is visible to other readers of InfoManager at once. On finish the activity sets result
 * code 2002.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.LibType;
import com.bradetro.cmzhiku.manager.InfoManager;
import com.bradetro.cmzhiku.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文库标签管理：点击标签在"已显示"和"未显示"之间切换
 */
public class NewsMenuHandleActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    LinearLayout mShown;
    LinearLayout mHidden;
    private ArrayList<LibType> mShowList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_menu;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.title_lib_menu));
        mShowList = InfoManager.getInstance().getShowInfo();
        fresh();
    }

    /**
     * Rebuilds both rows from scratch after every change; a category counts as shown by tagId, not
     * by object identity.
     */
    private void fresh() {
        mShown.removeAllViews();
        mHidden.removeAllViews();
        for (LibType type : mShowList) {
            addTag(mShown, type);
        }
        List<LibType> all = InfoManager.getInstance().getmInfo();
        // If no full list has been set yet, only the shown tags are drawn.
        if (all != null) {
            for (LibType type : all) {
                if (indexOf(type) < 0) {
                    addTag(mHidden, type);
                }
            }
        }
    }

    /**
     * Linear search by tagId that returns -1 when the category is not in the show list.
     */
    private int indexOf(LibType type) {
        for (int i = 0; i < mShowList.size(); i++) {
            if (mShowList.get(i).getTagId() == type.getTagId()) {
                return i;
            }
        }
        return -1;
    }

    private void addTag(LinearLayout parent, final LibType type) {
        TextView tag = new TextView(mActivity);
        int padding = UIUtils.dp2px(12);
        tag.setPadding(padding, padding, padding, padding);
        tag.setText(type.getTagName());
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOf(type);
                if (index < 0) {
                    // A newly shown tag is appended, so the shown order follows the order of taps.
                    mShowList.add(type);
                } else {
                    mShowList.remove(index);
                }
                fresh();
            }
        });
        parent.addView(tag);
    }

    @Override
    public void finish() {
        setResult(2002);
        super.finish();
    }
}
