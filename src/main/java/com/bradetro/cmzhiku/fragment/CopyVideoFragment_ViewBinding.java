/*
 * Binds a CopyVideoFragment's mRec to the RecyclerWrapView with id rec found in its root view, and
 * releases that reference on unbind, which is single-use.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class CopyVideoFragment_ViewBinding implements Unbinder {
  private CopyVideoFragment target;

  @UiThread
  public CopyVideoFragment_ViewBinding(CopyVideoFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed rec view raises an error whose message names field mRec.
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
