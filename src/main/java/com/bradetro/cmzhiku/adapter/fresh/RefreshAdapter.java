/*
 * Wraps another adapter and, while isShowFooter is set, appends one footer row at the end; every
 * other position, view type, holder creation and binding is passed straight to the wrapped
 * adapter. In grid and staggered-grid layouts the footer is made to fill a whole row. Depending on
 * isNoData the footer shows either a loading image and text or an end-of-list image and text. Both
 * setters call notifyDataSetChanged, so every change rebinds the whole list.
 */
package com.bradetro.cmzhiku.adapter.fresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;

/**
 * 包装BaseRecAdapter的adapter，附加底部加载视图
 */
public class RefreshAdapter extends RecyclerView.Adapter{

    public RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    private boolean isShowFooter;
    private boolean isNoData;
    private final LayoutInflater mInflater;
    /**
     * The wrapped adapter must not use -1 as a view type, or its holders would be created as
     * footers.
     */
    private static final int TYPE_FOOT = -1;

    public RefreshAdapter(Context context, BaseRecAdapter adapter, boolean isShowFooter, boolean isNoData) {
        this.mAdapter = adapter;
        this.isShowFooter = isShowFooter;
        this.isNoData = isNoData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Read only when attached, so the RecyclerView needs its layout manager before this
        // adapter is set; otherwise this is null and no span handling is applied.
        layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with 3 spans and 10 items plus the footer, position 10 spans 3
                    // columns and positions 0 to 9 span 1 each; this replaces any span lookup the
                    // grid already had.
                    return getItemViewType(position) == TYPE_FOOT ? manager.getSpanCount() : 1;
                }
            });
        }else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid has no span lookup, so the footer is given full width through its
            // layout params when its view is attached.
            if (holder.getItemViewType() == TYPE_FOOT) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType != TYPE_FOOT) {
            holder = mAdapter.onCreateViewHolder(parent, viewType);
        }else {
            View view = mInflater.inflate(R.layout.recycler_foot, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decided by holder class rather than position, so footer holders never reach the wrapped
        // adapter.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).pro.setImageResource(isNoData ? R.drawable.deathline : R.drawable.loading);
            ((FooterHolder) holder).text.setText(isNoData ? "我是有底线的" : "小库努力加载中");
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 wrapped items with the footer shown gives 11.
        return isShowFooter ? mAdapter.getItemCount() + 1 : mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowFooter){
            // With a count of 11, only position 10 is the footer; positions 0 to 9 keep the same
            // index in the wrapped adapter because the footer is always last.
            if (position+1 == getItemCount()){
                return TYPE_FOOT;
            }
        }
        return mAdapter.getItemViewType(position);
    }

    /**
     * notifyDataSetChanged redraws every row, so this must run on the main thread like any
     * RecyclerView update.
     */
    public void setShowFooter(boolean isShowFooter) {
        this.isShowFooter = isShowFooter;
        notifyDataSetChanged();
    }

    public void setNoData(boolean isNoData){
        this.isNoData = isNoData;
        notifyDataSetChanged();
    }

    static class FooterHolder extends RecyclerView.ViewHolder{
        ImageView pro;
        TextView text;

        public FooterHolder(View itemView) {
            super(itemView);
            pro = (ImageView) itemView.findViewById(R.id.foot_pro);
            text = (TextView) itemView.findViewById(R.id.foot_text);
        }
    }
}
