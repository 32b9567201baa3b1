/*
 * Shows a list of MediaBean items, all in one row layout, with each row filled by a ViewHolder.
 * The holder sets a title, a line with create time and view count, and a center-cropped snapshot
 * image. The overrides give BaseRecAdapter the view type, the layout and the holder it uses.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VideoDetailAdapter extends BaseRecAdapter<MediaBean> {

    public VideoDetailAdapter(List<MediaBean> mData, AdapterListener<MediaBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View inflate, int viewType) {
        return new ViewHolder(inflate);
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        // Every item has view type 0, so getLayoutByType can ignore viewType.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.video_detail_item;
    }


    class ViewHolder extends BaseHolder<MediaBean>{

        /**
         * The binding class writes these fields from R.id.icon, title and info, so they must stay
         * non-private.
         */
        ImageView mIcon;
        TextView mTitle;
        TextView mInfo;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean mediaBean) {
            mTitle.setText(mediaBean.getTitle());
            // The create time comes first, then two spaces and the views label with the click
            // count; %d needs an integer value.
            mInfo.setText(String.format("%s  浏览%d",
                    mediaBean.getCreateTime(), mediaBean.getClickNum()));
            // Glide loads the snapshot URL as a bitmap and center-crops it to fill mIcon.
            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions().centerCrop())
                    .load(mediaBean.getSnapshotUrl()).into(mIcon);
        }
    }
}
