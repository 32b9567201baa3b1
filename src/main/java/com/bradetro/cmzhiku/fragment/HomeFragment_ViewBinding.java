/*
 * Looks up the five view fields of HomeFragment in a root view by id and assigns them, then sets
 * them back to null on unbind.
 */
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mHomeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'mHomeSearch'", EditText.class);
    target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mHomeTab'", TabLayout.class);
    target.mHomePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mHomePager'", ViewPager.class);
    target.autoViewPager = Utils.findRequiredViewAsType(source, R.id.auto, "field 'autoViewPager'", AutoViewPager.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views.
    target.mHomeSearch = null;
    target.mHomeTab = null;
    target.mHomePager = null;
    target.autoViewPager = null;
    target.mBar = null;
  }
}
