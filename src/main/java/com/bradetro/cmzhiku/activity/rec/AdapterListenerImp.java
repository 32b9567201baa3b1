/*
 * Gives both AdapterListener callbacks empty bodies, so a subclass overrides only the click or
 * long click it handles.
 */
package com.bradetro.cmzhiku.activity.rec;

/**
 * AdapterListener的空实现，按需重写
 */
public class AdapterListenerImp<T> implements BaseRecAdapter.AdapterListener<T> {

    @Override
    public void onItemClick(BaseRecAdapter.BaseHolder<T> holder, int position) {
    }

    @Override
    public void onItemLongClick(BaseRecAdapter.BaseHolder<T> holder, int position) {
    }
}
