/*
 * Binds LaunchActivity's four view fields to views found by id, and clears them again on unbind.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // The activity's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when a required view is missing or has the
    // wrong type.
    target.mIvLaunch = Utils.findRequiredViewAsType(source, R.id.iv_launch, "field 'mIvLaunch'", ImageView.class);
    target.mTvLauchExplain = Utils.findRequiredViewAsType(source, R.id.tv_lauch_explain, "field 'mTvLauchExplain'", TextView.class);
    target.mTvLauchContent = Utils.findRequiredViewAsType(source, R.id.tv_lauch_content, "field 'mTvLauchContent'", TextView.class);
    target.mActivityLaunch = Utils.findRequiredViewAsType(source, R.id.activity_launch, "field 'mActivityLaunch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLaunch = null;
    target.mTvLauchExplain = null;
    target.mTvLauchContent = null;
    target.mActivityLaunch = null;
  }
}
