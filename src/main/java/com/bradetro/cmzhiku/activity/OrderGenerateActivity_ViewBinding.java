/*
 * Connects OrderGenerateActivity's @BindView fields and its @OnClick handler to views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id, casts it and
 * assigns it to the activity. For buy and coupon it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind runs once: it clears the
 * target, nulls every field and removes both listeners.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class OrderGenerateActivity_ViewBinding implements Unbinder {
  private OrderGenerateActivity target;

  private View mBuyView;

  private View mCouponView;

  @UiThread
  public OrderGenerateActivity_ViewBinding(OrderGenerateActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGenerateActivity_ViewBinding(final OrderGenerateActivity target, View source) {
    this.target = target;

    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    View view;
    // buy is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and kept in mBuyView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onViewClicked'");
    target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", TextView.class);
    mBuyView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has run, which keeps
    // a quick double tap from posting two order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onViewClicked'");
    target.mCoupon = Utils.castView(view, R.id.coupon, "field 'mCoupon'", TextView.class);
    mCouponView = view;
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
    OrderGenerateActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mIcon = null;
    target.mName = null;
    target.mInfo = null;
    target.mBuy = null;
    target.mPrice = null;
    target.mCoupon = null;

    // Removing the listeners drops the views' references back to the activity through the
    // handlers.
    mBuyView.setOnClickListener(null);
    mBuyView = null;
    mCouponView.setOnClickListener(null);
    mCouponView = null;
  }
}
