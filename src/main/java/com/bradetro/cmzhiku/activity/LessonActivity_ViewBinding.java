/*
 * Butter Knife binding for LessonActivity: the constructor looks up four required views under the
 * given root and assigns them to the activity's fields, and unbind clears those fields and the
 * target reference. Binding must happen before the fields are used, and unbind may run only once
 * afterwards.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  public LessonActivity_ViewBinding(LessonActivity target) {
    // Uses the window's decor view as the root so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LessonActivity_ViewBinding(LessonActivity target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LessonActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
  }
}
