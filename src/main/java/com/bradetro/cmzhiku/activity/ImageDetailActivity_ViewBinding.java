/*
 * Binds views from the activity's layout to its fields and sends clicks on the handle and image
 * views to its onViewClicked method. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches a given root. unbind reverses both steps and clears the
 * target first, so it can run only once per binding.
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

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  /**
   * Held only so unbind can detach the click listener from the handle view.
   */
  private View view2131296417;

  private View view2131296431;

  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // The decor view holds the layout only after the activity has set its content view, so this
    // must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    // The view is fetched uncast first because it needs both the field and a click listener.
    view = Utils.findRequiredView(source, R.id.handle, "field 'mHandle' and method 'onViewClicked'");
    target.mHandle = Utils.castView(view, R.id.handle, "field 'mHandle'", ImageView.class);
    view2131296417 = view;
    // Both listeners call the same onViewClicked, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'mImgTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mHandle = null;
    target.mImg = null;
    target.mImgTitle = null;
    target.mInfo = null;
    target.mDes = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
