/*
 * Binds the fragment's layout views to its fields when constructed and releases them in unbind,
 * which must run once, after the constructor. The constructor looks up each view by id in the
 * source view and assigns it to the fragment. It also routes clicks on the start button to the
 * fragment's onViewClicked, passing the clicked view. unbind reverses both steps by clearing the
 * fields and that listener.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class StartFingerFragment_ViewBinding implements Unbinder {
  private StartFingerFragment target;

  /**
   * Holds the start button's view so unbind can detach its click listener.
   */
  private View view2131296458;

  @UiThread
  public StartFingerFragment_ViewBinding(final StartFingerFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvFingerName = Utils.findRequiredViewAsType(source, R.id.tv_finger_name, "field 'mTvFingerName'", TextView.class);
    // One lookup serves both the field and the click handler, so its failure message names both;
    // castView then checks the type before assignment.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvFinger = Utils.findRequiredViewAsType(source, R.id.rv_finger, "field 'mRvFinger'", RecyclerView.class);
    target.mRootmain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootmain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFingerFragment target = this.target;
    // The first call clears target, so a second call finds null and throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mTvFingerName = null;
    target.mBtnStart = null;
    target.mRvFinger = null;
    target.mRootmain = null;

    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
