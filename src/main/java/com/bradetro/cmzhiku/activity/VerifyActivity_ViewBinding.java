/*
 * Fills VerifyActivity's annotated fields with views found by id and sends taps on the ver_per and
 * ver_org rows to its onViewClicked. References to the two clickable views are kept here so that
 * unbind, called once, can null the fields and detach the listeners.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View viewVerPer;

  private View viewVerOrg;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // With no source view given, ids are searched under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ver_per, "field 'mVerPer' and method 'onViewClicked'");
    target.mVerPer = Utils.castView(view, R.id.ver_per, "field 'mVerPer'", LinearLayout.class);
    viewVerPer = view;
    // The debouncing listener ignores taps repeated before the main thread re-enables it, so a
    // quick double tap opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ver_org, "field 'mVerOrg' and method 'onViewClicked'");
    target.mVerOrg = Utils.castView(view, R.id.ver_org, "field 'mVerOrg'", LinearLayout.class);
    viewVerOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mVerPer = null;
    target.mVerOrg = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewVerPer.setOnClickListener(null);
    viewVerPer = null;
    viewVerOrg.setOnClickListener(null);
    viewVerOrg = null;
  }
}
