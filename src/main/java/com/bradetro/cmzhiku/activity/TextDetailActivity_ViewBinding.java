/*
 * Looks up the views of a TextDetailActivity layout by id, stores them in the activity's fields,
 * and routes clicks on the title-left and handle views to the activity's onViewClicked. The
 * constructor does the binding, so the fields are only usable after it runs. Calling unbind clears
 * the fields and both listeners, and it may be called only once per binding.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class TextDetailActivity_ViewBinding implements Unbinder {
  private TextDetailActivity target;

  /**
   * Kept so unbind can still reach the view and remove its click listener after the activity's
   * field has been nulled.
   */
  private View viewTitleLeft;

  private View viewHandle;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public TextDetailActivity_ViewBinding(TextDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextDetailActivity_ViewBinding(final TextDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'mTitleLeft' and method 'onViewClicked'");
    target.mTitleLeft = Utils.castView(view, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.handle, "field 'mHandle' and method 'onViewClicked'");
    target.mHandle = Utils.castView(view, R.id.handle, "field 'mHandle'", ImageView.class);
    viewHandle = view;
    // Both views share one handler, so onViewClicked must tell them apart from the clicked view,
    // for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TextDetailActivity target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mPrice = null;
    target.mDes = null;
    target.mWeb = null;
    target.mHandle = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewHandle.setOnClickListener(null);
    viewHandle = null;
  }
}
