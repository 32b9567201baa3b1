/*
 * Wires a LibraryFragment1 layout into its fragment: the constructor finds each view by id in the
 * source view, stores it in a fragment field, and sends clicks on the sort image to the fragment's
 * onClick. A lookup throws if its view is missing or of another type. unbind undoes this and works
 * only once per binding.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class LibraryFragment1_ViewBinding implements Unbinder {
  private LibraryFragment1 target;

  /**
   * Kept apart from target.sort so unbind can still remove the listener after the fragment's
   * fields are nulled.
   */
  private View sortView;

  public LibraryFragment1_ViewBinding(final LibraryFragment1 target, View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.lib_search, "field 'mSearch'", EditText.class);
    target.library_tab = Utils.findRequiredViewAsType(source, R.id.library_tab, "field 'library_tab'", TabLayout.class);
    target.library_pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'library_pager'", ViewPager.class);
    // One lookup serves both the sort field and its click listener.
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onClick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    sortView = view;
    // The debouncing listener drops a click that arrives right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LibraryFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mSearch = null;
    target.library_tab = null;
    target.library_pager = null;
    target.sort = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
