/*
 * Supplies the score-earning screen's layout to BaseActivity and sets its top title from a string
 * resource.
 */
package com.bradetro.cmzhiku.activity;

import com.bradetro.cmzhiku.R;

public class ScoreGetActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_get;
    }

    @Override
    protected void initData() {
        super.initData();

        initTop(getString(R.string.earn_score));
    }
}
