/*
 * Shows a list of PriceBean items, each row's title reading the price followed by a yen/yuan sign.
 * The three overrides agree on view type 0: every item reports 0, which maps to the price_item
 * layout and to an ItemHolder.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.PriceBean;

import java.util.List;

public class PriceRecAdapter extends BaseRecAdapter<PriceBean> {

    public PriceRecAdapter(List<PriceBean> list, AdapterListener<PriceBean> mListener) {
        super(list, mListener);
    }

    @Override
    protected BaseHolder<PriceBean> onCreatViewHolder(View view, int viewType) {
        // Only type 0 gets a holder; any other type yields null.
        switch (viewType) {
            case 0:
                return new ItemHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, PriceBean bean) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.price_item;
        }
        return 0;
    }

    class ItemHolder extends BaseHolder<PriceBean> {
        TextView mTitle;

        public ItemHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(final int position, PriceBean item) {
            // Appends the ¥ sign to the price's string form, so a price of 25 shows as 25¥.
            mTitle.setText(item.getPrice() + "\u00a5");
        }
    }
}
