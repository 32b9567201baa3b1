/*
 * Connects SettingActivity's bound fields to views under a layout root and sends clicks back to
 * it. The constructor looks up each required id and checks its type. It keeps the seven clickable
 * rows and gives each a debouncing listener that passes the clicked view to the activity's single
 * onViewClicked handler. The cache size text view is bound without a listener. unbind reverses all
 * of this once, nulling the activity's fields and detaching every listener, and it throws if it is
 * called again.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * These views are kept only so unbind can remove the listeners installed on them; the activity's
   * own fields are cleared separately.
   */
  private View accountClickView;
  private View verifyClickView;
  private View vipClickView;
  private View downloadClickView;
  private View cacheClickView;
  private View aboutClickView;
  private View exitClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Every clickable row gets the same three steps. A required lookup throws an exception naming
    // the field and method if the id is absent. A cast is checked against LinearLayout. A listener
    // then forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.set_account, "field 'mSetAccount' and method 'onViewClicked'");
    target.mSetAccount = Utils.castView(view, R.id.set_account, "field 'mSetAccount'", LinearLayout.class);
    accountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 rather than a fixed row lets the handler's switch on the view id pick the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_verify, "field 'mSetVerify' and method 'onViewClicked'");
    target.mSetVerify = Utils.castView(view, R.id.set_verify, "field 'mSetVerify'", LinearLayout.class);
    verifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_vip, "field 'mSetVip' and method 'onViewClicked'");
    target.mSetVip = Utils.castView(view, R.id.set_vip, "field 'mSetVip'", LinearLayout.class);
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_download, "field 'mSetDownload' and method 'onViewClicked'");
    target.mSetDownload = Utils.castView(view, R.id.set_download, "field 'mSetDownload'", LinearLayout.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cache, "field 'mSetCache' and method 'onViewClicked'");
    target.mSetCache = Utils.castView(view, R.id.set_cache, "field 'mSetCache'", LinearLayout.class);
    cacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text, so it is looked up and type-checked in one call and gets no listener or
    // stored click view.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.set_cache_size, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_about, "field 'mSetAbout' and method 'onViewClicked'");
    target.mSetAbout = Utils.castView(view, R.id.set_about, "field 'mSetAbout'", LinearLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit, "field 'mSetExit' and method 'onViewClicked'");
    target.mSetExit = Utils.castView(view, R.id.set_exit, "field 'mSetExit'", LinearLayout.class);
    exitClickView = view;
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
    SettingActivity target = this.target;
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // repeated call hits this exception instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetAccount = null;
    target.mSetVerify = null;
    target.mSetVip = null;
    target.mSetDownload = null;
    target.mSetCache = null;
    target.mCacheSize = null;
    target.mSetAbout = null;
    target.mSetExit = null;

    // Detaching each listener drops that anonymous class's captured reference to the activity.
    accountClickView.setOnClickListener(null);
    accountClickView = null;
    verifyClickView.setOnClickListener(null);
    verifyClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    cacheClickView.setOnClickListener(null);
    cacheClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
  }
}
