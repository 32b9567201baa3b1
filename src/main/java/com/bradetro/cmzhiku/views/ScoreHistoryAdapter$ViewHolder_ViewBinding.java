/*
 * Butter Knife binding that finds three text views in an item view and stores them in the holder's
 * fields. unbind clears those fields and the held holder, so it can run only once.
 */
package com.bradetro.cmzhiku.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class ScoreHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreHistoryAdapter.ViewHolder target;

  public ScoreHistoryAdapter$ViewHolder_ViewBinding(ScoreHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreHistoryAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDate = null;
    target.mCount = null;
  }
}
