/*
 * Binds the logo image and hint text to the fragment's fields and sends clicks on the submit
 * button to its no-argument onViewClicked. unbind clears the fields and that listener, and throws
 * if called a second time.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class SucceedFingerFragment_ViewBinding implements Unbinder {
  private SucceedFingerFragment target;

  private View view2131296460;

  @UiThread
  public SucceedFingerFragment_ViewBinding(final SucceedFingerFragment target, View source) {
    this.target = target;

    View view;
    target.mIvSuccLogo = Utils.findRequiredViewAsType(source, R.id.iv_succ_logo, "field 'mIvSuccLogo'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The submit button has no field, so its view is kept only so unbind can remove the listener
    // later. The clicked view is dropped because the handler takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SucceedFingerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSuccLogo = null;
    target.mTvHint = null;

    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
