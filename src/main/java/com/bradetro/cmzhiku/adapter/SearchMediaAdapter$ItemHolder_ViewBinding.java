/*
 * Finds SearchMediaAdapter.ItemHolder's rank badge and title in the item view by id at
 * construction. It throws an IllegalStateException naming the field if either id is missing or has
 * another view type, and unbind clears both.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.RankView;

public class SearchMediaAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SearchMediaAdapter.ItemHolder target;

  public SearchMediaAdapter$ItemHolder_ViewBinding(SearchMediaAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mRankView = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRankView'", RankView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMediaAdapter.ItemHolder target = this.target;
    // Nulling this.target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankView = null;
    target.mTitle = null;
  }
}
