/*
 * Butter Knife binding for NewsMenuHandleActivity: it looks up the title bar views and the two
 * LinearLayouts for shown and hidden tags, assigns them to the activity, and unbind nulls them
 * again. The layouts must be bound before initData calls fresh, which clears and refills them.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class NewsMenuHandleActivity_ViewBinding implements Unbinder {
  private NewsMenuHandleActivity target;

  public NewsMenuHandleActivity_ViewBinding(NewsMenuHandleActivity target) {
    // Uses the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public NewsMenuHandleActivity_ViewBinding(NewsMenuHandleActivity target, View source) {
    this.target = target;

    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mShown = Utils.findRequiredViewAsType(source, R.id.shown, "field 'mShown'", LinearLayout.class);
    target.mHidden = Utils.findRequiredViewAsType(source, R.id.hidden, "field 'mHidden'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsMenuHandleActivity target = this.target;
    // Throws on a second unbind, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mShown = null;
    target.mHidden = null;
  }
}
