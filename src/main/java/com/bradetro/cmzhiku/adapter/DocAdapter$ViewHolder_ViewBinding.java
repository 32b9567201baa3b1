/*
 * Binds the icon, name and check views of a DocAdapter row into its ViewHolder, and nulls them on
 * unbind. Lookups throw if an id is missing or has the wrong class. A second unbind throws
 * IllegalStateException.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class DocAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocAdapter.ViewHolder target;

  public DocAdapter$ViewHolder_ViewBinding(DocAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // mCheck is the selection mark that DocAdapter shows only while edit mode is on.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    DocAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mCheck = null;
  }
}
