/*
 * Looks up the background image, title, description and price views of a lesson list row, stores
 * them in the holder's fields, and nulls them again on unbind. Unbind is valid only once per
 * binding.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class LessonAdapter$LesItemHolder_ViewBinding implements Unbinder {
  private LessonAdapter.LesItemHolder target;

  public LessonAdapter$LesItemHolder_ViewBinding(LessonAdapter.LesItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or holds another widget class, so
    // the layout and the holder must stay in step.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonAdapter.LesItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mTitle = null;
    target.mDes = null;
    target.mPrice = null;
  }
}
