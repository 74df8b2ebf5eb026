/*
 * Links AddGatewayActivity's mRootMain (a LinearLayout at R.id.root_main) and mRvGatewayList (a
 * RecyclerView at R.id.rv_gateway_list) to views under a source view. By default the source is the
 * window's decor view. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddGatewayActivity_ViewBinding implements Unbinder {
  private AddGatewayActivity target;

  @UiThread
  public AddGatewayActivity_ViewBinding(AddGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGatewayActivity_ViewBinding(AddGatewayActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so the layout must contain
    // both ids.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mRvGatewayList = Utils.findRequiredViewAsType(source, R.id.rv_gateway_list, "field 'mRvGatewayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMain = null;
    target.mRvGatewayList = null;
  }
}
