/*
 * Binds SearchNoGatewayActivity's app bar field and routes clicks on the back frame, the
 * add-gateway text and the skip text to its onViewClicked handler. Lookups use the decor view or a
 * given root view and throw if a required view is missing. Each click target's view is kept so
 * that unbind() can detach its listener. unbind() clears everything and may run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class SearchNoGatewayActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is nulled by unbind() so a repeated call can be
   * detected.
   */
  private SearchNoGatewayActivity target;

  /**
   * Retained only for listener removal in unbind(), as are the two fields after it.
   */
  private View mFlBackView;

  private View mTvAddGatewayView;

  private View mTvSkipView;

  @UiThread
  public SearchNoGatewayActivity_ViewBinding(SearchNoGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNoGatewayActivity_ViewBinding(final SearchNoGatewayActivity target, View source) {
    this.target = target;

    // The app bar must be a LinearLayout in this layout, or the typed lookup throws.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    View view;
    // The three click targets have no activity fields; only their listeners are bound, and each
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    mFlBackView = view;
    // Every listener calls onViewClicked, which tells the targets apart by view id; debouncing
    // suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_gateway, "method 'onViewClicked'");
    mTvAddGatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    mTvSkipView = view;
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
    SearchNoGatewayActivity target = this.target;
    // A null target means unbind() already ran, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    mFlBackView.setOnClickListener(null);
    mFlBackView = null;
    mTvAddGatewayView.setOnClickListener(null);
    mTvAddGatewayView = null;
    mTvSkipView.setOnClickListener(null);
    mTvSkipView = null;
  }
}
