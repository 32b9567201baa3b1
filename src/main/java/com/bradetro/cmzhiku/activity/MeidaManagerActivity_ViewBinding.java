/*
 * Butter Knife binding for MeidaManagerActivity: it stores the title bar views and the three media
 * entry TextViews in the activity's fields. Each entry also gets a debouncing click listener that
 * forwards to onViewClicked. The clicked views are kept in this object as well, so unbind can
 * remove their listeners after it nulls the activity's fields.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class MeidaManagerActivity_ViewBinding implements Unbinder {
  private MeidaManagerActivity target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View textClickView;
  private View imageClickView;
  private View videoClickView;

  public MeidaManagerActivity_ViewBinding(MeidaManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can refer to it.
   */
  public MeidaManagerActivity_ViewBinding(final MeidaManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    // Using findRequiredView and then castView, rather than findRequiredViewAsType, keeps the
    // plain View for the listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.media_text, "field 'mText' and method 'onViewClicked'");
    target.mText = Utils.castView(view, R.id.media_text, "field 'mText'", TextView.class);
    textClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after an accepted one, so a
    // quick double tap does not open two upload screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.media_image, "field 'mImage'", TextView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_video, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.media_video, "field 'mVideo'", TextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeidaManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mText = null;
    target.mImage = null;
    target.mVideo = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the unbound activity.
    textClickView.setOnClickListener(null);
    textClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
  }
}
