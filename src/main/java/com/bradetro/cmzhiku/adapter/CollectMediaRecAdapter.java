/*
 * Shows a list of MediaBean entries through BaseRecAdapter, choosing one of three holders and the
 * layouts img_item, video_item or text_item from each bean's file type (1, 3 or 4). Each holder
 * fills in title, price and uploader from the bean, and shows a coloured check-state tag when
 * setShowTag has turned it on. Tapping the uploader's avatar or name opens FollowerActivity for
 * that user. The showTag flag is shared by all holders and read only at bind time.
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
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.UIUtils;
import com.bradetro.cmzhiku.views.CornerTransform;
import com.bradetro.cmzhiku.views.TagView;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CollectMediaRecAdapter extends BaseRecAdapter<MediaBean> {
    public CollectMediaRecAdapter(List<MediaBean> list, AdapterListener<MediaBean> listener) {
        super(list, listener);
    }

    /**
     * Read in every onBind, so a change shows only on rows bound after it; rows already visible
     * keep their old tag visibility until they are rebound.
     */
    private boolean showTag;

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    @Override
    protected BaseHolder onCreatViewHolder(View view, int viewType) {
        // viewType is the bean's file type from getItemViewType; only 1, 3 and 4 get a holder and
        // any other value returns null, so the list is expected to hold only those file types.
        switch (viewType) {
            case 1:
                return new ImgHolder(view);
            case 3:
                return new VideoHolder(view);
            case 4:
                return new TextHolder(view);
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, MediaBean bean) {
        return bean.getFileType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.img_item;
            case 3:
                return R.layout.video_item;
            case 4:
                return R.layout.text_item;
        }
        return 0;
    }

    /**
     * Video row with snapshot, title, date, play count, file size, price, uploader and tag; taps
     * on the avatar or name reach onClick.
     */
    class VideoHolder extends BaseHolder<MediaBean> implements View.OnClickListener {
        @BindView(R.id.bg)
        ImageView mBg;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.size)
        TextImageView mSize;
        @BindView(R.id.count)
        TextImageView mCount;
        @BindView(R.id.tag)
        TagView mTag;

        public VideoHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean bean) {
            mTitle.setText(bean.getTitle());
            mDate.setText(bean.getCreateTime());
            // Inserts the click count into the play-count label, so 25 gives 播放25次.
            mCount.setText(String.format("播放%d次", bean.getClickNum()));
            mSize.setText(FileUtils.getFormatSize(bean.getFileSize()));
            // Zero or negative prices show the free string, and a price of 12.5 shows as 12.50￥.
            if (bean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", bean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions().centerCrop())
                    .load(bean.getSnapshotUrl())
                    .into(mBg);
            // Holders are reused for other positions, so the null branch clears the avatar load
            // and both listeners; otherwise the previous bean's avatar and click target would stay
            // on the row.
            Follower user = bean.getUser();
            if (user != null) {
                mName.setText(user.getNickName());
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().circleCrop())
                        .load(user.getPhoto())
                        .into(mIcon);

                mIcon.setTag(R.id.tag_id, position);
                mIcon.setOnClickListener(this);
                mName.setOnClickListener(this);
            } else {
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
            if (showTag) {
                mTag.setVisibility(View.VISIBLE);
                // The state is read from mData rather than the bean parameter, and only states 1,
                // 2 and 3 set the tag's colour and text.
                int checkState = mData.getCheckState();
                if (checkState == 1) {
                    mTag.setBgColor(R.color.delete_color);
                    mTag.setText(mContext.getString(R.string.uncheck));
                } else if (checkState == 2) {
                    mTag.setBgColor(R.color.orange);
                    mTag.setText(mContext.getString(R.string.checking));
                } else if (checkState == 3) {
                    mTag.setBgColor(R.color.bg_green);
                    mTag.setText(mContext.getString(R.string.checked));
                }
            } else {
                mTag.setVisibility(View.GONE);
            }
        }

        /**
         * Shared by the avatar and the name; it casts the context to BaseActivity, so the adapter
         * must be shown inside one, and it passes the bound bean's user to FollowerActivity.
         */
        @Override
        public void onClick(View view) {
            ((BaseActivity) mContext).startActivityWithData(mData.getUser(), FollowerActivity.class);
        }
    }

    /**
     * Image row whose width is the full screen less two 10 dp margins and whose height follows the
     * image's aspect ratio.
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
        @BindView(R.id.tag)
        TagView mTag;
        private int mViewWidth;

        public ImgHolder(View view) {
            super(view);
            // Computed once per holder; the cast needs the holder's context to be an Activity.
            mViewWidth = UIUtils.getWidth((Activity) mContext) - 2 * UIUtils.dp2px(10);
        }

        @Override
        protected void onBind(int position, MediaBean bean) {
            // With both dimensions known, height is the width scaled by height over width and
            // capped at a square. If mViewWidth is 1020, an 800×1200 image gives 1530, which is
            // capped to 1020, while 1000×500 gives 510. A missing or zero dimension falls back to
            // a square.
            if (bean.getWidth() > 0 && bean.getHeight() > 0) {
                int i = (int) (mViewWidth * 1.0f / bean.getWidth() * bean.getHeight());
                ViewGroup.LayoutParams params = mImg.getLayoutParams();
                params.height = i > mViewWidth ? mViewWidth : i;
            } else {
                mImg.getLayoutParams().height = mViewWidth;
            }
            // A new 5 dp corner transform is built on each bind and applied to the full file URL
            // load.
            CornerTransform transform = new CornerTransform(mContext, UIUtils.dp2px(5));
            transform.setExceptCorner(false, false, true, true);
            Glide.with(mContext).load(bean.getFileUrl())
                    .apply(new RequestOptions().transform(transform))
                    .into(mImg);

            mTitle.setText(bean.getTitle());
            if (bean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", bean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }

            // As in VideoHolder, the null branch clears the recycled avatar and listeners so taps
            // cannot open the previous bean's user.
            Follower user = bean.getUser();
            if (user != null) {
                mName.setText(user.getNickName());
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().circleCrop())
                        .load(user.getPhoto()).into(mIcon);
                mName.setOnClickListener(this);
                mIcon.setOnClickListener(this);
            } else {
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
            if (showTag) {
                mTag.setVisibility(View.VISIBLE);
                int checkState = mData.getCheckState();
                if (checkState == 1) {
                    mTag.setBgColor(R.color.delete_color);
                    mTag.setText(mContext.getString(R.string.uncheck));
                } else if (checkState == 2) {
                    mTag.setBgColor(R.color.orange);
                    mTag.setText(mContext.getString(R.string.checking));
                } else if (checkState == 3) {
                    mTag.setBgColor(R.color.bg_green);
                    mTag.setText(mContext.getString(R.string.checked));
                }
            } else {
                mTag.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            ((BaseActivity) mContext).startActivityWithData(mData.getUser(), FollowerActivity.class);
        }
    }

    /**
     * Document row with title, date plus view count, price, file name with a type icon, uploader
     * and tag.
     */
    class TextHolder extends BaseHolder<MediaBean> implements View.OnClickListener {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.des)
        TextView mDes;
        @BindView(R.id.doc)
        ImageView mDoc;
        @BindView(R.id.doc_title)
        TextView mDocTitle;
        @BindView(R.id.doc_con)
        ImageView mDocCon;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.tag)
        TagView mTag;

        public TextHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, MediaBean bean) {
            mTitle.setText(bean.getTitle());
            // Joins the create time and the view count with two spaces, for example the time
            // followed by 浏览量120.
            mDes.setText(String.format("%s  浏览量%d", bean.getCreateTime(), bean.getClickNum()));
            if (bean.getPrice() > 0) {
                mPrice.setText(String.format("%.2f￥", bean.getPrice()));
            } else {
                mPrice.setText(mContext.getString(R.string.free));
            }
            mDocTitle.setText(bean.getFileName());
            // wenkuType 1 to 5 pick the word, ppt, txt, pdf and excel icons; any other value,
            // including 0, shows other_file.
            switch (bean.getWenkuType()) {
                case 1:
                    mDoc.setImageResource(R.drawable.word);
                    break;
                case 2:
                    mDoc.setImageResource(R.drawable.ppt);
                    break;
                case 3:
                    mDoc.setImageResource(R.drawable.txt);
                    break;
                case 4:
                    mDoc.setImageResource(R.drawable.pdf);
                    break;
                case 5:
                    mDoc.setImageResource(R.drawable.excel);
                    break;
                default:
                    mDoc.setImageResource(R.drawable.other_file);
                    break;
            }
            Follower user = bean.getUser();
            if (user != null) {
                mName.setText(user.getNickName());
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().circleCrop())
                        .load(user.getPhoto()).into(mIcon);
                mIcon.setOnClickListener(this);
                mName.setOnClickListener(this);
            } else {
                mName.setText("");
                Glide.with(mContext).clear(mIcon);
                mName.setOnClickListener(null);
                mIcon.setOnClickListener(null);
            }
            // The same tag rule as the other holders applies: only check states 1, 2 and 3 set
            // colour and text, read from mData.
            if (showTag) {
                mTag.setVisibility(View.VISIBLE);
                int checkState = mData.getCheckState();
                if (checkState == 1) {
                    mTag.setBgColor(R.color.delete_color);
                    mTag.setText(mContext.getString(R.string.uncheck));
                } else if (checkState == 2) {
                    mTag.setBgColor(R.color.orange);
                    mTag.setText(mContext.getString(R.string.checking));
                } else if (checkState == 3) {
                    mTag.setBgColor(R.color.bg_green);
                    mTag.setText(mContext.getString(R.string.checked));
                }
            } else {
                mTag.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            ((BaseActivity) mContext).startActivityWithData(mData.getUser(), FollowerActivity.class);
        }
    }
}
