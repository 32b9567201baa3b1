/*
 * Connects DownloadPathActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's field, and gives each clickable view a DebouncingOnClickListener that
 * forwards to onViewClicked. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind clears the activity's fields and these listeners once; a second call
 * throws because target is already null.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.views.TabLinearLayout;

public class DownloadPathActivity_ViewBinding implements Unbinder {
  private DownloadPathActivity target;

  private View titleRightBound;

  private View deleteBound;

  private View moveBound;

  private View copyBound;

  private View otherBound;

  private View cancelBound;

  private View allBound;

  private View chooseBound;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set.
   */
  @UiThread
  public DownloadPathActivity_ViewBinding(DownloadPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadPathActivity_ViewBinding(final DownloadPathActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // The findRequired helpers fail when an id is missing or the view has the wrong type, and the
    // string names the field in that error.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", ImageView.class);
    titleRightBound = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, then calls onViewClicked with
    // the clicked view, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    // delete, move, copy and other are routed to onViewClicked, which has no case for their ids,
    // so taps on them do nothing there.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TabLinearLayout.class);
    deleteBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move, "field 'mMove' and method 'onViewClicked'");
    target.mMove = Utils.castView(view, R.id.move, "field 'mMove'", TabLinearLayout.class);
    moveBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'mCopy' and method 'onViewClicked'");
    target.mCopy = Utils.castView(view, R.id.copy, "field 'mCopy'", TabLinearLayout.class);
    copyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'onViewClicked'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", TabLinearLayout.class);
    otherBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrent = Utils.findRequiredViewAsType(source, R.id.current, "field 'mCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onViewClicked'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", TextView.class);
    allBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View because the activity only changes its visibility.
    target.mInfo = Utils.findRequiredView(source, R.id.info, "field 'mInfo'");
    // No cast is needed because mChoose is declared as View.
    view = Utils.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'onViewClicked'");
    target.mChoose = view;
    chooseBound = view;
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
    DownloadPathActivity target = this.target;
    // Guards against a second unbind; clearing target first makes any later call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to views after unbinding.
    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mRec = null;
    target.mDelete = null;
    target.mMove = null;
    target.mCopy = null;
    target.mOther = null;
    target.mHandle = null;
    target.mCancel = null;
    target.mCurrent = null;
    target.mAll = null;
    target.mInfo = null;
    target.mChoose = null;

    // Listeners are removed too, since each one captures the activity and would keep it reachable
    // from the views.
    titleRightBound.setOnClickListener(null);
    titleRightBound = null;
    deleteBound.setOnClickListener(null);
    deleteBound = null;
    moveBound.setOnClickListener(null);
    moveBound = null;
    copyBound.setOnClickListener(null);
    copyBound = null;
    otherBound.setOnClickListener(null);
    otherBound = null;
    cancelBound.setOnClickListener(null);
    cancelBound = null;
    allBound.setOnClickListener(null);
    allBound = null;
    chooseBound.setOnClickListener(null);
    chooseBound = null;
  }
}
