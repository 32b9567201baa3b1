/*
 * Binds fourteen RegisterActivity fields to views in the layout and routes clicks on the get-code
 * and register buttons to the activity's onViewClicked, which tells them apart by view id. All
 * lookups happen in the constructor, so a missing id fails at once with an exception that names
 * the field. unbind clears every field and detaches both listeners, and it throws if the binding
 * was already cleared.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getVerifyClickView;

  private View registerClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mRegNumberText = Utils.findRequiredViewAsType(source, R.id.reg_number_text, "field 'mRegNumberText'", EditText.class);
    target.mRegNumber = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'mRegNumber'", LinearLayout.class);
    target.mRegNickText = Utils.findRequiredViewAsType(source, R.id.reg_nick_text, "field 'mRegNickText'", EditText.class);
    target.mRegNick = Utils.findRequiredViewAsType(source, R.id.reg_nick, "field 'mRegNick'", LinearLayout.class);
    target.mRegPassText = Utils.findRequiredViewAsType(source, R.id.reg_pass_text, "field 'mRegPassText'", EditText.class);
    target.mRegPass = Utils.findRequiredViewAsType(source, R.id.reg_pass, "field 'mRegPass'", LinearLayout.class);
    target.mRegPass1Text = Utils.findRequiredViewAsType(source, R.id.reg_pass1_text, "field 'mRegPass1Text'", EditText.class);
    target.mRegPass1 = Utils.findRequiredViewAsType(source, R.id.reg_pass1, "field 'mRegPass1'", LinearLayout.class);
    target.mRegVerifyText = Utils.findRequiredViewAsType(source, R.id.reg_verify_text, "field 'mRegVerifyText'", EditText.class);
    // One lookup serves both the field and the listener, so the cast field and the click handler
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.reg_get_verify, "field 'mRegGetVerify' and method 'onViewClicked'");
    target.mRegGetVerify = Utils.castView(view, R.id.reg_get_verify, "field 'mRegGetVerify'", TextView.class);
    // Saved so unbind can remove the listener that captures the activity.
    getVerifyClickView = view;
    // The debouncing listener ignores further clicks on any view that uses it until the main
    // thread has posted back, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.mRegVerify = Utils.findRequiredViewAsType(source, R.id.reg_verify, "field 'mRegVerify'", LinearLayout.class);
    target.mRegInfo = Utils.findRequiredViewAsType(source, R.id.reg_info, "field 'mRegInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegNumberText = null;
    target.mRegNumber = null;
    target.mRegNickText = null;
    target.mRegNick = null;
    target.mRegPassText = null;
    target.mRegPass = null;
    target.mRegPass1Text = null;
    target.mRegPass1 = null;
    target.mRegVerifyText = null;
    target.mRegGetVerify = null;
    target.mRegVerify = null;
    target.mRegInfo = null;
    target.mRegister = null;
    target.mLogin = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    getVerifyClickView.setOnClickListener(null);
    getVerifyClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
