/*
 * Lists MediaBean search results as ranked rows, reusing the search_news_item layout of the news
 * search list, so that layout must hold the rank and title ids its binding looks up. Each bean's
 * getType value is its view type. Only type 0 is mapped to a layout and an ItemHolder.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.views.RankView;

import java.util.List;

public class SearchMediaAdapter extends BaseRecAdapter<MediaBean> {

    public SearchMediaAdapter(List<MediaBean> list, AdapterListener<MediaBean> mListener) {
        super(list, mListener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                // Other view types get null here and layout 0 from getLayoutByType.
                return new ItemHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean bean) {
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

    class ItemHolder extends BaseHolder<MediaBean> {
        RankView mRankView;
        TextView mTitle;

        public ItemHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(final int position, MediaBean item) {
            // Position 0 shows rank 1, and position 4 shows rank 5.
            mRankView.setRank(position + 1);
            mTitle.setText(item.getTitle());
        }
    }
}
