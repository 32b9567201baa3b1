/*
 * Looks up ScoreAdapter.ViewHolder's divider, title and score views in the item view by id when
 * constructed. Each lookup fails with an IllegalStateException naming the field if that view is
 * missing or mistyped, and unbind nulls all three again.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class ScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ViewHolder target;

  public ScoreAdapter$ViewHolder_ViewBinding(ScoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAdapter.ViewHolder target = this.target;
    // The first unbind nulls this.target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivide = null;
    target.mTitle = null;
    target.mScore = null;
  }
}
