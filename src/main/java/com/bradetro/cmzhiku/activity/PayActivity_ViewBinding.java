/*
 * Wires PayActivity's views to its fields and routes four clickable views to its onViewClicked.
 * The constructor finds the background, title, price and recommend views by id. For ali, wechat,
 * bank and buy it also stores the found view, casts it into the activity field and attaches a
 * DebouncingOnClickListener, and all four share the same handler. unbind clears target, nulls the
 * nine fields, detaches the four listeners, and throws if called a second time.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TextImageView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View mAliView;

  private View mWechatView;

  private View mBankView;

  private View mBuyView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // mBg is bound as a plain View with no cast, so any view class under the bg id satisfies it.
    target.mBg = Utils.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    // price and recommend must be the app's TextImageView; a view of another class under these ids
    // makes the cast fail while binding.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextImageView.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'mRecommend'", TextImageView.class);
    View view;
    // Each clickable view is kept in its own field because unbind needs the original View to clear
    // its listener after the activity fields are nulled.
    view = Utils.findRequiredView(source, R.id.ali, "field 'mAli' and method 'onViewClicked'");
    target.mAli = Utils.castView(view, R.id.ali, "field 'mAli'", ImageView.class);
    mAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and it is the only thing that lets the shared
        // handler tell the four sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "field 'mWechat' and method 'onViewClicked'");
    target.mWechat = Utils.castView(view, R.id.wechat, "field 'mWechat'", ImageView.class);
    mWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "field 'mBank' and method 'onViewClicked'");
    target.mBank = Utils.castView(view, R.id.bank, "field 'mBank'", ImageView.class);
    mBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onViewClicked'");
    target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", TextView.class);
    mBuyView = view;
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.mBg = null;
    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mPrice = null;
    target.mRecommend = null;
    target.mAli = null;
    target.mWechat = null;
    target.mBank = null;
    target.mBuy = null;

    mAliView.setOnClickListener(null);
    mAliView = null;
    mWechatView.setOnClickListener(null);
    mWechatView = null;
    mBankView.setOnClickListener(null);
    mBankView = null;
    mBuyView.setOnClickListener(null);
    mBuyView = null;
  }
}
