/*
 * Shows news entries, using news_item for view type 0. Its holder prints the title and a meta line
 * of the getLy value, read count and date, and loads the picture with a center crop.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsAdapter extends BaseRecAdapter<NewsBean> {

    public NewsAdapter(List<NewsBean> datas, AdapterListener<NewsBean> listener) {
        super(datas, listener);
    }

    @Override
    protected int getItemViewType(int position, NewsBean newsBean) {
        return newsBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.news_item;
        }
        // Unknown types fall back to layout 0 and, in onCreatViewHolder, to a null holder.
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
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.des)
        TextView mDes;

        public NewsItemHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int pos, NewsBean newsBean) {
            mTitle.setText(newsBean.getTitle());
            // With getLy value L, 42 clicks and date D, the text reads "L  42阅读  D".
            mDes.setText(String.format("%s  %d阅读  %s", newsBean.getLy(), newsBean.getClickCount(), newsBean.getDatetime()));
            // Glide loads the picture URL as a bitmap, center-cropped to fill the icon view.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().centerCrop())
                    .load(newsBean.getPicsrc())
                    .into(mIcon);
        }
    }
}
