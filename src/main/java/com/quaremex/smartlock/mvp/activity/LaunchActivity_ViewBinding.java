/*
 * Connects LaunchActivity's three view fields to views under a root, looking each up by id with a
 * type check, and clears them again on unbind.
 */
package com.quaremex.smartlock.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.mIvLaunch = Utils.findRequiredViewAsType(source, R.id.iv_launch, "field 'mIvLaunch'", ImageView.class);
    target.mTvLauchExplain = Utils.findRequiredViewAsType(source, R.id.tv_lauch_explain, "field 'mTvLauchExplain'", TextView.class);
    target.mTvLauchContent = Utils.findRequiredViewAsType(source, R.id.tv_lauch_content, "field 'mTvLauchContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // unbind works once: the target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLaunch = null;
    target.mTvLauchExplain = null;
    target.mTvLauchContent = null;
  }
}
