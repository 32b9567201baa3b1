/*
 * Combines a SwipeRefreshLayout, a RecyclerView and an empty-state image, all inflated from one
 * layout, into a list that supports pull-down refresh and loading more when scrolled to the
 * bottom, reporting both through a RefreshLoadListener. The caller sets a layout manager and a
 * BaseRecAdapter; the adapter is wrapped in a RefreshAdapter so a footer row can be shown. The
 * listener's refresh() or upload() is called, and the caller reports completion through
 * stopRefresh. The flags isShowFooter and isNoData are shared by the scroll listener, the delayed
 * footer hide, stopRefresh and onRefresh, and each change is copied into the wrapping adapter.
 */
package com.bradetro.cmzhiku.adapter.fresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;

/**
 * 封装的上拉加载Recyclerview
 */
public class RecyclerWrapView extends LinearLayout  implements SwipeRefreshLayout.OnRefreshListener{

    private Context mContext;
    private View mInflate;
    private SwipeRefreshLayout swipe;
    private ImageView nodata;
    private RecyclerView rec;
    /**
     * True while the footer row is shown; it also blocks a second upload() until stopRefresh, the
     * delayed hide or onRefresh clears it.
     */
    private boolean isShowFooter;
    private boolean isNoData;
    public BaseRecAdapter baseRecAdapter;
    private RefreshAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private int lastVisItem;
    private int mNewState;
    private RefreshLoadListener loadListener;

    private boolean loadAble = true;
    /**
     * The listener is removed first so it is never registered twice; it is re-added only when
     * loading is enabled, so false stops scroll-to-bottom loading entirely.
     */
    public void setLoadAble(boolean loadAble) {
        this.loadAble = loadAble;
        rec.removeOnScrollListener(onScrollListener);
        if(loadAble){
            rec.addOnScrollListener(onScrollListener);
        }
    }

    public RecyclerWrapView(Context context) {
        this(context,null);
    }

    public RecyclerWrapView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public RecyclerWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,-1);
    }

    /**
     * Relies on the four-argument LinearLayout constructor, which exists from API level 21; the
     * shorter constructors pass null attributes and -1 for the style arguments.
     */
    public RecyclerWrapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.mContext = context;
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below search this view's own children.
        mInflate = LayoutInflater.from(mContext).inflate(R.layout.recycler_container, this, true);
        nodata = (ImageView) findViewById(R.id.fresh_nodata);
        rec = (RecyclerView) findViewById(R.id.fresh_rec);
        swipe = (SwipeRefreshLayout) findViewById(R.id.fresh_swipe);
        swipe.setOnRefreshListener(this);

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mNewState = newState;
                // Only DRAGGING or IDLE states reach the bottom check; canScrollVertically(1)
                // being false means the list cannot move further down.
                if (mNewState != RecyclerView.SCROLL_STATE_SETTLING)
                    if (!rec.canScrollVertically(1))
                        if (!isShowFooter && loadListener != null) {
                            setFooter();
                            loadListener.upload();
                        }
                // Once scrolling stops in a staggered grid, spans are reassigned and decorations
                // redrawn so the column layout is recalculated.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                        recyclerView.invalidateItemDecorations();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager instanceof LinearLayoutManager)
                    lastVisItem = ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition();
                if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    int[] position = new int[((StaggeredGridLayoutManager) mLayoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPositions(position);
                }
                mLayoutManager.getItemCount();
            }
        };
        rec.addOnScrollListener(onScrollListener);
    }

    public RecyclerView.OnScrollListener onScrollListener;

    /**
     * The footer appears at once; after 2000 ms it is hidden only if it is still shown and
     * stopRefresh has by then reported no more data, otherwise it stays as it is.
     */
    private void setFooter() {
        isShowFooter = true;
        mAdapter.setShowFooter(true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowFooter && isNoData) {
                    isShowFooter = false;
                    mAdapter.setShowFooter(isShowFooter);
                }
            }
        }, 2000);
    }

    /**
     * 刷新完毕调用
     *
     * @param flag   0:下拉刷新完毕  其他：上拉加载
     * @param nodata 是否没有更多数据
     */
    public void stopRefresh(int flag, boolean nodata) {
        // Must be called after setAdapter, since mAdapter is used directly.
        isNoData = nodata;
        mAdapter.setNoData(isNoData);
        //没有数据时显示nodata的图片
        showData(mAdapter.getItemCount() > 0);
        if (flag == 0) {//下拉刷新完毕,不管有没有数据都需要取消刷新
            swipe.setRefreshing(false);
        } else {
            // With more data the footer is hidden, so the next time the bottom is reached upload()
            // fires again; with no more data the footer keeps showing its end text and
            // isShowFooter stays true, blocking further uploads.
            if(!nodata){
                isShowFooter = false;
                mAdapter.setShowFooter(isShowFooter);
            }
        }

    }

    private void showData(boolean b) {
        rec.setVisibility(b ? VISIBLE : INVISIBLE);
        nodata.setVisibility(b ? GONE : VISIBLE);
    }

    public void setAdapter(BaseRecAdapter baseRecAdapter) {
        this.baseRecAdapter = baseRecAdapter;
        // The wrapper starts with the current flag values; the wrapper is then also handed to the
        // inner adapter.
        mAdapter = new RefreshAdapter(mContext, this.baseRecAdapter, isShowFooter, isNoData);
        rec.setAdapter(mAdapter);
        this.baseRecAdapter.setRefreshWrapAdapter(mAdapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        rec.addItemDecoration(decoration);
    }

    /**
     * Call before setAdapter: RefreshAdapter reads the layout manager when attached, and the
     * scroll listener reads mLayoutManager on every scroll.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        rec.setLayoutManager(layoutManager);
    }

    //手动通知包装类刷新adapter
    public void notifyDataChange() {
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void startFresh() {
        // Setting the spinner from code does not fire the OnRefreshListener, so onRefresh is
        // invoked directly.
        swipe.setRefreshing(true);
        onRefresh();
    }

    /**
     * 设置上拉、下拉监听
     */
    public void setLoadListener(RefreshLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onRefresh() {
        // Both flags are reset before refresh() so a fresh list starts without a footer and with
        // loading more allowed again.
        if(loadListener!=null){
            isShowFooter = false;
            isNoData = false;
            mAdapter.setNoData(isNoData);
            mAdapter.setShowFooter(isShowFooter);
            loadListener.refresh();
        }
    }
}
