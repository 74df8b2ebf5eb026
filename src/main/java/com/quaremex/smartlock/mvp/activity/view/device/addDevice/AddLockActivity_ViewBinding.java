/*
 * Binds AddLockActivity's list, root layout, scan row and logo image from the layout and sends
 * scan-row clicks to onViewClicked. unbind clears them all and detaches the listener.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddLockActivity_ViewBinding implements Unbinder {
  private AddLockActivity target;

  /**
   * Holds the scan row so that unbind can detach its click listener.
   */
  private View view2131297194;

  @UiThread
  public AddLockActivity_ViewBinding(AddLockActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLockActivity_ViewBinding(final AddLockActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_lock_list is missing or is not a RecyclerView. The same holds for each required
    // view below.
    target.mRvLockList = Utils.findRequiredViewAsType(source, R.id.rv_lock_list, "field 'mRvLockList'", RecyclerView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
    target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    view2131297194 = view;
    // Debounces repeated taps, then calls onViewClicked, which starts the permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mIvDeviceLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLockActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLockList = null;
    target.mRootMain = null;
    target.mLlScan = null;
    target.mIvDeviceLogo = null;

    // Detaching the listener drops the anonymous listener's hold on the old activity.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
  }
}
