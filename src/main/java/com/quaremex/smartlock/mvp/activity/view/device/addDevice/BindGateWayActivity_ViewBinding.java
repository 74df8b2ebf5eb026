/*
 * Connects BindGateWayActivity's @BindView fields and its onClick handler to views found in the
 * layout, and undoes that in unbind. Both clickable views, fl_back and btn_bind_gateway, call the
 * same target.onClick, which tells them apart by view id. The two view fields keep those views so
 * unbind can remove their listeners. unbind may run once only; a second call throws
 * IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BindGateWayActivity_ViewBinding implements Unbinder {
  private BindGateWayActivity target;

  private View view2131296735;

  private View view2131296412;

  @UiThread
  public BindGateWayActivity_ViewBinding(BindGateWayActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindGateWayActivity_ViewBinding(final BindGateWayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view2131296735 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mEdBindGatewaySequence = Utils.findRequiredViewAsType(source, R.id.ed_bind_gateway_sequence, "field 'mEdBindGatewaySequence'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_gateway, "field 'mBtnBindGateway' and method 'onClick'");
    target.mBtnBindGateway = Utils.castView(view, R.id.btn_bind_gateway, "field 'mBtnBindGateway'", Button.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindGateWayActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlBack = null;
    target.mAppbar = null;
    target.mEdBindGatewaySequence = null;
    target.mBtnBindGateway = null;
    target.mRootMain = null;

    // Clearing the listeners drops the anonymous classes that hold the activity as target.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
