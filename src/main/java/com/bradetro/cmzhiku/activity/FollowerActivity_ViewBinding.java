/*
 * Connects FollowerActivity's views to its fields and routes clicks on the back arrow and the
 * follow button to onViewClicked; unbind undoes both. The constructor looks up each required view
 * under the given root and stores it on the target. It keeps the two clickable views in fields so
 * unbind can detach their listeners later.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.views.FollowView;

public class FollowerActivity_ViewBinding implements Unbinder {
  private FollowerActivity target;

  private View view2131296449;

  private View view2131296404;

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerActivity_ViewBinding(final FollowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", ImageView.class);
    view2131296449 = view;
    // DebouncingOnClickListener merges rapid repeated clicks into one before forwarding, which
    // limits duplicate follow requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onViewClicked'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", FollowView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerActivity target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mFollow = null;
    target.mIcon = null;
    target.mRec = null;
    target.name = null;
    target.mDes = null;
    target.mAppbar = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
