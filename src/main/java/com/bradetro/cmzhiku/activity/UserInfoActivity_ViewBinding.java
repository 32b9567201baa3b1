/*
 * Attaches the views of a UserInfoActivity layout to that activity's fields and sends clicks on
 * five rows (icon, vip, verify, nick, des) to its single onViewClicked method. Each clickable row
 * is a LinearLayout with a separate text or image field beside it; only the rows get listeners, so
 * a tap on a child without its own handler is handled through its row. The one-argument
 * constructor looks up everything under the window's decor view by way of the two-argument one,
 * which also stores each clickable row privately. unbind can run once: it drops the target, nulls
 * all thirteen bound fields and then detaches the five listeners.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; later calls see the null and throw.
   */
  private UserInfoActivity target;

  /**
   * Holds the icon row so its listener can still be removed after target.mIcon is nulled; the four
   * fields below do the same for the other rows.
   */
  private View view2131296424;

  private View view2131296742;

  private View view2131296733;

  private View view2131296527;

  private View view2131296363;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Needs the activity's content view already in place, since each required id that is missing
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    // The image is bound without a listener; clicks on the icon are caught by the enclosing mIcon
    // row.
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'mIconImg'", ImageView.class);
    View view;
    // The row is found untyped and cast in a second step so the same View object can be kept in
    // its private field and given a listener.
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", LinearLayout.class);
    view2131296424 = view;
    // Every row's listener calls the same onViewClicked, which must branch on the id of v to know
    // which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVipText = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'mVipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip, "field 'mVip' and method 'onViewClicked'");
    target.mVip = Utils.castView(view, R.id.vip, "field 'mVip'", LinearLayout.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVerifyText = Utils.findRequiredViewAsType(source, R.id.verify_text, "field 'mVerifyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onViewClicked'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNickText = Utils.findRequiredViewAsType(source, R.id.nick_text, "field 'mNickText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nick, "field 'mNick' and method 'onViewClicked'");
    target.mNick = Utils.castView(view, R.id.nick, "field 'mNick'", LinearLayout.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'mDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.des, "field 'mDes' and method 'onViewClicked'");
    target.mDes = Utils.castView(view, R.id.des, "field 'mDes'", LinearLayout.class);
    view2131296363 = view;
    // This is the last listener set up; the constructor ends with all five rows wired and held in
    // their fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails fast here, because every stored view field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mIconImg = null;
    target.mIcon = null;
    target.mVipText = null;
    target.mVip = null;
    target.mVerifyText = null;
    target.mVerify = null;
    target.mNickText = null;
    target.mNick = null;
    target.mDesText = null;
    target.mDes = null;

    // Listener removal runs after the activity fields are nulled, so it goes through the stored
    // views, not through target.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
