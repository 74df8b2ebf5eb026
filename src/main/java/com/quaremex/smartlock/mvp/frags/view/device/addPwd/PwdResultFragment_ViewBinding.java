/*
 * Binds PwdResultFragment's hint label and submit button to its layout. The constructor requires
 * both views and sends debounced submit clicks to onViewClicked. unbind nulls the label and
 * detaches the listener, and throws if it is called twice.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addPwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class PwdResultFragment_ViewBinding implements Unbinder {
  private PwdResultFragment target;

  private View btnSubmitView;

  @UiThread
  public PwdResultFragment_ViewBinding(final PwdResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
