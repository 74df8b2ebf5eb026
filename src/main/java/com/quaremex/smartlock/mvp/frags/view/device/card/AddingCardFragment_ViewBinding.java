/*
 * Binds the fragment's mIvGif field to the iv_gif view of the inflated layout for ButterKnife's
 * @BindView, and clears it again in unbind.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddingCardFragment_ViewBinding implements Unbinder {
  private AddingCardFragment target;

  @UiThread
  public AddingCardFragment_ViewBinding(AddingCardFragment target, View source) {
    this.target = target;

    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddingCardFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGif = null;
  }
}
