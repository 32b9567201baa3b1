/*
 * Callbacks for pull-down refresh and pull-up load-more events.
 */
package com.bradetro.cmzhiku.adapter.fresh;

/**
 * 下拉刷新与上拉加载监听
 */
public interface RefreshLoadListener {
    void refresh();
    void upload();
}
