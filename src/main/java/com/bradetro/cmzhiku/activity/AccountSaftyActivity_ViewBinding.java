/*
 * Connects the account-security screen's views to the activity's fields and sends taps on five
 * rows (phone, info, password, QQ, WeChat) to the activity's single onViewClicked handler; unbind
 * undoes all of it. The constructor looks up every view by id under a root view, assigns it to the
 * activity field, and, for clickable rows, also keeps the view privately and attaches a debounced
 * click listener. unbind clears the activity fields, then detaches each stored listener. One
 * binding instance serves one bind/unbind cycle.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TextImageView;

public class AccountSaftyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  private AccountSaftyActivity target;

  /**
   * The clickable rows are kept apart from the activity's fields, so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View phoneView;
  private View infoView;
  private View passView;
  private View qqView;
  private View wechatView;

  public AccountSaftyActivity_ViewBinding(AccountSaftyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSaftyActivity_ViewBinding(final AccountSaftyActivity target, View source) {
    this.target = target;

    // If an id is missing or has another view type, the lookup throws an exception that names the
    // quoted field, so a layout mismatch fails at bind time rather than at first use.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextImageView.class);
    // For each clickable row the same local is reused: find the view, cast it into the activity
    // field, keep it for unbind, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", LinearLayout.class);
    phoneView = view;
    // All five rows call the same onViewClicked, which has to tell them apart by the clicked
    // view's id; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "field 'mInfo' and method 'onViewClicked'");
    target.mInfo = Utils.castView(view, R.id.info, "field 'mInfo'", LinearLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'mPass' and method 'onViewClicked'");
    target.mPass = Utils.castView(view, R.id.pass, "field 'mPass'", LinearLayout.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQqText = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'mQqText'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.qq, "field 'mQq' and method 'onViewClicked'");
    target.mQq = Utils.castView(view, R.id.qq, "field 'mQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWechatText = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'mWechatText'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat, "field 'mWechat' and method 'onViewClicked'");
    target.mWechat = Utils.castView(view, R.id.wechat, "field 'mWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSaftyActivity target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mPhoneText = null;
    target.mPhone = null;
    target.mInfo = null;
    target.mPass = null;
    target.mQqText = null;
    target.mQq = null;
    target.mWechatText = null;
    target.mWechat = null;

    // Removing the listeners drops the anonymous instances that capture the activity, so the views
    // no longer hold a reference to it.
    phoneView.setOnClickListener(null);
    phoneView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    passView.setOnClickListener(null);
    passView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
