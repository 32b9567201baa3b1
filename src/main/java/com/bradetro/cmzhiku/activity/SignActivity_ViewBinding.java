/*
 * Binds SignActivity's icon, back row and score view from a layout root and sends back-row clicks
 * to the activity's no-argument onViewClicked. Only the back row gets a listener, so it is the
 * only view kept for unbind. unbind clears the three fields, detaches that listener and throws if
 * the binding was already cleared.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.SignView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View signBackClickView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mSignIcon = Utils.findRequiredViewAsType(source, R.id.sign_icon, "field 'mSignIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_back, "field 'mSignBack' and method 'onViewClicked'");
    target.mSignBack = Utils.castView(view, R.id.sign_back, "field 'mSignBack'", LinearLayout.class);
    signBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view because only one row is wired to it.
        target.onViewClicked();
      }
    });
    // The score view must be a SignView; a different type in the layout fails at this checked
    // lookup.
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", SignView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Nulling target here makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignIcon = null;
    target.mSignBack = null;
    target.mScore = null;

    signBackClickView.setOnClickListener(null);
    signBackClickView = null;
  }
}
