/*
 * Binds AboutActivity's WebView field from a source view and nulls it again on unbind. The
 * one-argument constructor searches the activity's window decor view, so the content must already
 * be set.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mAboutWeb = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'mAboutWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared next, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutWeb = null;
  }
}
