/*
 * Attaches the score screen's title bar, list, score text and two clickable panels to fields of a
 * ScoreActivity. Clicks on both panels go to its single onViewClicked. The two clickable views are
 * also kept in this object, so unbind can remove their listeners after it nulls the activity's
 * fields.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  private View view2131296378;

  private View view2131296370;

  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    // The earn and detail panels share one handler, and the listener passes the tapped view so the
    // handler can branch on its id.
    view = Utils.findRequiredView(source, R.id.earn, "field 'mEarn' and method 'onViewClicked'");
    target.mEarn = Utils.castView(view, R.id.earn, "field 'mEarn'", FrameLayout.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "field 'mDetail' and method 'onViewClicked'");
    target.mDetail = Utils.castView(view, R.id.detail, "field 'mDetail'", FrameLayout.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like every lookup here, this throws with a message naming mScore if the layout lacks this id
    // or the view is not a TextView.
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mRec = null;
    target.mEarn = null;
    target.mDetail = null;
    target.mScore = null;

    // The constructor always assigns these fields, so they are non-null here whenever unbind gets
    // past the cleared check.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
