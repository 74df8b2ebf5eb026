/*
 * Connects AddSucceedFragment to its layout. The networking and Wi-Fi buttons are stored in the
 * fragment's fields, while the finish button only gets a listener. All three route taps to
 * onViewClicked, which tells them apart by view id. unbind clears the two fields, removes all
 * three listeners and throws if called twice.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddSucceedFragment_ViewBinding implements Unbinder {
  private AddSucceedFragment target;

  private View view7f0900b7;

  private View view7f0900d4;

  /**
   * The finish button has no field in the fragment, so this is the only reference kept for
   * removing its listener in unbind.
   */
  private View view7f0900ad;

  @UiThread
  public AddSucceedFragment_ViewBinding(final AddSucceedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from source and names the field or method in
    // its message, so a layout lacking any of these buttons fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_networking, "field 'mBtnNetworking' and method 'onViewClicked'");
    target.mBtnNetworking = Utils.castView(view, R.id.btn_networking, "field 'mBtnNetworking'", Button.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed on so the shared handler can switch on its id. Debouncing
        // lets a burst of taps through only once.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'mBtnWifi' and method 'onViewClicked'");
    target.mBtnWifi = Utils.castView(view, R.id.btn_wifi, "field 'mBtnWifi'", Button.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view7f0900ad = view;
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
    AddSucceedFragment target = this.target;
    // target is nulled by the first unbind, so a repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNetworking = null;
    target.mBtnWifi = null;

    // Listeners are removed after the fields are nulled, so the buttons no longer refer back to
    // the fragment.
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
