/*
 * Binds the password-reset screen's views to fields of a ResetPassActivity and sends clicks on two
 * of them to its onViewClicked. The constructor finds each view by id under the given root and
 * stores it on the activity. It also keeps the two clickable views here so that unbind can remove
 * their listeners. Unbind may run once: it nulls the activity's view fields and detaches both
 * listeners.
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

public class ResetPassActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ResetPassActivity target;

  private View view2131296599;

  private View view2131296598;

  /**
   * Searches under the window's decor view, so this works only after the activity's content view
   * has been set.
   */
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassActivity_ViewBinding(final ResetPassActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.mResetNumberText = Utils.findRequiredViewAsType(source, R.id.reset_number_text, "field 'mResetNumberText'", EditText.class);
    target.mResetNumber = Utils.findRequiredViewAsType(source, R.id.reset_number, "field 'mResetNumber'", LinearLayout.class);
    target.mResetPassText = Utils.findRequiredViewAsType(source, R.id.reset_pass_text, "field 'mResetPassText'", EditText.class);
    target.mResetPass = Utils.findRequiredViewAsType(source, R.id.reset_pass, "field 'mResetPass'", LinearLayout.class);
    target.mResetPass1Text = Utils.findRequiredViewAsType(source, R.id.reset_pass1_text, "field 'mResetPass1Text'", EditText.class);
    target.mResetPass1 = Utils.findRequiredViewAsType(source, R.id.reset_pass1, "field 'mResetPass1'", LinearLayout.class);
    target.mResetVerifyText = Utils.findRequiredViewAsType(source, R.id.reset_verify_text, "field 'mResetVerifyText'", EditText.class);
    // Fetched as a plain View so that one reference can be cast into the field and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.reset_get_verify, "field 'mResetGetVerify' and method 'onViewClicked'");
    target.mResetGetVerify = Utils.castView(view, R.id.reset_get_verify, "field 'mResetGetVerify'", TextView.class);
    view2131296599 = view;
    // Both listeners call the same onViewClicked, which must tell the buttons apart by the clicked
    // view. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mResetVerify = Utils.findRequiredViewAsType(source, R.id.reset_verify, "field 'mResetVerify'", LinearLayout.class);
    target.mResetInfo = Utils.findRequiredViewAsType(source, R.id.reset_info, "field 'mResetInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassActivity target = this.target;
    // A second unbind fails here instead of clearing state that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetNumberText = null;
    target.mResetNumber = null;
    target.mResetPassText = null;
    target.mResetPass = null;
    target.mResetPass1Text = null;
    target.mResetPass1 = null;
    target.mResetVerifyText = null;
    target.mResetGetVerify = null;
    target.mResetVerify = null;
    target.mResetInfo = null;
    target.mReset = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
