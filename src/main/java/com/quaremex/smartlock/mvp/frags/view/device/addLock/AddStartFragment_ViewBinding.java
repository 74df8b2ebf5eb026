/*
 * Connects AddStartFragment to its layout. The constructor looks up the logo, submit button and
 * unknown-kind panel by id and sends submit taps to onViewClicked. unbind undoes this and may be
 * called only once.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddStartFragment_ViewBinding implements Unbinder {
  private AddStartFragment target;

  /**
   * Holds the submit button so unbind can remove its listener after the fragment's field is
   * nulled.
   */
  private View view7f0900cc;

  @UiThread
  public AddStartFragment_ViewBinding(final AddStartFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0900cc = view;
    // Quick repeat taps are debounced, so a burst reaches onViewClicked once and adding() is not
    // triggered twice by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlUnknown = Utils.findRequiredViewAsType(source, R.id.rl_unknown, "field 'mRlUnknown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStartFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mBtnSubmit = null;
    target.mRlUnknown = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
