/*
 * Wires PolicyActivity's web view and confirm button to its fields and sends the button's clicks
 * to onViewClicked, then undoes both on unbind. The lookups run in the constructor, so the
 * activity's content view must already be set when the binding is created, and unbind may run only
 * once.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  private View sureClickView;

  /**
   * Searches the window's decor view, so the whole content hierarchy is covered.
   */
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    target.mAboutWeb = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'mAboutWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    // Kept so unbind can detach the listener, whose anonymous class holds a reference to the
    // activity.
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutWeb = null;
    target.sure = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
