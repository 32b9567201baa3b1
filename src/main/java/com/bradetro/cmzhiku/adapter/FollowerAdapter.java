/*
 * Maps each MediaBean's type to one of three copy layouts: 0 for text, 1 for image and 2 for
 * video.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.MediaBean;

import java.util.List;

public class FollowerAdapter extends BaseRecAdapter<MediaBean> {
    public FollowerAdapter(List<MediaBean> mData, AdapterListener<MediaBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected int getItemViewType(int position, MediaBean mediaBean) {
        // The bean's own type value is used directly as the view type, so it must be one of the
        // values getLayoutByType knows.
        return mediaBean.getType();
    }

    @Override
    protected int getLayoutByType(int type) {
        // Types other than 0, 1 and 2 leave the layout at -1.
        int layout = -1;
        switch (type) {
            case 0:
                layout = R.layout.fragment_copy_text;
                break;
            case 1:
                layout = R.layout.fragment_copy_img;
                break;
            case 2:
                layout = R.layout.fragment_copy_video;
                break;
        }
        return layout;
    }

    @Override
    protected BaseHolder<MediaBean> onCreatViewHolder(View view, int viewType) {
        return null;
    }
}
