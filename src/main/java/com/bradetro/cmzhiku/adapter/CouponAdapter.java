/*
 * Shows a list of Coupon objects in a single row layout on top of BaseRecAdapter. Every position
 * reports view type 0, which maps to coupon_item, and each row gets a ViewHolder.
 * CouponAdapter$ViewHolder_ViewBinding sets that holder's view fields. onBind then writes the
 * amount, title, expiry date, spending condition and a state tag for each coupon.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.Coupon;
import com.bradetro.cmzhiku.views.TagView;

import java.util.List;

public class CouponAdapter extends BaseRecAdapter<Coupon> {

    public CouponAdapter(List<Coupon> dataList, AdapterListener<Coupon> adapterListener) {
        super(dataList, adapterListener);
    }

    @Override
    protected BaseHolder<Coupon> onCreatViewHolder(View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewType(int position, Coupon coupon) {
        // There is only one row kind, so the type is always 0 and getLayoutByType ignores its
        // argument.
        return 0;
    }

    @Override
    protected int getLayoutByType(int type) {
        return R.layout.coupon_item;
    }

    class ViewHolder extends BaseHolder<Coupon> {

        /**
         * These fields are package-private so that the binding class in the same package can
         * assign them.
         */
        TextView mPrice;

        TextView mCondition;

        View mDivide;

        TextView mTitle;

        TextView mDate;

        TagView mTag;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, Coupon coupon) {
            mPrice.setText(String.valueOf(coupon.getCoupon()));
            // The title always shows the condition_none string and is not read from the coupon.
            mTitle.setText(mContext.getString(R.string.condition_none));
            mDate.setText(String.format("到期时间: %s", coupon.getDeathDate()));
            // The condition reads "spend over N yuan to use". For example, a useCondition of 100
            // gives "满100元可用".
            mCondition.setText(String.format("满%s元可用", coupon.getUseCondition()));

            // States 0, 1 and 2 pick the unuser, usered and outdate strings. Any other state sets
            // no tag text.
            switch (coupon.getState()) {
                case 0:
                    mTag.setText(mContext.getString(R.string.unuser));
                    break;
                case 1:
                    mTag.setText(mContext.getString(R.string.usered));
                    break;
                case 2:
                    mTag.setText(mContext.getString(R.string.outdate));
                    break;
            }
        }
    }
}
