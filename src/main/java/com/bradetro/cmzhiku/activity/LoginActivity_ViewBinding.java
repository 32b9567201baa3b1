/*
 * Binds each annotated LoginActivity field to its view in the activity's layout and attaches
 * debouncing click listeners to the five clickable views, each of which calls the activity's
 * onViewClicked with the clicked view. The views that carry a listener are also kept in fields of
 * this class, so unbind can remove the listeners after nulling the activity's fields. Binding must
 * run on the UI thread once the layout is in place, and unbind may be called only once.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these five fields keeps a view that received a listener, so unbind can detach the
   * listener without going through the target's fields.
   */
  private View registerView;

  private View loginView;

  private View forgetView;

  private View qqView;

  private View wechatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming both the field and the method when the id is
    // missing. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.login_register, "field 'mLoginRegister' and method 'onViewClicked'");
    target.mLoginRegister = Utils.castView(view, R.id.login_register, "field 'mLoginRegister'", ImageView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can switch on its id. The debouncing base
        // class drops rapid repeat clicks.
        target.onViewClicked(p0);
      }
    });
    // Fields without a listener are found and cast in one step.
    target.mLoginNumberText = Utils.findRequiredViewAsType(source, R.id.login_number_text, "field 'mLoginNumberText'", EditText.class);
    target.mLoginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'mLoginNumber'", LinearLayout.class);
    target.mLoginPassText = Utils.findRequiredViewAsType(source, R.id.login_pass_text, "field 'mLoginPassText'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'mLoginForget' and method 'onViewClicked'");
    target.mLoginForget = Utils.castView(view, R.id.login_forget, "field 'mLoginForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginDivide = Utils.findRequiredViewAsType(source, R.id.login_divide, "field 'mLoginDivide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onViewClicked'");
    target.mLoginQq = Utils.castView(view, R.id.login_qq, "field 'mLoginQq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mLoginWechat' and method 'onViewClicked'");
    target.mLoginWechat = Utils.castView(view, R.id.login_wechat, "field 'mLoginWechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginRegister = null;
    target.mLoginNumberText = null;
    target.mLoginNumber = null;
    target.mLoginPassText = null;
    target.mLoginPassword = null;
    target.mLogin = null;
    target.mLoginForget = null;
    target.mLoginDivide = null;
    target.mLoginQq = null;
    target.mLoginWechat = null;
    target.mInfo = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // captured as the final target parameter.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
