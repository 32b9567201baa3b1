/*
 * A TextView showing follow status. State 0 sets it selected with "已关注"; any other value clears
 * selection and shows "+ 关注".
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 关注按钮：state 0 已关注，1 未关注
 */
public class FollowView extends AppCompatTextView {

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        // The selected flag lets state-list drawables or colours style the two states.
        setSelected(state == 0);
        setText(state == 0 ? "已关注" : "+ 关注");
    }
}
