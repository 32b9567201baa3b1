/*
 * Binds a MineFragment to views found under a root view and clears those bindings again. The
 * constructor looks up fifteen required views by resource id and stores them in the fragment's
 * fields. It gives twelve of them a debouncing click listener that forwards each click to the
 * fragment's single onViewClicked handler. Each view with a listener is also kept in a field of
 * this binder so that unbind can later detach that listener. unbind may run only once after
 * construction, and a second call throws.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.TextImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind, and unbind checks it
   * to reject a second call.
   */
  private MineFragment target;

  /**
   * Each of these twelve fields holds the same object as the matching fragment field, but it is
   * kept here so that unbind can still remove the listener after it has nulled the fragment's
   * fields.
   */
  private View mIconView;
  private View mSignView;
  private View mMineMediaView;
  private View mMineDocumentView;
  private View mMineCollectView;
  private View mMineFocusView;
  private View mMineOrderView;
  private View mMineCouponView;
  private View mMineScoreView;
  private View mMineInviteView;
  private View mMineSettingView;
  private View mMineScrollView;

  /**
   * Runs its lookups in a fixed order and fails on the first problem. A missing id or a view of
   * the wrong type makes the library throw, and its message uses the quoted field and method text.
   * Fragment fields assigned before that point stay set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.mMineBg = Utils.findRequiredViewAsType(source, R.id.mine_bg, "field 'mMineBg'", ImageView.class);
    // The lookup and the cast are separate steps because the untyped view is needed again below to
    // attach the listener and to remember it for unbind.
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.mine_icon, "field 'mIcon'", ImageView.class);
    mIconView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so onViewClicked must tell the twelve
        // sources apart by the view, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views that take no click handler are found and cast in one call and are not remembered by
    // the binder.
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_sign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = Utils.castView(view, R.id.mine_sign, "field 'mSign'", LinearLayout.class);
    mSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_media, "field 'mMineMedia' and method 'onViewClicked'");
    target.mMineMedia = Utils.castView(view, R.id.mine_media, "field 'mMineMedia'", LinearLayout.class);
    mMineMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_document, "field 'mMineDocument' and method 'onViewClicked'");
    target.mMineDocument = Utils.castView(view, R.id.mine_document, "field 'mMineDocument'", LinearLayout.class);
    mMineDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect, "field 'mMineCollect' and method 'onViewClicked'");
    target.mMineCollect = Utils.castView(view, R.id.mine_collect, "field 'mMineCollect'", LinearLayout.class);
    mMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_focus, "field 'mMineFocus' and method 'onViewClicked'");
    target.mMineFocus = Utils.castView(view, R.id.mine_focus, "field 'mMineFocus'", LinearLayout.class);
    mMineFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mMineOrder' and method 'onViewClicked'");
    target.mMineOrder = Utils.castView(view, R.id.mine_order, "field 'mMineOrder'", LinearLayout.class);
    mMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "field 'mMineCoupon' and method 'onViewClicked'");
    target.mMineCoupon = Utils.castView(view, R.id.mine_coupon, "field 'mMineCoupon'", LinearLayout.class);
    mMineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_score, "field 'mMineScore' and method 'onViewClicked'");
    target.mMineScore = Utils.castView(view, R.id.mine_score, "field 'mMineScore'", LinearLayout.class);
    mMineScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite, "field 'mMineInvite' and method 'onViewClicked'");
    target.mMineInvite = Utils.castView(view, R.id.mine_invite, "field 'mMineInvite'", LinearLayout.class);
    mMineInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mMineSetting' and method 'onViewClicked'");
    target.mMineSetting = Utils.castView(view, R.id.mine_setting, "field 'mMineSetting'", LinearLayout.class);
    mMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll container gets a listener too, so a click on its own area reaches the same
    // onViewClicked handler as the rows inside it.
    view = Utils.findRequiredView(source, R.id.mine_scroll, "field 'mMineScroll' and method 'onViewClicked'");
    target.mMineScroll = Utils.castView(view, R.id.mine_scroll, "field 'mMineScroll'", NestedScrollView.class);
    mMineScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable and clears the field before any other work, so any
    // later call sees null and throws instead of running twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment keeps no references to the old
    // view hierarchy after unbind.
    target.mMineBg = null;
    target.mIcon = null;
    target.mDes = null;
    target.mName = null;
    target.mSign = null;
    target.mMineMedia = null;
    target.mMineDocument = null;
    target.mMineCollect = null;
    target.mMineFocus = null;
    target.mMineOrder = null;
    target.mMineCoupon = null;
    target.mMineScore = null;
    target.mMineInvite = null;
    target.mMineSetting = null;
    target.mMineScroll = null;

    // Each listener captures the fragment, so detaching the listeners stops the views from keeping
    // the fragment reachable and from calling it after unbind.
    mIconView.setOnClickListener(null);
    mIconView = null;
    mSignView.setOnClickListener(null);
    mSignView = null;
    mMineMediaView.setOnClickListener(null);
    mMineMediaView = null;
    mMineDocumentView.setOnClickListener(null);
    mMineDocumentView = null;
    mMineCollectView.setOnClickListener(null);
    mMineCollectView = null;
    mMineFocusView.setOnClickListener(null);
    mMineFocusView = null;
    mMineOrderView.setOnClickListener(null);
    mMineOrderView = null;
    mMineCouponView.setOnClickListener(null);
    mMineCouponView = null;
    mMineScoreView.setOnClickListener(null);
    mMineScoreView = null;
    mMineInviteView.setOnClickListener(null);
    mMineInviteView = null;
    mMineSettingView.setOnClickListener(null);
    mMineSettingView = null;
    mMineScrollView.setOnClickListener(null);
    mMineScrollView = null;
  }
}
