/*
 * Shows a screen with two rows, ver_per and ver_org, and opens VerifyDetailActivity from either
 * one, passing 1 or 2 so the next screen can tell which row was tapped.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.cmzhiku.R;

public class VerifyActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.ver_per)
    LinearLayout mVerPer;
    @BindView(R.id.ver_org)
    LinearLayout mVerOrg;

    @Override
    protected void initData() {
        super.initData();
        // Sets the title bar text through the base class from the set_verify string resource.
        initTop(getString(R.string.set_verify));
    }

    @OnClick({R.id.ver_per, R.id.ver_org})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch, and any other id would fall
        // through with no action.
        switch (view.getId()) {
            case R.id.ver_per:
                startActivityWithData(1, VerifyDetailActivity.class);
                break;
            case R.id.ver_org:
                startActivityWithData(2, VerifyDetailActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;
    }
}
