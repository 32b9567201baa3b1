/*
 * Lists ScoreBean entries as coupon offers, all in the single score_item layout with one
 * ViewHolder kind, since every item reports view type 0.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.ScoreBean;

import java.util.List;

public class ScoreAdapter extends BaseRecAdapter<ScoreBean> {

    public ScoreAdapter(List<ScoreBean> list, AdapterListener<ScoreBean> mListener) {
        super(list, mListener);
    }

    @Override
    protected BaseHolder<ScoreBean> onCreatViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, ScoreBean item) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.score_item;
    }

    static class ViewHolder extends BaseHolder<ScoreBean> {
        View mDivide;
        TextView mTitle;
        TextView mScore;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, ScoreBean item) {
            // Both texts go through String.format with the default locale; coupon 10 and score 200
            // give "10元优惠券" and "仅需200积分". The %d needs getScore to return an integral type, or
            // format throws IllegalFormatConversionException.
            mTitle.setText(String.format("%s元优惠券", item.getCoupon()));
            mScore.setText(String.format("仅需%d积分", item.getScore()));
        }
    }
}
