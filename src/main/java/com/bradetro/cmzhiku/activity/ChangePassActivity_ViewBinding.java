/*
 * Binds the views of ChangePassActivity's layout into its fields and sends taps on the reset
 * button to the activity's no-argument onViewClicked. The constructor finds each required view by
 * id under a root view, failing fast if a view is missing or has the wrong type. It also keeps the
 * one clickable view for later cleanup. unbind clears every bound field and that view's listener,
 * and calling it a second time throws.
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

public class ChangePassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already released.
   */
  private ChangePassActivity target;

  /**
   * The reset button, held only so that unbind can detach its click listener.
   */
  private View view2131296598;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mOldPassText = Utils.findRequiredViewAsType(source, R.id.old_pass_text, "field 'mOldPassText'", EditText.class);
    target.mOldPass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'mOldPass'", LinearLayout.class);
    target.mResetPassText = Utils.findRequiredViewAsType(source, R.id.reset_pass_text, "field 'mResetPassText'", EditText.class);
    target.mResetPass = Utils.findRequiredViewAsType(source, R.id.reset_pass, "field 'mResetPass'", LinearLayout.class);
    target.mResetPass1Text = Utils.findRequiredViewAsType(source, R.id.reset_pass1_text, "field 'mResetPass1Text'", EditText.class);
    target.mResetPass1 = Utils.findRequiredViewAsType(source, R.id.reset_pass1, "field 'mResetPass1'", LinearLayout.class);
    target.mResetInfo = Utils.findRequiredViewAsType(source, R.id.reset_info, "field 'mResetInfo'", LinearLayout.class);
    // Looked up once and used twice: once cast into the mReset field, and once as the target of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    view2131296598 = view;
    // The debouncing listener drops repeat taps that come before it re-enables, which keeps a
    // double tap from sending two password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the reset button is the only view routed to
        // onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // Guards against a second unbind call, which would otherwise call setOnClickListener on an
    // already-null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mOldPassText = null;
    target.mOldPass = null;
    target.mResetPassText = null;
    target.mResetPass = null;
    target.mResetPass1Text = null;
    target.mResetPass1 = null;
    target.mResetInfo = null;
    target.mReset = null;

    // Detaching the listener removes the last reference from the button back to the activity.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
