/*
 * Shows a list of lessons that mixes section headers with lesson rows, choosing the row kind from
 * each item's own type value. Type 0 inflates the title layout, with a holder that shows the tag
 * name. Type 1 inflates the lesson row, whose holder reads the nested media record for the title,
 * enrollment count, cover image and price.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.LessonBean;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.views.CornorCenterCrop;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LessonAdapter extends BaseRecAdapter<LessonBean> {

    public LessonAdapter(List<LessonBean> datas, AdapterListener<LessonBean> listener) {
        super(datas, listener);
    }

    @Override
    protected int getItemViewType(int position, LessonBean lessonBean) {
        // The item decides its own view type; only 0 and 1 are handled by the two methods below.
        return lessonBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.lesson_item_title;
            case 1:
                return R.layout.lesson_item;
        }
        // Any other type reaches here with layout id 0 and, in onCreatViewHolder, a null holder.
        return 0;
    }

    @Override
    protected BaseHolder<LessonBean> onCreatViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new LesHeaderHolder(view);
            case 1:
                return new LesItemHolder(view);
        }
        return null;
    }

    class LesHeaderHolder extends BaseHolder<LessonBean> {

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.more)
        TextImageView mMore;

        public LesHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, LessonBean lessonBean) {
            mName.setText(lessonBean.getTagName());
        }
    }

    class LesItemHolder extends BaseHolder<LessonBean> {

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
        protected void onBind(int pos, LessonBean lessonBean) {
            // Rows of type 1 carry their details in a nested media record rather than on the
            // lesson itself.
            MediaBean mediaBean = lessonBean.getData();
            mTitle.setText(mediaBean.getTitle());
            // A buy count of 30 yields "30人已报名".
            mDes.setText(String.format("%d人已报名", mediaBean.getBuyNum()));
            // The cover is loaded as a bitmap and transformed by CornorCenterCrop with argument 5
            // before it goes into the background view.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CornorCenterCrop(mContext, 5)))
                    .load(mediaBean.getSnapshotUrl())
                    .into(mBg);
            // Only a positive price is printed, so 12.5 becomes "12.50 ￥"; zero or a negative
            // price shows the free string instead.
            if (mediaBean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f ￥", mediaBean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
        }
    }
}
