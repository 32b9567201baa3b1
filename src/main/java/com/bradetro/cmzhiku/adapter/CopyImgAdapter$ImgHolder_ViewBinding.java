/*
 * Connects a CopyImgAdapter.ImgHolder's six view fields to the children of its item layout, and
 * releases them later. The constructor resolves each id under source and keeps the holder. unbind
 * nulls the same six fields, and it works only once per binding object.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class CopyImgAdapter$ImgHolder_ViewBinding implements Unbinder {
  private CopyImgAdapter.ImgHolder target;

  @UiThread
  public CopyImgAdapter$ImgHolder_ViewBinding(CopyImgAdapter.ImgHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // mLine has no type argument, so any View type is accepted for this id.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyImgAdapter.ImgHolder target = this.target;
    // The target is nulled by the first unbind, so this check makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mLine = null;
    target.mIcon = null;
    target.mName = null;
    target.mTitle = null;
    target.mPrice = null;
  }
}
