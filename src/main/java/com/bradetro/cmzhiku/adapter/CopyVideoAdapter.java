/*
 * Recycler adapter for MediaBean items that shows a video card. The layout works like the document
 * adapter: the bean's own type picks the view type, and only type 0 gets a layout and a holder.
 * VideoHolder shows the snapshot, title, date, play count, formatted file size, price or a free
 * label and the uploader. Tapping the uploader's avatar or name opens FollowerActivity for that
 * user.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.activity.FollowerActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CopyVideoAdapter extends BaseRecAdapter<MediaBean> {

    public CopyVideoAdapter(List<MediaBean> dataList,
                            AdapterListener<MediaBean> listener) {
        super(dataList, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View itemView, int type) {
        // Only view type 0 yields a holder; any other type gets null.
        switch (type) {
            case 0:
                return new VideoHolder(itemView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean b) {
        return b.getType();
    }

    @Override
    protected int getLayoutByType(int type) {
        // Type 0 maps to video_item. Any other type returns 0, which is not a valid layout
        // resource.
        switch (type) {
            case 0:
                return R.layout.video_item;
        }
        return 0;
    }

    /**
     * Holder for one video card. mSize and mCount are TextImageViews and receive their text
     * through setText.
     */
    class VideoHolder extends BaseHolder<MediaBean> implements View.OnClickListener {

        ImageView mBg;

        TextView mTitle;

        TextView mDate;

        View mLine;

        ImageView mIcon;

        TextView mName;

        TextView mPrice;

        TextImageView mSize;

        TextImageView mCount;

        public VideoHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean mediaBean) {
            mTitle.setText(mediaBean.getTitle());
            mDate.setText(mediaBean.getCreateTime());
            // Fills the count into the 播放…次 pattern, so 120 clicks read "播放120次".
            mCount.setText(String.format("播放%d次", mediaBean.getClickNum()));
            // FileUtils.getFormatSize turns the raw file size into readable text.
            mSize.setText(FileUtils.getFormatSize(mediaBean.getFileSize()));
            // A positive price shows two decimals plus ￥, for example 9.9 as "9.90￥". Otherwise
            // the free string appears.
            if (mediaBean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", mediaBean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }

            // The snapshot is center-cropped to fill mBg, while the avatar below is
            // circle-cropped.
            Glide.with(mContext).asBitmap().apply(new RequestOptions().centerCrop())
                    .load(mediaBean.getSnapshotUrl()).into(mBg);

            Follower follower = mediaBean.getUser();
            if (follower != null) {
                mName.setText(follower.getNickName());
                Glide.with(mContext).asBitmap().apply(new RequestOptions().circleCrop())
                        .load(follower.getPhoto()).into(mIcon);

                // Stores the adapter position on the avatar under tag_id.
                mIcon.setTag(R.id.tag_id, position);
                mIcon.setOnClickListener(this);
                mName.setOnClickListener(this);
            } else {
                // Clears the name, the avatar load and both listeners so nothing from an item
                // bound earlier stays visible or clickable.
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
        }

        /**
         * Runs only while a user exists, because the listeners are removed whenever getUser
         * returns null. The context must be a BaseActivity for the cast.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) mContext).startActivityWithData(mData.getUser()
                    , FollowerActivity.class);
        }
    }
}
