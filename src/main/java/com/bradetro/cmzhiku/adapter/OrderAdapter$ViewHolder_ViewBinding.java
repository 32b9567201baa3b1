/*
 * Connects each view field of an OrderAdapter.ViewHolder to its child in the item view by resource
 * id, and routes clicks on the delete and go views to the holder's one onViewClicked method. The
 * constructor does every lookup and wires both listeners at once, and unbind undoes all of it.
 * Unbind must therefore follow the constructor and may run only once.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TagView;
import com.bradetro.cmzhiku.views.TextImageView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  /**
   * Keeps the delete view so unbind can still detach its click listener after the holder's mDelete
   * field has been nulled.
   */
  private View view2131296361;

  /**
   * Same role for the go view.
   */
  private View view2131296414;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field when the id is missing or
   * has the wrong view type, so the layout must contain every id used here.
   */
  public OrderAdapter$ViewHolder_ViewBinding(final OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSinglePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'mSinglePrice'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
    view2131296361 = view;
    // The debouncing wrapper drops rapid repeated clicks before forwarding, and it passes the
    // clicked view p0 on, which lets one onViewClicked method serve both delete and go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'mGo' and method 'onViewClicked'");
    target.mGo = Utils.castView(view, R.id.go, "field 'mGo'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TagView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // The next line nulls this.target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mDate = null;
    target.mSinglePrice = null;
    target.mLine = null;
    target.mOrderNumber = null;
    target.mTotalPrice = null;
    target.mMore = null;
    target.mDelete = null;
    target.mGo = null;
    target.mTag = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
