/*
 * Binds ScanCodeSuccessActivity's app bar field and routes clicks on the add-lock button and the
 * return text to its onViewClicked handler. Construction does all of the binding, using either the
 * decor view or a given root view. unbind() reverses the bindings and may run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ScanCodeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is nulled on unbind and used to detect a repeated
   * call.
   */
  private ScanCodeSuccessActivity target;

  private View mBtnAddLockView;

  private View mTvReturnView;

  @UiThread
  public ScanCodeSuccessActivity_ViewBinding(ScanCodeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeSuccessActivity_ViewBinding(final ScanCodeSuccessActivity target, View source) {
    this.target = target;

    // mAppbar is the only field filled here; a missing or retyped appbar view throws at bind time.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", FrameLayout.class);
    View view;
    // btn_add_lock and tv_return get listeners only and have no activity fields; their views are
    // kept so unbind() can detach them.
    view = Utils.findRequiredView(source, R.id.btn_add_lock, "method 'onViewClicked'");
    mBtnAddLockView = view;
    // Both listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    mTvReturnView = view;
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
    ScanCodeSuccessActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;

    // Clearing the listeners releases their references to the activity.
    mBtnAddLockView.setOnClickListener(null);
    mBtnAddLockView = null;
    mTvReturnView.setOnClickListener(null);
    mTvReturnView = null;
  }
}
