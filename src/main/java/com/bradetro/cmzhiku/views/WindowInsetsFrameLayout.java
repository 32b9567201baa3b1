/*
 * Passes the window insets this FrameLayout receives on to its children, and asks for insets to be
 * applied again whenever a child is added.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {


            @Override
            public void onChildViewAdded(View parent, View child) {
                // Without this request, a child added after the last insets pass gets no insets
                // until something else triggers another pass.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child gets the same insets object this layout received, and the layout then
            // returns that object unchanged.
            child.dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
