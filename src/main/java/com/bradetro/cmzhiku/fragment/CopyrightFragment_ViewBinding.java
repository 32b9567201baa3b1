package com.bradetro.cmzhiku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.AutoViewPager;

public class CopyrightFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private CopyrightFragment target;

  @UiThread
  public CopyrightFragment_ViewBinding(CopyrightFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a view with this id is missing or has
    // the wrong type.
    target.mCopySearch = Utils.findRequiredViewAsType(source, R.id.copy_search, "field 'mCopySearch'", EditText.class);
    target.mCopyTab = Utils.findRequiredViewAsType(source, R.id.copy_tab, "field 'mCopyTab'", TabLayout.class);
    target.mCopyPager = Utils.findRequiredViewAsType(source, R.id.copy_pager, "field 'mCopyPager'", ViewPager.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", AppBarLayout.class);
    target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", AutoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyrightFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCopySearch = null;
    target.mCopyTab = null;
    target.mCopyPager = null;
    target.mBar = null;
    target.auto = null;
  }
}
