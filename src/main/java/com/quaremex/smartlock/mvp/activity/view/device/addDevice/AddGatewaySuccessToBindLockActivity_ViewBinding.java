/*
 * Binds AddGatewaySuccessToBindLockActivity's four views from the layout and routes clicks on the
 * scan row to onViewClicked. unbind clears every field and the click listener, so the views stop
 * referring to the activity.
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

public class AddGatewaySuccessToBindLockActivity_ViewBinding implements Unbinder {
  private AddGatewaySuccessToBindLockActivity target;

  /**
   * Holds the scan row so that unbind can remove its listener.
   */
  private View view2131297194;

  @UiThread
  public AddGatewaySuccessToBindLockActivity_ViewBinding(AddGatewaySuccessToBindLockActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGatewaySuccessToBindLockActivity_ViewBinding(final AddGatewaySuccessToBindLockActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // not of the given class.
    target.mRvLockList = Utils.findRequiredViewAsType(source, R.id.rv_lock_list, "field 'mRvLockList'", RecyclerView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    // The scan row is looked up once and used both for the mLlScan field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
    target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    view2131297194 = view;
    // Repeated clicks are dropped until the pending one has been handled, and each accepted click
    // goes to onViewClicked.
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
    AddGatewaySuccessToBindLockActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLockList = null;
    target.mRootMain = null;
    target.mLlScan = null;
    target.mIvDeviceLogo = null;

    // Removing the listener drops the anonymous listener's reference to the old target.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
  }
}
