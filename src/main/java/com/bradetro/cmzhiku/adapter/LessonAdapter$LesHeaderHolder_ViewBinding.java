/*
 * Binds the two views of a lesson section header holder to their fields and clears them again on
 * unbind. The constructor fills the fields from the given root view, and unbind may run once
 * afterwards.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TextImageView;

public class LessonAdapter$LesHeaderHolder_ViewBinding implements Unbinder {
  private LessonAdapter.LesHeaderHolder target;

  public LessonAdapter$LesHeaderHolder_ViewBinding(LessonAdapter.LesHeaderHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextImageView.class);
  }

  @Override
  public void unbind() {
    LessonAdapter.LesHeaderHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw here instead of clearing the
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mMore = null;
  }
}
