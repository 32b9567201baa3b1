/*
 * Abstract adapter for FlowLayout: subclasses supply the item layout, fill each item view by
 * position and handle clicks, while notifyChange() asks the bound layout to refresh.
 */
package com.bradetro.cmzhiku.views.adapter;

import android.view.View;

import com.bradetro.cmzhiku.views.FlowLayout;

import java.util.List;

public abstract class FlowViewAdapter<T> {
    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }

    public FlowViewAdapter(List<T> datas) {
        this.datas = datas;
    }

    private FlowLayout mView;

    /**
     * Passing null unbinds the layout, so notifyChange() then does nothing; the return value tells
     * whether a layout is now bound.
     */
    public boolean bindView(FlowLayout mView) {
        this.mView = mView;
        return mView != null;
    }

    public void notifyChange() {
        if (mView != null) {
            mView.freshData();
        }
    }

    public abstract int getItemLayout();

    public abstract void handleItem(View view, int position);

    public abstract void onItemClick(int position);
}
