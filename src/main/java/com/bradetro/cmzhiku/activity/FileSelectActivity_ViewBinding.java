/*
 * Binds the rec and handle views of a FileSelectActivity into its mRec and handle fields, and
 * clears those fields again on unbind.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class FileSelectActivity_ViewBinding implements Unbinder {
  private FileSelectActivity target;

  public FileSelectActivity_ViewBinding(FileSelectActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FileSelectActivity_ViewBinding(FileSelectActivity target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileSelectActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.handle = null;
  }
}
