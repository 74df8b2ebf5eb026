/*
 * Binds AddGatewayHintActivity's submit button. It finds the button in the view tree, stores it in
 * mBtnSubmit and routes its clicks to onViewClicked. unbind undoes all three steps.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddGatewayHintActivity_ViewBinding implements Unbinder {
  private AddGatewayHintActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view2131296460;

  @UiThread
  public AddGatewayHintActivity_ViewBinding(AddGatewayHintActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGatewayHintActivity_ViewBinding(final AddGatewayHintActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_submit view. The message names the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296460 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
    // then forwards the click to onViewClicked.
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
    AddGatewayHintActivity target = this.target;
    // Because the first unbind cleared target, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;

    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
