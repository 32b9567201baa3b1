/*
 * Fills the three view fields of a VideoDetailAdapter ViewHolder from its item view, and clears
 * them again on unbind.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class VideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoDetailAdapter.ViewHolder target;

  public VideoDetailAdapter$ViewHolder_ViewBinding(VideoDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field in the error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mInfo = null;
  }
}
