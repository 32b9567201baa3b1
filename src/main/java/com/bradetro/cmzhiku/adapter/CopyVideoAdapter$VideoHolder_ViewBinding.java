/*
 * Copies the views of one video list row into the fields of CopyVideoAdapter.VideoHolder, and
 * clears them again later. The constructor looks up each view by its id inside the row view and
 * stores it on the holder. Calling unbind drops the holder reference and nulls every field, so the
 * views are no longer held. Each binding can be unbound once; a second call throws.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TextImageView;

public class CopyVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private CopyVideoAdapter.VideoHolder target;

  public CopyVideoAdapter$VideoHolder_ViewBinding(CopyVideoAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another class. The holder therefore never ends up with a required view left null.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // mLine is fetched as a plain View, with no class check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", TextImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextImageView.class);
  }

  @Override
  public void unbind() {
    CopyVideoAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the null check above
    // instead of running twice.
    this.target = null;

    target.mBg = null;
    target.mTitle = null;
    target.mDate = null;
    target.mLine = null;
    target.mIcon = null;
    target.mName = null;
    target.mPrice = null;
    target.mSize = null;
    target.mCount = null;
  }
}
