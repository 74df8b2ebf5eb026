/*
 * Fills DeviceFragment's four view fields from its layout by id, and wires the fl_add_device
 * container (not the iv_add_device image) to onViewClicked, which opens the add-device screen.
 * Utils.findRequiredViewAsType and findRequiredView throw an exception naming the field or method
 * when the id is missing or the view has a different type. unbind nulls the fields, removes the
 * click listener, and may be called only once.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View viewFlAddDevice;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mIvAddDevice = Utils.findRequiredViewAsType(source, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mFlMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'mFlMain'", FrameLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_add_device, "method 'onViewClicked'");
    viewFlAddDevice = view;
    // The listener ignores the clicked view because onViewClicked takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddDevice = null;
    target.mRvDeviceList = null;
    target.mFlMain = null;
    target.mAppbar = null;

    viewFlAddDevice.setOnClickListener(null);
    viewFlAddDevice = null;
  }
}
