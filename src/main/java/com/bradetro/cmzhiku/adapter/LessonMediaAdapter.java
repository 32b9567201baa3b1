/*
 * Shows a flat list of media records as lesson rows. Every view type maps to the same lesson_item
 * layout and holder, which fill the title, enrollment count, cover image and price straight from
 * the record.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LessonMediaAdapter extends BaseRecAdapter<MediaBean> {

    public LessonMediaAdapter(List<MediaBean> datas, AdapterListener<MediaBean> listener) {
        super(datas, listener);
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        // The type is reported per item, though both methods below ignore it.
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.lesson_item;
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        return new LesItemHolder(view);
    }


    class LesItemHolder extends BaseHolder<MediaBean> {

        @BindView(R.id.bg)
        ImageView mBg;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.des)
        TextView mDes;
        @BindView(R.id.price)
        TextView mPrice;

        public LesItemHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int pos, MediaBean lessonBean) {
            mTitle.setText(lessonBean.getTitle());
            // A count of 8 gives "8人已报名".
            mDes.setText(String.format("%d人已报名", lessonBean.getBuyNum()));
            // This is the same Glide request as the lesson row: a bitmap, CornorCenterCrop with
            // argument 5, and the snapshot URL loaded into the background view.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                    .load(lessonBean.getSnapshotUrl())
                    .into(mBg);
            // Prices above zero print with two decimals and a trailing ￥, so 3 becomes "3.00 ￥";
            // anything else shows the free label.
            if (lessonBean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f ￥", lessonBean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
        }
    }
}
