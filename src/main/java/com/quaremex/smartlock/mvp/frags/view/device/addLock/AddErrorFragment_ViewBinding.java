/*
 * Connects AddErrorFragment to its inflated layout. The constructor looks up the hint text, submit
 * button and logo by id and routes submit taps to onViewClicked. unbind reverses this by nulling
 * those fields and removing the listener.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddErrorFragment_ViewBinding implements Unbinder {
  private AddErrorFragment target;

  /**
   * Keeps the submit button so unbind can still detach its click listener after the fragment's
   * field is cleared.
   */
  private View view7f0900cc;

  @UiThread
  public AddErrorFragment_ViewBinding(final AddErrorFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Required lookups throw if the id is absent from source, so a layout without these ids fails
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0900cc = view;
    // The debouncing listener lets a burst of quick repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddErrorFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mBtnSubmit = null;
    target.mIvLogo = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
