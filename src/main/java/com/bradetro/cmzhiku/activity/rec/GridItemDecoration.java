/*
 * Spaces grid items by giving every side of each item half the requested gap, so two neighbours
 * together make one full gap. With a color, it also paints that spacing.
 */
package com.bradetro.cmzhiku.activity.rec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距，可指定间隙颜色
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mHalf;
    private Paint mPaint;

    public GridItemDecoration(Context context) {
        this(context, 5);
    }

    public GridItemDecoration(Context context, int space) {
        // Converts dp to px and halves the result, keeping at least 1 px; e.g. space 5 at density
        // 2 gives 5*2/2 = 5 px per side and 10 px between items.
        mHalf = Math.max(1, (int) (space * context.getResources().getDisplayMetrics().density / 2));
    }

    /**
     * @param space 间距(dp)
     * @param color 间隙颜色
     */
    public GridItemDecoration(Context context, int space, int color) {
        this(context, space);
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalf, mHalf, mHalf, mHalf);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without the color constructor there is no paint, and nothing is drawn.
        if (mPaint == null)
            return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the child's bounds grown by mHalf on each side; the child draws over the inner
            // part, so only the gap shows the color.
            c.drawRect(child.getLeft() - mHalf, child.getTop() - mHalf, child.getRight() + mHalf, child.getBottom() + mHalf, mPaint);
        }
    }
}
