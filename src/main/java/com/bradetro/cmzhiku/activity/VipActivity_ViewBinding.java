/*
 * Fills VipActivity's view fields from the layout and sends taps on the open button to its
 * onViewClicked, and unbind undoes both. The constructor looks up each id under the source view
 * and casts it to the field's type, and it fails at once if an id is missing. unbind may run only
 * once after construction. It clears every field and detaches the click listener so the activity
 * no longer holds the views.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.ColumnView;
import com.bradetro.cmzhiku.views.TextImageView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Kept so unbind can remove the click listener without looking the view up again.
   */
  private View openView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id is searched
    // across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextImageView.class);
    target.mVipDate = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'mVipDate'", TextView.class);
    target.mVipPackage = Utils.findRequiredViewAsType(source, R.id.vip_package, "field 'mVipPackage'", ColumnView.class);
    // The open view is fetched untyped first because it has two uses: it is cast into mOpen and
    // also kept in openView for the listener.
    view = Utils.findRequiredView(source, R.id.open, "field 'mOpen' and method 'onViewClicked'");
    target.mOpen = Utils.castView(view, R.id.open, "field 'mOpen'", TextView.class);
    openView = view;
    // The debouncing listener lets near-simultaneous repeat taps through only once, so a double
    // tap calls onViewClicked a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mIcon = null;
    target.mName = null;
    target.mVipDate = null;
    target.mVipPackage = null;
    target.mOpen = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    openView.setOnClickListener(null);
    openView = null;
  }
}
