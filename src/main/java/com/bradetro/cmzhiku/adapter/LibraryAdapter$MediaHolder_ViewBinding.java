/*
 * Attaches five views of a library media row (background, tag, title, description and file-kind
 * icon) to the holder's fields, and detaches them on unbind.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class LibraryAdapter$MediaHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.MediaHolder target;

  public LibraryAdapter$MediaHolder_ViewBinding(LibraryAdapter.MediaHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched widget class makes construction throw, with the field named in
    // the message.
    target.mMediaBg = Utils.findRequiredViewAsType(source, R.id.media_bg, "field 'mMediaBg'", ImageView.class);
    target.mMediaTag = Utils.findRequiredViewAsType(source, R.id.media_tag, "field 'mMediaTag'", TextView.class);
    target.mMediaTitle = Utils.findRequiredViewAsType(source, R.id.media_title, "field 'mMediaTitle'", TextView.class);
    target.mMediaDes = Utils.findRequiredViewAsType(source, R.id.media_des, "field 'mMediaDes'", TextView.class);
    target.mLibKind = Utils.findRequiredViewAsType(source, R.id.lib_kind, "field 'mLibKind'", ImageView.class);
  }

  @Override
  public void unbind() {
    LibraryAdapter.MediaHolder target = this.target;
    // Nulling target first means a repeated unbind fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaBg = null;
    target.mMediaTag = null;
    target.mMediaTitle = null;
    target.mMediaDes = null;
    target.mLibKind = null;
  }
}
