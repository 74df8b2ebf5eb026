/*
 * Binds five views of AddGesturePwdActivity: the constructor looks each one up by id under the
 * source view and assigns it to the activity's field, and unbind sets those fields back to null.
 * Every lookup is required, so a missing id or a view of the wrong type makes the constructor
 * throw.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

public class AddGesturePwdActivity_ViewBinding implements Unbinder {
  private AddGesturePwdActivity target;

  @UiThread
  public AddGesturePwdActivity_ViewBinding(AddGesturePwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGesturePwdActivity_ViewBinding(AddGesturePwdActivity target, View source) {
    this.target = target;

    target.mLinkageParentView = Utils.findRequiredViewAsType(source, R.id.linkage_parent_view, "field 'mLinkageParentView'", LinkageGroup.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mHintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'mHintDescTv'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    target.mTvForPwd = Utils.findRequiredViewAsType(source, R.id.tv_for_pwd, "field 'mTvForPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGesturePwdActivity target = this.target;
    // A second unbind throws. The target is cleared first, and then each bound field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageParentView = null;
    target.mHintTv = null;
    target.mHintDescTv = null;
    target.mLock9View = null;
    target.mTvForPwd = null;
  }
}
