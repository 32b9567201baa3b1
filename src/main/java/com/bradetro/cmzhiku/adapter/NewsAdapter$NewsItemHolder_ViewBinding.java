/*
 * Binds the title, icon and description views of a news row into the holder and releases them on
 * unbind, which may be called only once.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class NewsAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsItemHolder target;

  public NewsAdapter$NewsItemHolder_ViewBinding(NewsAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    // Lookups run in order, so a missing title id throws before the icon or description fields are
    // touched.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
    target.mDes = null;
  }
}
