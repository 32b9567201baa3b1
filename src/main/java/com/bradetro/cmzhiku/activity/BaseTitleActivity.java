/*
 * Builds each screen from a shared title-bar layout with the subclass's own layout placed inside
 * it. onCreate inflates activity_base_title, binds the title views and fl_content against that
 * root view, then inflates getLayoutId() into fl_content at full size before making the root the
 * content view. Subclasses then call init to show a back icon and title, or to hide the bar.
 */
package com.bradetro.cmzhiku.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.R;

public abstract class BaseTitleActivity extends AppCompatActivity {
    protected abstract int getLayoutId();

    private Unbinder mBind;
    private View rootView;
    public Activity mActivity;
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=this;
        rootView = View.inflate(this, R.layout.activity_base_title, null);
        // Binding must come before addContent, because mFlContent is only set by this bind.
        mBind = ButterKnife.bind(this, rootView);
        addContent();
        setContentView(rootView);
    }

    private void addContent() {
        View inflate = View.inflate(this, getLayoutId(), null);
        if (inflate != null) {
            // The subclass layout fills the whole content frame below the title bar.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mFlContent.addView(inflate, params);
        }
    }

    protected void init(int icon, String name) {
        // A non-positive icon hides the whole title bar, and in that case the name is not applied.
        if(icon>0) {
            mTitleLeft.setImageResource(icon);
            mTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // An empty or null name leaves the layout's default title text unchanged.
            if (!TextUtils.isEmpty(name))
                mTitleName.setText(name);
        }else
            mTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
        }
    }
}
