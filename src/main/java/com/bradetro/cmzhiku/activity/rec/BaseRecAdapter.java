/*
 * RecyclerView adapter base: onCreateViewHolder inflates the layout that getLayoutByType picks for
 * a view type and hands the view to the subclass's onCreatViewHolder, and onBindViewHolder stores
 * the item in the holder and calls its onBind. Clicks and long clicks on a row go to the
 * AdapterListener with the row's current position. When a RefreshAdapter wraps this one,
 * setRefreshWrapAdapter relays change notifications to it, so notify calls made on this adapter
 * also update the wrapper.
 */
package com.bradetro.cmzhiku.activity.rec;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.cmzhiku.adapter.fresh.RefreshAdapter;

import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView的adapter基类，按类型加载布局，点击事件回调给AdapterListener
 */
public abstract class BaseRecAdapter<T> extends RecyclerView.Adapter<BaseRecAdapter.BaseHolder<T>> {

    /**
     * Backing list, kept as the caller passed it rather than copied; null counts as empty in
     * getItemCount.
     */
    protected List<T> mDataList;
    protected AdapterListener<T> mListener;
    protected RefreshAdapter refreshWrapAdapter;

    public BaseRecAdapter(List<T> dataList, AdapterListener<T> listener) {
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public RefreshAdapter getRefreshWrapAdapter() {
        return refreshWrapAdapter;
    }

    /**
     * 被RecyclerWrapView包装时调用，本adapter的刷新通知转给包装类
     */
    public void setRefreshWrapAdapter(final RefreshAdapter wrapAdapter) {
        this.refreshWrapAdapter = wrapAdapter;
        // Each notify call made on this adapter reaches this observer and is repeated on
        // wrapAdapter with the same positions.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                wrapAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    protected abstract BaseHolder<T> onCreatViewHolder(View itemView, int viewType);

    /**
     * 不能返回-1（底部加载视图的类型）
     */
    protected abstract int getItemViewType(int position, T item);

    protected abstract int getLayoutByType(int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutByType(viewType), parent, false);
        return onCreatViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseHolder<T> holder, int position) {
        // Listeners are set again on every bind, and each reads the holder's position at click
        // time, so a row that moved after binding still reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the holder's item is being removed
                // or changes are pending, and such clicks are ignored.
                if (mListener != null && pos != RecyclerView.NO_POSITION)
                    mListener.onItemClick(holder, pos);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION)
                    mListener.onItemLongClick(holder, pos);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // Kept in the holder so listeners can read holder.mData without going back to the list.
        holder.mData = mDataList.get(position);
        holder.onBind(position, holder.mData);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDataList.get(position));
    }

    public interface AdapterListener<T> {
        void onItemClick(BaseHolder<T> holder, int position);

        void onItemLongClick(BaseHolder<T> holder, int position);
    }

    public static abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
        protected Context mContext;
        protected T mData;

        public BaseHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        protected abstract void onBind(int position, T item);
    }
}
