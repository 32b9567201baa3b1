/*
 * A vertical layout that rebuilds horizontal rows of adapter items each time freshData runs. Items
 * split each row's width equally. setAdapter binds the adapter first and then builds, so freshData
 * needs an adapter to be set.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bradetro.cmzhiku.views.adapter.ColumnViewAdapter;

/**
 * 按列排布的容器，每行最多4个，内容由ColumnViewAdapter提供
 */
public class ColumnView extends LinearLayout {
    private static final int MAX_COLUMN = 4;
    private ColumnViewAdapter<?> mAdapter;

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ColumnViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.bindView(this);
        freshData();
    }

    public void freshData() {
        removeAllViews();
        int count = mAdapter.getDatas().size();
        if (count == 0) {
            return;
        }
        // With fewer than four items the row holds exactly that many, so three items share the
        // width three ways.
        int column = Math.min(MAX_COLUMN, count);
        LinearLayout row = null;
        LayoutParams lp = null;
        for (int i = 0; i < count; i++) {
            // Starts a new row each time a row fills.
            if (i % column == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Inflating against the row gives LinearLayout params, which the cast below needs.
            // Items are added only after handleItem has filled them in.
            View item = LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayout(), row, false);
            lp = (LayoutParams) item.getLayoutParams();
            // Zero width with weight 1 splits the row equally among its children.
            lp.width = 0;
            lp.weight = 1;
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemClick(position);
                }
            });
            mAdapter.handleItem(item, i);
            row.addView(item);
        }
        //最后一行补齐空位
        for (int i = count; i % column != 0; i++) {
            // Pads the last row with blank views that copy an item's params. With 6 items and 4
            // columns, two blanks are added so the last two items keep a quarter of the width
            // instead of half.
            row.addView(new View(getContext()), new LayoutParams(lp));
        }
    }
}
