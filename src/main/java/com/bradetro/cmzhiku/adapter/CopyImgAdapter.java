/*
 * Shows MediaBean entries as image cards through BaseRecAdapter, picking the layout from the
 * bean's type field rather than its file type. Only type 0 has a holder and layout. That holder
 * fills in the image, title, price and uploader, and a tap on the avatar or name opens
 * FollowerActivity for the uploader.
 */
package com.bradetro.cmzhiku.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.activity.FollowerActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.utils.UIUtils;
import com.bradetro.cmzhiku.views.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CopyImgAdapter extends BaseRecAdapter<MediaBean> {
    public CopyImgAdapter(List<MediaBean> list, AdapterListener<MediaBean> listener) {
        super(list, listener);
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        // Any type other than 0 gets a null holder here and a layout of 0 below, so the list is
        // expected to hold only type-0 beans.
        switch (viewType) {
            case 0:
                return new ImgHolder(view);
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
                return R.layout.img_item;
        }
        return 0;
    }

    /**
     * Card sized for two columns: the screen width minus three 10 dp gaps, halved; the context
     * must be an Activity for the cast.
     */
    class ImgHolder extends BaseHolder<MediaBean> implements View.OnClickListener {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;
        private int mViewWidth;

        public ImgHolder(View view) {
            super(view);
            mViewWidth = (UIUtils.getWidth((Activity) mContext) - 3 * UIUtils.dp2px(10)) / 2;
        }

        @Override
        protected void onBind(int position, MediaBean bean) {
            // Height follows the aspect ratio, capped at twice the width. If mViewWidth is 495, a
            // 400×1000 image gives 1237 and is capped to 990, while 500×250 gives 247. Without
            // both dimensions the card is square.
            if (bean.getWidth() > 0 && bean.getHeight() > 0) {
                int i = (int) (mViewWidth * 1.0f / bean.getWidth() * bean.getHeight());
                ViewGroup.LayoutParams params = mImg.getLayoutParams();
                params.height = i > 2 * mViewWidth ? 2 * mViewWidth : i;
            } else {
                mImg.getLayoutParams().height = mViewWidth;
            }
            CornerTransform transform = new CornerTransform(mContext, UIUtils.dp2px(5));
            transform.setExceptCorner(false, false, true, true);
            Glide.with(mContext).load(bean.getFileUrl())
                    .apply(new RequestOptions().transform(transform)).into(mImg);
            mTitle.setText(bean.getTitle());
            if (bean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", bean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }

            // A null uploader clears the recycled avatar and both listeners, so a reused card
            // shows neither the earlier avatar nor its click target.
            Follower user = bean.getUser();
            if (user != null) {
                mName.setText(user.getNickName());
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().circleCrop())
                        .load(user.getPhoto())
                        .into(mIcon);
                mName.setOnClickListener(this);
                mIcon.setOnClickListener(this);
            } else {
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
        }

        /**
         * Requires the context to be a BaseActivity and opens FollowerActivity with the bound
         * bean's user.
         */
        @Override
        public void onClick(View view) {
            ((BaseActivity) mContext).startActivityWithData(mData.getUser(), FollowerActivity.class);
        }
    }
}
