/*
 * Shows download tasks in a single-layout list: each row's DownloadBean supplies a MediaBean for
 * the title and icon, a file path, a progress value and a state code. The holder picks the icon
 * source from the media's file type, trims the path to the part after the app's storage folder,
 * passes progress to the custom ProgressView and turns the state code into a status label.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.DownloadBean;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.views.ProgressView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import butterknife.BindView;

public class DownloadAdapter extends BaseRecAdapter<DownloadBean> {
    public DownloadAdapter(List<DownloadBean> mData, AdapterListener<DownloadBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<DownloadBean> onCreatViewHolder(View view, int viewType) {
        BaseHolder<DownloadBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new Holder(view);
                break;
        }
        return holder;
    }

    @Override
    protected int getItemViewType(int position, DownloadBean bean) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int type) {
        int layout = 0;
        switch (type) {
            case 0:
                layout = R.layout.download_item;
                break;
        }
        return layout;
    }

    class Holder extends BaseHolder<DownloadBean> {

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.icon)
        ImageView mIcon;

        @BindView(R.id.info)
        TextView mDes;

        @BindView(R.id.pro)
        ProgressView mPro;

        @BindView(R.id.state)
        TextView tagView;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, DownloadBean bean) {
            // A null MediaBean skips the title and icon, but the path, progress and state are
            // still bound below.
            MediaBean data = bean.getData();
            if (data != null) {
                mTitle.setText(data.getTitle());

                // Type 1 loads the file URL itself as the image, type 3 loads its snapshot URL,
                // and type 4 shows a fixed drawable chosen by wenkuType, with unknown wenkuType
                // values falling back to other_file; other file types set no icon here.
                int fileType = data.getFileType();
                if (fileType == 1) {
                    Glide.with(mContext).load(data.getFileUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
                } else if (fileType == 3) {
                    Glide.with(mContext).load(data.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
                } else if (fileType == 4) {
                    int wenkuType = data.getWenkuType();
                    switch (wenkuType) {
                        case 1:
                            mIcon.setImageResource(R.drawable.word);
                            break;
                        case 2:
                            mIcon.setImageResource(R.drawable.ppt);
                            break;
                        case 3:
                            mIcon.setImageResource(R.drawable.txt);
                            break;
                        case 4:
                            mIcon.setImageResource(R.drawable.pdf);
                            break;
                        case 5:
                            mIcon.setImageResource(R.drawable.excel);
                            break;
                        default:
                            mIcon.setImageResource(R.drawable.other_file);
                    }
                }
            }

            mDes.setText(generatePath(bean.getPath()));
            mPro.setPercent(bean.getProgress());
            // State 1 reads as success, -1 as failure, 2 as paused and any other value as in
            // progress; only failure also relabels the progress view with the retry text.
            if (bean.getState() == 1) {
                tagView.setText(mContext.getString(R.string.download_success));
            } else if (bean.getState() == -1) {
                tagView.setText(mContext.getString(R.string.download_faild));
                mPro.setText(mContext.getString(R.string.retry));
            } else if (bean.getState() == 2) {
                tagView.setText(mContext.getString(R.string.download_pause));
            } else {
                tagView.setText(mContext.getString(R.string.downloading));
            }
        }

        private String generatePath(String path) {
            // Keeps what follows the last occurrence of the marker, e.g.
            // "/storage/emulated/0/cmZhiku/video/a.mp4" becomes "/video/a.mp4"; if the marker is
            // absent, lastIndexOf gives -1 and the index becomes 8, so only the first eight
            // characters are dropped.
            int index = path.lastIndexOf("0/cmZhiku") + "0/cmZhiku".length();
            return path.substring(index);
        }
    }
}
