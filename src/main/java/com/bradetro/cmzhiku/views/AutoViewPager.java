/*
 * A ViewPager that starts AutoHandler when attached to a window and stops it when detached. Its
 * AutoAdapter makes one ImageView per list item, loaded with Glide and sending clicks to
 * onItemClick.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradetro.cmzhiku.views.adapter.AutoHandler;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 自动轮播的图片ViewPager
 */
public class AutoViewPager extends ViewPager {
    private AutoHandler mHandler;

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handler gets this pager; start and stop pass straight to it.
        mHandler = new AutoHandler(this);
    }

    public void start() {
        mHandler.start();
    }

    public void stop() {
        mHandler.stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the start in onAttachedToWindow, so the handler is stopped whenever the pager
        // leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    public static abstract class AutoAdapter<T> extends PagerAdapter {
        private Context mContext;
        /**
         * Kept by reference; after changing the list, call notifyDataSetChanged.
         */
        private List<T> mData;

        public AutoAdapter(Context context, List<T> data) {
            mContext = context;
            mData = data;
        }

        /**
         * Each subclass gives the image URL for its own item type.
         */
        public abstract String getImageUrl(T item);

        /**
         * Does nothing unless overridden.
         */
        public void onItemClick(View v, int pos) {
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so a changed list always shows fresh images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Builds a new view each time; pages are not reused.
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(getImageUrl(mData.get(position))).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the page is made, which holds because every
                    // change rebuilds the pages.
                    onItemClick(v, position);
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView itself, which is why isViewFromObject compares
            // identity.
            container.removeView((View) object);
        }
    }
}
