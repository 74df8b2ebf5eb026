/*
 * Looks up the DeviceInfoActivity's views by resource id, stores them in the activity's fields,
 * and wires the sync and back views to onBtnSync and onViewClicked. The two-argument constructor
 * does all the binding. unbind reverses it by nulling each field and detaching both click
 * listeners, and it works only once per binding.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

import net.qiujuer.genius.ui.widget.Loading;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds the same view as
   * mBtnSync.
   */
  private View btnSyncView;

  /**
   * fl_back has no field in the activity, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View flBackView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Binds against the window's decor view, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mTvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'mTvDeviceModel'", TextView.class);
    target.mTvFirmware = Utils.findRequiredViewAsType(source, R.id.tv_firmware, "field 'mTvFirmware'", TextView.class);
    target.mTvHardware = Utils.findRequiredViewAsType(source, R.id.tv_hardware, "field 'mTvHardware'", TextView.class);
    target.mTvBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'mTvBluetooth'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", RelativeLayout.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvSN = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSN'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
    // Fetched untyped first so the same view can be cast into mBtnSync and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_sync, "field 'mBtnSync' and method 'onBtnSync'");
    target.mBtnSync = Utils.castView(view, R.id.btn_sync, "field 'mBtnSync'", Button.class);
    btnSyncView = view;
    // The debouncing listener ignores clicks until its posted re-enable runs on the main thread,
    // so a fast double tap calls onBtnSync once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSync();
      }
    });
    target.mRlSync = Utils.findRequiredViewAsType(source, R.id.rl_sync, "field 'mRlSync'", RelativeLayout.class);
    target.mTvCameraHint = Utils.findRequiredViewAsType(source, R.id.tv_camera_hint, "field 'mTvCameraHint'", TextView.class);
    target.mTvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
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
    DeviceInfoActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceModel = null;
    target.mTvFirmware = null;
    target.mTvHardware = null;
    target.mTvBluetooth = null;
    target.mAppbar = null;
    target.mLlMain = null;
    target.mTvUser = null;
    target.mTvSN = null;
    target.mLoading = null;
    target.mBtnSync = null;
    target.mRlSync = null;
    target.mTvCameraHint = null;
    target.mTvCamera = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners after unbind.
    btnSyncView.setOnClickListener(null);
    btnSyncView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
