/*
 * Lists library documents, inflating media_item for view type 0. Its holder writes the title and a
 * line of date, views and file size, shows or hides a tag according to the VIP value, and picks an
 * icon for the document kind.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.utils.FileUtils;

import java.util.List;

public class LibraryAdapter extends BaseRecAdapter<MediaBean> {

    public LibraryAdapter(List<MediaBean> datas, AdapterListener<MediaBean> listener) {
        super(datas, listener);
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.media_item;
        }
        // Types other than 0 get layout 0 here and a null holder below.
        return 0;
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new MediaHolder(view);
        }
        return null;
    }

    class MediaHolder extends BaseHolder<MediaBean> {

        @BindView(R.id.media_bg)
        ImageView mMediaBg;
        @BindView(R.id.media_tag)
        TextView mMediaTag;
        @BindView(R.id.media_title)
        TextView mMediaTitle;
        @BindView(R.id.media_des)
        TextView mMediaDes;
        @BindView(R.id.lib_kind)
        ImageView mLibKind;

        public MediaHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int pos, MediaBean mediaBean) {
            mMediaTitle.setText(mediaBean.getTitle());
            // The description joins the create time, click count and size text from
            // FileUtils.getFormatSize, separated by two spaces. For example, time T with 120
            // clicks gives "T  浏览120  <size>".
            mMediaDes.setText(String.format("%s  浏览%d  %s", mediaBean.getCreateTime(), mediaBean.getClickNum(), FileUtils.getFormatSize(mediaBean.getFileSize())));
            // Only a VIP value of 2 hides the tag. Both branches set visibility, so a holder that
            // is bound again never keeps the previous item's choice.
            if (mediaBean.getIsVip() == 2) {
                mMediaTag.setVisibility(View.GONE);
            } else {
                mMediaTag.setVisibility(View.VISIBLE);
            }
            // Codes 1 to 5 each map to one icon; 0, negatives and anything above 5 fall to the
            // generic file icon.
            switch (mediaBean.getWenkuType()) {
                case 1://word
                    mLibKind.setImageResource(R.drawable.word);
                    break;
                case 2://ppt
                    mLibKind.setImageResource(R.drawable.ppt);
                    break;
                case 3://txt
                    mLibKind.setImageResource(R.drawable.txt);
                    break;
                case 4://pdf
                    mLibKind.setImageResource(R.drawable.pdf);
                    break;
                case 5://excel
                    mLibKind.setImageResource(R.drawable.excel);
                    break;
                default:
                    mLibKind.setImageResource(R.drawable.other_file);
                    break;
            }

        }
    }
}
