/*
 * Stores the recycler view with id rec1 in LibraryRecFragment.mRec and clears it on unbind.
 */
package com.bradetro.cmzhiku.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class LibraryRecFragment_ViewBinding implements Unbinder {
  private LibraryRecFragment target;

  public LibraryRecFragment_ViewBinding(LibraryRecFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec1, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    LibraryRecFragment target = this.target;
    // The null check makes a repeated unbind fail loudly rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
