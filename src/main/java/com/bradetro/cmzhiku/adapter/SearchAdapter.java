/*
 * Lists NewsBean search results as numbered rows whose rank badge counts from 1. Each bean's own
 * getType value becomes its view type. getLayoutByType and onCreatViewHolder both handle only type
 * 0, mapping it to search_news_item and a NewsItemHolder.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.views.RankView;

import java.util.List;

public class SearchAdapter extends BaseRecAdapter<NewsBean> {

    public SearchAdapter(List<NewsBean> list, AdapterListener<NewsBean> mListener) {
        super(list, mListener);
    }

    @Override
    protected BaseHolder<NewsBean> onCreatViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new NewsItemHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, NewsBean bean) {
        // Any type other than 0 leads to layout 0 and a null holder below.
        return bean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.search_news_item;
        }
        return 0;
    }

    class NewsItemHolder extends BaseHolder<NewsBean> {
        RankView mRankView;
        TextView mTitle;

        public NewsItemHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(final int position, NewsBean item) {
            // Rank is the zero-based adapter position plus one, so the first row shows 1 and the
            // tenth shows 10.
            mRankView.setRank(position + 1);
            mTitle.setText(item.getTitle());
        }
    }
}
