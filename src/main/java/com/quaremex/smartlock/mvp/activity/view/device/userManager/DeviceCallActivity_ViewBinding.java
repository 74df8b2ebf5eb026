/*
 * Attaches DeviceCallActivity's four views and sends clicks on its two buttons to target.onClick
 * through debouncing listeners. unbind clears the fields and listeners and throws if it is called
 * a second time.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class DeviceCallActivity_ViewBinding implements Unbinder {
  private DeviceCallActivity target;

  private View caneJBView;
  private View seeLVView;

  @UiThread
  public DeviceCallActivity_ViewBinding(DeviceCallActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCallActivity_ViewBinding(final DeviceCallActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraNameTv = Utils.findRequiredViewAsType(source, R.id.camera_name_tv, "field 'mCameraNameTv'", TextView.class);
    target.mCameraIcon = Utils.findRequiredViewAsType(source, R.id.cameraicon, "field 'mCameraIcon'", ImageView.class);
    target.mIvMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'mIvMedia'", ImageView.class);
    target.mRlMedia = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'mRlMedia'", RelativeLayout.class);
    // A required view: the lookup throws when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.caneJB, "method 'onClick'");
    caneJBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeLV, "method 'onClick'");
    seeLVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCallActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraNameTv = null;
    target.mCameraIcon = null;
    target.mIvMedia = null;
    target.mRlMedia = null;

    // Removing the listeners drops their references to the activity.
    caneJBView.setOnClickListener(null);
    caneJBView = null;
    seeLVView.setOnClickListener(null);
    seeLVView = null;
  }
}
