/*
 * Adds vertical space to list items: mPadding px below every item, and above the first item only.
 */
package com.bradetro.cmzhiku.activity.rec;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int mPadding;

    public PaddingItemDecoration(Context context) {
        this(context, 10);
    }

    /**
     * @param padding 间距(dp)
     */
    public PaddingItemDecoration(Context context, int padding) {
        // Converts dp to px and truncates; e.g. 20 dp at density 1.5 gives 30 px.
        mPadding = (int) (padding * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 also gets a top gap, so the list starts with the same spacing as
        // between items.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? mPadding : 0, 0, mPadding);
    }
}
