/*
 * Binds VerifyDetailActivity's title bar, number label, name and id inputs with their rows, two
 * card images, a reset_info row and a reset label to views found by id. Only card_for, card_bg and
 * reset get click listeners, and each one forwards the clicked view to the activity's
 * onViewClicked so the activity can switch on its id. The three clickable views are also kept here
 * so that unbind can detach their listeners. unbind nulls every bound field and throws if it is
 * called twice.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class VerifyDetailActivity_ViewBinding implements Unbinder {
  private VerifyDetailActivity target;

  private View viewCardFor;

  private View viewCardBg;

  private View viewReset;

  @UiThread
  public VerifyDetailActivity_ViewBinding(VerifyDetailActivity target) {
    // The decor view is the search root, so this form needs the activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyDetailActivity_ViewBinding(final VerifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at this point, so the layout must hold all twelve
    // bound ids.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mVerNameText = Utils.findRequiredViewAsType(source, R.id.ver_name_text, "field 'mVerNameText'", EditText.class);
    target.mVerName = Utils.findRequiredViewAsType(source, R.id.ver_name, "field 'mVerName'", LinearLayout.class);
    target.mVerIdText = Utils.findRequiredViewAsType(source, R.id.ver_id_text, "field 'mVerIdText'", EditText.class);
    target.mVerId = Utils.findRequiredViewAsType(source, R.id.ver_id, "field 'mVerId'", LinearLayout.class);
    // findRequiredView then castView split the lookup so the same view object can be stored in the
    // field, kept in viewCardFor and given a listener.
    view = Utils.findRequiredView(source, R.id.card_for, "field 'mCardFor' and method 'onViewClicked'");
    target.mCardFor = Utils.castView(view, R.id.card_for, "field 'mCardFor'", ImageView.class);
    viewCardFor = view;
    // Debouncing drops repeat taps that come before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_bg, "field 'mCardBg' and method 'onViewClicked'");
    target.mCardBg = Utils.castView(view, R.id.card_bg, "field 'mCardBg'", ImageView.class);
    viewCardBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reset_info is bound as a plain field with no listener, unlike the reset label after it.
    target.mResetInfo = Utils.findRequiredViewAsType(source, R.id.reset_info, "field 'mResetInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyDetailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mVerNameText = null;
    target.mVerName = null;
    target.mVerIdText = null;
    target.mVerId = null;
    target.mCardFor = null;
    target.mCardBg = null;
    target.mResetInfo = null;
    target.mReset = null;

    // Only the three views that received listeners are detached, since the others never had one.
    viewCardFor.setOnClickListener(null);
    viewCardFor = null;
    viewCardBg.setOnClickListener(null);
    viewCardBg = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
