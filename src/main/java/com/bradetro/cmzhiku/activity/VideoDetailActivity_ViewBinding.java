/*
 * Connects the detail screen's layout views to fields of a VideoDetailActivity and routes clicks
 * on two of those views back to it. The constructor looks up each required view under a root view,
 * assigns it to the activity, and attaches click listeners. It keeps the two clickable views in
 * fields so that unbind can later detach their listeners. unbind then clears every assigned
 * activity field and may be called only once.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TextImageView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back view.
   */
  private View view2131296305;

  private View view2131296417;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's entire view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message if the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296305 = view;
    // Both clickable views call the same onViewClicked, so the activity must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle, "field 'mHandle' and method 'onViewClicked'");
    target.mHandle = Utils.castView(view, R.id.handle, "field 'mHandle'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextImageView.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mBar'", AppBarLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mHandle = null;
    target.mVideoTitle = null;
    target.mInfo = null;
    target.mRec = null;
    target.mVideo = null;
    target.mDes = null;
    target.mBar = null;
    target.bar = null;

    // Removing the listeners drops the anonymous callbacks' references to the activity.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
