/*
 * Binds PriceRecAdapter.ItemHolder's mTitle to the title view of its item view when constructed,
 * and unbind clears it again.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class PriceRecAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PriceRecAdapter.ItemHolder target;

  public PriceRecAdapter$ItemHolder_ViewBinding(PriceRecAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceRecAdapter.ItemHolder target = this.target;
    // The first call nulls this.target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
