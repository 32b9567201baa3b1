/*
 * Connects a CollectMediaRecAdapter.TextHolder's view fields to the children of its text-style
 * item layout, and clears them when unbind is called. The constructor resolves all nine ids under
 * source, casts each to the field's widget type and remembers the holder. unbind reverses this
 * exactly once: it drops the holder reference and nulls every field it set.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TagView;

public class CollectMediaRecAdapter$TextHolder_ViewBinding implements Unbinder {
  private CollectMediaRecAdapter.TextHolder target;

  @UiThread
  public CollectMediaRecAdapter$TextHolder_ViewBinding(CollectMediaRecAdapter.TextHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mDoc = Utils.findRequiredViewAsType(source, R.id.doc, "field 'mDoc'", ImageView.class);
    target.mDocTitle = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'mDocTitle'", TextView.class);
    // mDocCon and mDoc are ImageViews while mDocTitle is a TextView, so the layout must use
    // matching widget types for these ids.
    target.mDocCon = Utils.findRequiredViewAsType(source, R.id.doc_con, "field 'mDocCon'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TagView.class);
  }

  @Override
  public void unbind() {
    CollectMediaRecAdapter.TextHolder target = this.target;
    // Clearing target before the fields makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mDoc = null;
    target.mDocTitle = null;
    target.mDocCon = null;
    target.mIcon = null;
    target.mName = null;
    target.mPrice = null;
    target.mTag = null;
  }
}
