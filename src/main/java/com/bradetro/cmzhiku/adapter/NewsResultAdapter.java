/*
 * Adapts news entries for a search result list. View type 0 inflates search_news_result_item, and
 * its holder's onBind leaves the inflated row unchanged, so no item data is written to any view
 * here.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.NewsBean;

import java.util.List;

public class NewsResultAdapter extends BaseRecAdapter<NewsBean> {

    public NewsResultAdapter(List<NewsBean> datas, AdapterListener<NewsBean> listener) {
        super(datas, listener);
    }

    @Override
    protected int getItemViewType(int position, NewsBean newsBean) {
        // Only type 0 has a layout and a holder; any other type yields layout 0 and a null holder.
        return newsBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.search_news_result_item;
        }
        return 0;
    }

    @Override
    protected BaseHolder<NewsBean> onCreatViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new NewsItemHolder(view);
        }
        return null;
    }

    class NewsItemHolder extends BaseHolder<NewsBean> {

        public NewsItemHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int pos, NewsBean newsBean) {

        }
    }
}
