/*
 * Lists files in a grid or list whose row kind comes from each FileBean's type. Types 0 and 1
 * share a thumbnail holder but use the image and video layouts, and type 2 uses a text row with a
 * type icon, a name and a size. A shared mutiAble flag, read at bind time by both holders, shows
 * or hides the selection marker, whose selected state mirrors the bean.
 */
package com.bradetro.cmzhiku.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import butterknife.BindView;

public class FileAdapter extends BaseRecAdapter<FileBean> {
    /**
     * Read in onBind, so a change reaches only rows bound afterwards; visible rows keep their old
     * marker until they are rebound.
     */
    private boolean mutiAble;

    public boolean isMutiAble() {
        return mutiAble;
    }

    public void setMutiAble(boolean mutiAble) {
        this.mutiAble = mutiAble;
    }

    public FileAdapter(List<FileBean> mData, AdapterListener<FileBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<FileBean> onCreatViewHolder(View view, int viewType) {
        BaseHolder<FileBean> holder = null;
        switch (viewType) {
            case 0:
            case 1:
                holder = new ItemHolder(view);
                break;
            case 2:
                holder = new TextItemHolder(view);
                break;
        }
        return holder;
    }

    @Override
    protected int getItemViewType(int position, FileBean bean) {
        return bean.getType();
    }

    @Override
    protected int getLayoutByType(int type) {
        int layout = 0;
        switch (type) {
            case 0:
                layout = R.layout.file_image_item;
                break;
            case 1:
                layout = R.layout.file_video_item;
                break;
            case 2:
                layout = R.layout.file_text_item;
                break;
        }
        return layout;
    }

    class ItemHolder extends BaseHolder<FileBean> {
        /**
         * Reference width from UIUtils.getWidth, cached per holder at construction; the cast
         * requires the adapter's context to be an Activity.
         */
        public int width;

        @BindView(R.id.file_icon)
        ImageView mIcon;

        @BindView(R.id.file_select)
        ImageView radio;

        public ItemHolder(View itemView) {
            super(itemView);
            width = UIUtils.getWidth((Activity) mContext);
        }

        @Override
        protected void onBind(int position, FileBean bean) {
            // Makes each thumbnail a square one third of that width, e.g. 1080 gives 360 by 360,
            // so three fit across.
            mIcon.getLayoutParams().width = width / 3;
            mIcon.getLayoutParams().height = width / 3;
            // asBitmap requests a single still image, so type 1 rows also show a static
            // center-cropped picture loaded from the local path.
            Glide.with(mContext).asBitmap().apply(new RequestOptions().centerCrop()).load(bean.getPath()).into(mIcon);

            radio.setVisibility(mutiAble ? View.VISIBLE : View.GONE);
            radio.setSelected(bean.isSelected());
        }
    }

    class TextItemHolder extends BaseHolder<FileBean> {

        @BindView(R.id.file_icon)
        ImageView mIcon;

        @BindView(R.id.file_title)
        TextView mTitle;

        @BindView(R.id.file_des)
        TextView mDes;

        @BindView(R.id.file_select)
        ImageView radio;

        public TextItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, FileBean bean) {
            String ext = OpenFileUtils.getFileType(new File(bean.getPath()));
            switch (ext){
                case "application/msword":
                    mIcon.setImageResource(R.drawable.word);
                    break;
                case "application/vnd.ms-powerpoint":
                    mIcon.setImageResource(R.drawable.ppt);
                    break;
                case "application/vnd.ms-excel":
                    mIcon.setImageResource(R.drawable.excel);
                    break;
                case  "application/pdf":
                    mIcon.setImageResource(R.drawable.pdf);
                    break;
                case "text/plain":
                    mIcon.setImageResource(R.drawable.txt);
                    break;
                case "image/*":
                    mIcon.setImageResource(R.drawable.file_image);
                    break;
                case "video/*":
                    mIcon.setImageResource(R.drawable.file_video);
                    break;
                case "audio/*":
                    mIcon.setImageResource(R.drawable.file_audio);
                    break;
                case "text/html":
                    mIcon.setImageResource(R.drawable.file_html);
                    break;
                case "application/vnd.android.package-archive":
                    mIcon.setImageResource(R.drawable.file_rar);
                    break;
                default:
                    mIcon.setImageResource(R.drawable.file_other);
                    break;
            }

            radio.setVisibility(mutiAble ? View.VISIBLE : View.GONE);
            radio.setSelected(bean.isSelected());

            mTitle.setText(bean.getName());
            // The size is shown in the form produced by FileUtils.getFormatSize rather than as the
            // raw value.
            mDes.setText(FileUtils.getFormatSize(bean.getSize()));
        }
    }
}
