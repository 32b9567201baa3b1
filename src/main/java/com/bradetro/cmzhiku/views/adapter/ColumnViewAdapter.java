/*
 * Abstract adapter for ColumnView: subclasses supply the item layout, fill each item view by
 * position and handle clicks, while notifyChange() asks the bound view to refresh.
 */
package com.bradetro.cmzhiku.views.adapter;

import android.view.View;

import com.bradetro.cmzhiku.views.ColumnView;

import java.util.List;

public abstract class ColumnViewAdapter<T> {
    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }

    public ColumnViewAdapter(List<T> datas) {
        this.datas = datas;
    }

    private ColumnView mView;

    /**
     * Passing null unbinds the view, so notifyChange() then does nothing; the return value tells
     * whether a view is now bound.
     */
    public boolean bindView(ColumnView mView) {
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
