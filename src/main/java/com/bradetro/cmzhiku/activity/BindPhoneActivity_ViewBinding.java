/*
 * Binds the views of BindPhoneActivity's layout into its fields and sends clicks on the
 * verify-code and register buttons to its onViewClicked(View). The constructor finds each view by
 * id under a root view and keeps the two clickable views so that unbind can detach their listeners
 * later. unbind may run only once, because a second call throws. After it runs, every bound field
 * of the activity is null again.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is how a second unbind call detects that the bindings were
   * already cleared.
   */
  private BindPhoneActivity target;

  /**
   * The verify-code button, kept only so that unbind can remove its click listener.
   */
  private View view2131296584;

  /**
   * The register button, kept for the same reason as the verify-code button.
   */
  private View view2131296596;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type, so a layout change surfaces here rather than as a later null.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRegNumberText = Utils.findRequiredViewAsType(source, R.id.reg_number_text, "field 'mRegNumberText'", EditText.class);
    target.mRegNumber = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'mRegNumber'", LinearLayout.class);
    target.mRegPassText = Utils.findRequiredViewAsType(source, R.id.reg_pass_text, "field 'mRegPassText'", EditText.class);
    target.mRegPass = Utils.findRequiredViewAsType(source, R.id.reg_pass, "field 'mRegPass'", LinearLayout.class);
    target.mRegPass1Text = Utils.findRequiredViewAsType(source, R.id.reg_pass1_text, "field 'mRegPass1Text'", EditText.class);
    target.mRegPass1 = Utils.findRequiredViewAsType(source, R.id.reg_pass1, "field 'mRegPass1'", LinearLayout.class);
    target.mRegVerifyText = Utils.findRequiredViewAsType(source, R.id.reg_verify_text, "field 'mRegVerifyText'", EditText.class);
    // The view is looked up once and then cast separately, because the same instance both fills a
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.reg_get_verify, "field 'mRegGetVerify' and method 'onViewClicked'");
    target.mRegGetVerify = Utils.castView(view, R.id.reg_get_verify, "field 'mRegGetVerify'", TextView.class);
    view2131296584 = view;
    // Butterknife's debouncing listener ignores extra taps that arrive before it re-enables
    // itself, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can tell the verify-code button from the
        // register button.
        target.onViewClicked(p0);
      }
    });
    target.mRegVerify = Utils.findRequiredViewAsType(source, R.id.reg_verify, "field 'mRegVerify'", LinearLayout.class);
    target.mRegInfo = Utils.findRequiredViewAsType(source, R.id.reg_info, "field 'mRegInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mRegNumberText = null;
    target.mRegNumber = null;
    target.mRegPassText = null;
    target.mRegPass = null;
    target.mRegPass1Text = null;
    target.mRegPass1 = null;
    target.mRegVerifyText = null;
    target.mRegGetVerify = null;
    target.mRegVerify = null;
    target.mRegInfo = null;
    target.mRegister = null;

    // Removing the listeners drops the anonymous classes that still point at the activity.
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
