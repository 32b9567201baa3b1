/*
 * Binds the views of a LibActivity into the activity's fields and wires the title text to the
 * activity's click handler, then undoes both on unbind. Binding must run on the UI thread once the
 * layout is in place, and unbind may be called only once.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class LibActivity_ViewBinding implements Unbinder {
  private LibActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's own
   * mTitleName field has been nulled.
   */
  private View titleNameView;

  @UiThread
  public LibActivity_ViewBinding(LibActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibActivity_ViewBinding(final LibActivity target, View source) {
    this.target = target;

    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = Utils.castView(view, R.id.title_name, "field 'mTitleName'", TextView.class);
    titleNameView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.lib_search, "field 'mSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    LibActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mRec = null;
    target.mSearch = null;

    titleNameView.setOnClickListener(null);
    titleNameView = null;
  }
}
