/*
 * Recycler adapter for MediaBean items that shows a document card. Each bean's own type picks the
 * view type, and only type 0 gets a layout and a holder. TextHolder fills the card with the title,
 * the date and view count, the price or a free label, an icon for the document kind and the
 * uploader's avatar and name. Tapping the avatar or name opens FollowerActivity with that
 * uploader.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CopyTextAdapter extends BaseRecAdapter<MediaBean> {

    public CopyTextAdapter(List<MediaBean> dataList, AdapterListener<MediaBean> listener) {
        super(dataList, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View itemView, int type) {
        // Only view type 0 yields a holder; every other type falls through to null.
        switch (type) {
            case 0:
                return new TextHolder(itemView);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int type) {
        // Type 0 maps to text_item. Any other type returns 0, which is not a valid layout
        // resource.
        switch (type) {
            case 0:
                return R.layout.text_item;
        }
        return 0;
    }

    /**
     * Holder for one document card. Its view fields are assigned by
     * CopyTextAdapter$TextHolder_ViewBinding.
     */
    class TextHolder extends BaseHolder<MediaBean> implements View.OnClickListener {

        TextView mTitle;

        TextView mDes;

        ImageView mDoc;

        TextView mDocTitle;

        ImageView mDocCon;

        ImageView mIcon;

        TextView mName;

        TextView mPrice;

        public TextHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean mediaBean) {
            mTitle.setText(mediaBean.getTitle());
            // Joins the creation time and click count with the 浏览量 label: a time of T and 42
            // clicks show as "T  浏览量42".
            mDes.setText(String.format("%s  浏览量%d", mediaBean.getCreateTime()
                    , mediaBean.getClickNum()));
            // Any positive price is shown with two decimals and a yuan sign, so 3.5 becomes
            // "3.50￥". Zero or negative prices show the free string.
            if (mediaBean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", mediaBean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }

            mDocTitle.setText(mediaBean.getFileName());

            // Maps the document kind to its icon: 1 word, 2 ppt, 3 txt, 4 pdf, 5 excel. Any other
            // value shows the generic file icon.
            switch (mediaBean.getWenkuType()) {
                case 1:
                    mDoc.setImageResource(R.drawable.word);
                    break;
                case 2:
                    mDoc.setImageResource(R.drawable.ppt);
                    break;
                case 3:
                    mDoc.setImageResource(R.drawable.txt);
                    break;
                case 5:
                    mDoc.setImageResource(R.drawable.excel);
                    break;
                case 4:
                    mDoc.setImageResource(R.drawable.pdf);
                    break;
                default:
                    mDoc.setImageResource(R.drawable.other_file);
                    break;
            }

            Follower follower = mediaBean.getUser();
            // Listeners are attached only when a user exists, so onClick always has a user to pass
            // on.
            if (follower != null) {
                mName.setText(follower.getNickName());
                Glide.with(mContext).asBitmap().apply(new RequestOptions().circleCrop())
                        .load(follower.getPhoto()).into(mIcon);
                mName.setOnClickListener(this);
                mIcon.setOnClickListener(this);
            } else {
                // Resets the name, the avatar request and both listeners so the row keeps nothing
                // from an item bound earlier.
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
        }

        /**
         * Either tapped view opens the same uploader page. The cast means mContext must be a
         * BaseActivity.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) mContext).startActivityWithData(mData.getUser()
                    , FollowerActivity.class);
        }


    }
}
