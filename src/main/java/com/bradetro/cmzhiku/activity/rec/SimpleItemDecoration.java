/*
 * Draws a thin gray divider under every list item. It reserves mHeight px below each item and
 * paints a rect of that height, indented on the left, inside that space.
 */
package com.bradetro.cmzhiku.activity.rec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int mHeight;
    private int mLeft;
    private Paint mPaint;

    public SimpleItemDecoration(Context context) {
        this(context, 0.5f, 15);
    }

    /**
     * @param height 线高(dp)
     * @param left   左边距(dp)
     */
    public SimpleItemDecoration(Context context, float height, float left) {
        float density = context.getResources().getDisplayMetrics().density;
        // Kept at least 1 px so a 0.5 dp line stays visible; at density 1, 0.5*1 = 0.5 truncates
        // to 0 and is raised to 1.
        mHeight = Math.max(1, (int) (height * density));
        mLeft = (int) (left * density);
        mPaint = new Paint();
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeft;
        // The right edge respects the list's right padding; the left edge adds the mLeft indent to
        // the left padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom, inside the offset reserved in getItemOffsets.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
