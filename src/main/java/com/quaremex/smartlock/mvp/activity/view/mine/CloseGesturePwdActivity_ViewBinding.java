/*
 * Binds CloseGesturePwdActivity's view fields from its layout, hooks the forgot-password text to
 * the activity's onClick, and clears all of it on unbind. The forgot-password view is both a field
 * and the click target, so one lookup serves both uses and is kept for later listener removal.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

public class CloseGesturePwdActivity_ViewBinding implements Unbinder {
  private CloseGesturePwdActivity target;

  private View view2131297986;

  @UiThread
  public CloseGesturePwdActivity_ViewBinding(CloseGesturePwdActivity target) {
    // Searches from the decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseGesturePwdActivity_ViewBinding(final CloseGesturePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mLinkageParentView = Utils.findRequiredViewAsType(source, R.id.linkage_parent_view, "field 'mLinkageParentView'", LinkageGroup.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mHintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'mHintDescTv'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    // A single required lookup is followed by castView for the field. A missing or wrongly typed
    // view fails here with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.tv_for_pwd, "field 'mTvForPwd' and method 'onClick'");
    target.mTvForPwd = Utils.castView(view, R.id.tv_for_pwd, "field 'mTvForPwd'", TextView.class);
    view2131297986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is required as well, so a layout without it makes binding throw even though no
    // listener is attached to it.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseGesturePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageParentView = null;
    target.mHintTv = null;
    target.mHintDescTv = null;
    target.mLock9View = null;
    target.mTvForPwd = null;
    target.mIvBack = null;

    // Removes the click listener so the view no longer references the activity after unbind.
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
  }
}
