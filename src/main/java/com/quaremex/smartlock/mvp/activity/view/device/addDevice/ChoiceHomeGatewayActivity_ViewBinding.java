/*
 * Binds ChoiceHomeGatewayActivity's four view fields and routes clicks on fl_back and fl_skip to
 * onViewClicked, then undoes all of it in unbind. Neither clickable container has a field in the
 * activity, so their views are kept here only to remove the listeners later. Every lookup is
 * required, so the layout must contain all six ids or construction fails.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ChoiceHomeGatewayActivity_ViewBinding implements Unbinder {
  private ChoiceHomeGatewayActivity target;

  private View view2131296735;

  private View view2131296771;

  @UiThread
  public ChoiceHomeGatewayActivity_ViewBinding(ChoiceHomeGatewayActivity target) {
    // Searches from the window's decor view, so the bindings cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceHomeGatewayActivity_ViewBinding(final ChoiceHomeGatewayActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvGatewayList = Utils.findRequiredViewAsType(source, R.id.rv_gateway_list, "field 'mRvGatewayList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296735 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_skip, "method 'onViewClicked'");
    view2131296771 = view;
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
    ChoiceHomeGatewayActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so the next call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGatewayList = null;
    target.mTvTitle = null;
    target.mTvSkip = null;
    target.mAppbar = null;

    // Removing both listeners drops the anonymous classes that capture the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
