/*
 * Finds five views of a LibraryFragment layout by id and stores them in the fragment's fields, and
 * unbind sets them back to null. No listeners are attached, so unbind has only fields to clear. A
 * second unbind throws.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.views.ColumnView;
import com.bradetro.cmzhiku.views.RadioView;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    // Lookups run in order. If one id is missing, the constructor throws and the fields set before
    // it stay set.
    target.colView = Utils.findRequiredViewAsType(source, R.id.lib_col, "field 'colView'", ColumnView.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.lib_search, "field 'mSearch'", EditText.class);
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", RadioView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the bindings as cleared, and the next call fails at the check above.
    this.target = null;

    target.colView = null;
    target.mRec = null;
    target.mSearch = null;
    target.mRadio = null;
    target.mBar = null;
  }
}
