/*
 * Connects a CollectMediaRecAdapter.ImgHolder's view fields to the child views of its item layout,
 * and disconnects them again. The constructor looks up each id under source, stores the views on
 * the holder and keeps the holder as the target. unbind then nulls those same fields and forgets
 * the target. Each binding object can unbind only once.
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

public class CollectMediaRecAdapter$ImgHolder_ViewBinding implements Unbinder {
  private CollectMediaRecAdapter.ImgHolder target;

  @UiThread
  public CollectMediaRecAdapter$ImgHolder_ViewBinding(CollectMediaRecAdapter.ImgHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // mLine is fetched without a type argument, so it stays a plain View rather than being cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TagView.class);
  }

  @Override
  public void unbind() {
    CollectMediaRecAdapter.ImgHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mLine = null;
    target.mIcon = null;
    target.mName = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mTag = null;
  }
}
