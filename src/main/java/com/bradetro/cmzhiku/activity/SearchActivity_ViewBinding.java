/*
 * Binds the search screen's views to fields on a SearchActivity and routes taps on the back and go
 * icons to its onViewClicked handler. The constructor looks up each view under a root view, and
 * the two clickable views are kept so unbind can detach their listeners. unbind clears every bound
 * field and may run only once per binding; a second call throws.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.views.FlowLayout;
import com.bradetro.cmzhiku.views.TextImageView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View view2131296305;

  private View view2131296414;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296305 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before passing one
    // on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'mGo' and method 'onViewClicked'");
    target.mGo = Utils.castView(view, R.id.go, "field 'mGo'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", LinearLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlowLayout'", FlowLayout.class);
    target.flowIcon = Utils.findRequiredViewAsType(source, R.id.flow_icon, "field 'flowIcon'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mGo = null;
    target.mSearch = null;
    target.mTitle = null;
    target.mRec = null;
    target.mFlowLayout = null;
    target.flowIcon = null;
    target.clear = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held through
    // target.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
