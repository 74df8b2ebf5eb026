/*
 * Binds ScanGatWayFailActivity's four view fields and routes clicks on the sequence button, the
 * back button and the back frame to its onClick handler. The views come from the activity's decor
 * view or from a supplied root view. Each click target's view is kept so that unbind() can detach
 * its listener. unbind() clears the fields and listeners and throws if it is called again.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ScanGatWayFailActivity_ViewBinding implements Unbinder {
  /**
   * Receives the bindings; it is nulled by unbind() and checked to reject a second call.
   */
  private ScanGatWayFailActivity target;

  /**
   * Held only for detaching listeners in unbind(), like the two fields after it.
   */
  private View mBtnSequenceView;

  private View mBtnBackView;

  private View mFlBackView;

  @UiThread
  public ScanGatWayFailActivity_ViewBinding(ScanGatWayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanGatWayFailActivity_ViewBinding(final ScanGatWayFailActivity target, View source) {
    this.target = target;

    // A required lookup throws at bind time if the id is missing or the view has the wrong type.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", FrameLayout.class);
    target.mTvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'mTvErr'", TextView.class);
    View view;
    // btn_sequence is both a field and a click target, so one lookup serves the cast field and the
    // saved listener view.
    view = Utils.findRequiredView(source, R.id.btn_sequence, "field 'mBtnSequence' and method 'onClick'");
    target.mBtnSequence = Utils.castView(view, R.id.btn_sequence, "field 'mBtnSequence'", Button.class);
    mBtnSequenceView = view;
    // All three listeners call onClick, which branches on view id; debouncing drops clicks that
    // come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFialLogo = Utils.findRequiredViewAsType(source, R.id.iv_fial_logo, "field 'mIvFialLogo'", ImageView.class);
    // btn_back and fl_back have no fields and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    mFlBackView = view;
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
    ScanGatWayFailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mTvErr = null;
    target.mBtnSequence = null;
    target.mIvFialLogo = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    mBtnSequenceView.setOnClickListener(null);
    mBtnSequenceView = null;
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mFlBackView.setOnClickListener(null);
    mFlBackView = null;
  }
}
