/*
 * Wires ChoiceAddDeiceActivity's two image fields and its onViewClicked handler to the layout, and
 * releases them in unbind. Clicks are taken on the ll_add_lock and ll_add_gateway containers
 * rather than on the images, which are bound only so their drawables can be set. The two view
 * fields exist only so unbind can clear the containers' listeners.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ChoiceAddDeiceActivity_ViewBinding implements Unbinder {
  private ChoiceAddDeiceActivity target;

  private View view2131297110;

  private View view2131297108;

  @UiThread
  public ChoiceAddDeiceActivity_ViewBinding(ChoiceAddDeiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceAddDeiceActivity_ViewBinding(final ChoiceAddDeiceActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAddLock = Utils.findRequiredViewAsType(source, R.id.iv_add_lock, "field 'mIvAddLock'", ImageView.class);
    target.mIvAddGateway = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway, "field 'mIvAddGateway'", ImageView.class);
    // The container has no field in the activity, so this view is kept only in view2131297110 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_add_lock, "method 'onViewClicked'");
    view2131297110 = view;
    // Both containers forward to the same onViewClicked, which picks the action by view id after
    // debouncing filters rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_gateway, "method 'onViewClicked'");
    view2131297108 = view;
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
    ChoiceAddDeiceActivity target = this.target;
    // A second unbind call throws here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddLock = null;
    target.mIvAddGateway = null;

    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
  }
}
