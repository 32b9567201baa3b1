/*
 * A LinearLayout whose setEnabled also reaches each direct child, setting its enabled flag to
 * match and its selected flag to the opposite. Disabling the tab marks its children selected, and
 * enabling clears that. Grandchildren are left untouched.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部标签/工具按钮，状态同步给子控件(图标+文字)
 */
public class TabLinearLayout extends LinearLayout {

    public TabLinearLayout(Context context) {
        this(context, null);
    }

    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
            getChildAt(i).setSelected(!enabled);
        }
    }
}
