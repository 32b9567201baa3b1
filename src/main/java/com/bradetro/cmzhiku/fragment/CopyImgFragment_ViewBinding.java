/*
 * Assigns a CopyImgFragment's mRec from the view with id rec in a given root view, and clears it
 * again on unbind, which may run only once.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class CopyImgFragment_ViewBinding implements Unbinder {
  private CopyImgFragment target;

  @UiThread
  public CopyImgFragment_ViewBinding(CopyImgFragment target, View source) {
    this.target = target;

    // Throws if rec is absent from source or is not a RecyclerWrapView.
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes a second unbind call throw above.
    this.target = null;

    target.mRec = null;
  }
}
