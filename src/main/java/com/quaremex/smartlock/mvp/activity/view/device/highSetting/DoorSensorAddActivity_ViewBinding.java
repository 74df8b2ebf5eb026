/*
 * Binds DoorSensorAddActivity's views by id and sends clicks on the next and back views to
 * onViewClicked(View), which picks the action by view id. unbind nulls the six fields and removes
 * both listeners, and a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class DoorSensorAddActivity_ViewBinding implements Unbinder {
  private DoorSensorAddActivity target;

  /**
   * Stored only for unbind; the activity holds the same view as mBtnNext.
   */
  private View btnNextView;

  /**
   * fl_back is bound only to the method, so this is its sole reference.
   */
  private View flBackView;

  @UiThread
  public DoorSensorAddActivity_ViewBinding(DoorSensorAddActivity target) {
    // Looks up views from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorSensorAddActivity_ViewBinding(final DoorSensorAddActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'mTvHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", RelativeLayout.class);
    btnNextView = view;
    // The debouncing listener turns a fast double tap on next into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // iv_logo2 is required like the others, so the layout must contain it even though it is only
    // made visible after a successful bind.
    target.mIvLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'mIvLogo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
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
    DoorSensorAddActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mTvHint = null;
    target.mTvHint2 = null;
    target.mBtnNext = null;
    target.mIvLogo = null;
    target.mIvLogo2 = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
