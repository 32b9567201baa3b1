/*
 * A ViewGroup that wraps adapter items left to right into lines with 8dp gaps. One routine, place,
 * both measures the height and lays children out. Lines past the second are hidden unless
 * expanded. An optional icon flips expanded mode and is shown only when there are more than two
 * lines.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradetro.cmzhiku.views.adapter.FlowViewAdapter;

/**
 * 自动换行的标签容器，超过两行时可通过changeIcon展开/收起
 */
public class FlowLayout extends ViewGroup {
    private static final int MAX_LINES = 2;
    private FlowViewAdapter<?> mAdapter;
    private ImageView mChangeIcon;
    /**
     * Only the change icon's click handler flips this.
     */
    private boolean expand;
    /**
     * Set by each place call. onLayout reads it right after its own place call.
     */
    private int lines;
    /**
     * 8dp, used both between items and between lines.
     */
    private int gap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(FlowViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.bindView(this);
        freshData();
    }

    public void setChangeIcon(final ImageView icon) {
        mChangeIcon = icon;
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand = !expand;
                // The 180-degree turn flips the arrow. requestLayout then remeasures, so the
                // view's height grows or shrinks.
                icon.setRotation(expand ? 180 : 0);
                requestLayout();
            }
        });
        // Lays out again so the new icon's visibility is set.
        requestLayout();
    }

    public void freshData() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayout(), this, false);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemClick(position);
                }
            });
            mAdapter.handleItem(item, i);
            addView(item);
        }
    }

    //排布子控件，返回内容高度
    private int place(int width, boolean layout) {
        // x and y are measured inside the padding. bottom tracks the lowest visible edge.
        int x = 0, y = 0, lineHeight = 0, bottom = 0;
        lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (lines == 0 || x + w > width) {
                // Moves down by the previous line's tallest child plus one gap.
                y += lines == 0 ? 0 : lineHeight + gap;
                x = 0;
                lineHeight = 0;
                lines++;
            }
            boolean show = expand || lines <= MAX_LINES;
            if (layout) {
                int l = getPaddingLeft() + x, t = getPaddingTop() + y;
                if (show) {
                    child.layout(l, t, l + w, t + h);
                } else {
                    // Hidden children get zero size instead of being removed, so they stay
                    // children and come back when expanded.
                    child.layout(0, 0, 0, 0);
                }
            }
            if (show) {
                // Only shown children count, so the collapsed height ends at the second line.
                bottom = Math.max(bottom, y + h);
            }
            lineHeight = Math.max(lineHeight, h);
            // The gap is added before the next child's fit check, so a child must fit after the
            // gap.
            x += w + gap;
        }
        return bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // measureChildren subtracts this view's padding when building each child's spec.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = place(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content height unless the parent's spec is exact or gives a
        // smaller maximum.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places again with the final width, which can differ from the width measured.
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
        // Depends on the total line count, not on expand, so the icon stays visible for collapsing
        // after expanding.
        int visibility = lines > MAX_LINES ? VISIBLE : GONE;
        if (mChangeIcon != null && mChangeIcon.getVisibility() != visibility) {
            mChangeIcon.setVisibility(visibility);
        }
    }
}
