/*
 * Fills the view fields of CouponAdapter.ViewHolder from a coupon row and nulls them on unbind.
 * The constructor and unbind touch the same six fields, and they must stay in step when a view is
 * added or removed. Like the other bindings, it can be unbound once, and a second unbind throws
 * IllegalStateException.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TagView;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, naming the field.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mCondition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'mCondition'", TextView.class);
    // mDivide needs no particular class, so it is looked up as a plain View.
    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TagView.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a later unbind hit the check above.
    this.target = null;

    target.mPrice = null;
    target.mCondition = null;
    target.mDivide = null;
    target.mTitle = null;
    target.mDate = null;
    target.mTag = null;
  }
}
