/*
 * Binds AddingLockFragment's state text and loading image fields to views in the inflated layout,
 * and clears them again on unbind. The constructor must run on the UI thread before the fragment
 * touches either field.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddingLockFragment_ViewBinding implements Unbinder {
  private AddingLockFragment target;

  @UiThread
  public AddingLockFragment_ViewBinding(AddingLockFragment target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddingLockFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mIvLoading = null;
  }
}
