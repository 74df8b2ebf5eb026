/*
 * Connects FingerManagerActivity's view fields and click handler to the views in its layout. The
 * constructor finds each field's view by id under the source view, which by default is the
 * window's decor view, and stores it on the target. It then wires every id in CLICKS to a
 * debouncing listener that forwards to target.onViewClicked. unbind may be called only once: it
 * drops the stored target, nulls the same fields and removes the click listeners.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/** Binds FingerManagerActivity's views; the @OnClick ids go to onViewClicked. */
public class FingerManagerActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose clicks reach onViewClicked. clickViews keeps the found view at the same index so
   * unbind can clear its listener.
   */
  private static final int[] CLICKS = {R.id.fl_back, R.id.ll_add_open_finger, R.id.iv_open_del, R.id.iv_fortify_del,
      R.id.iv_fortify_finger1, R.id.ll_add_fortify, R.id.iv_stress_del, R.id.iv_stress_finger1, R.id.ll_add_stress};

  private FingerManagerActivity target;
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public FingerManagerActivity_ViewBinding(FingerManagerActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerManagerActivity_ViewBinding(final FingerManagerActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mLlFortify = Utils.findRequiredViewAsType(source, R.id.ll_fortify, "field 'mLlFortify'", LinearLayout.class);
    target.mIvFortifyDel = Utils.findRequiredViewAsType(source, R.id.iv_fortify_del, "field 'mIvFortifyDel'", ImageView.class);
    target.mIvFortifyFinger1 = Utils.findRequiredViewAsType(source, R.id.iv_fortify_finger1, "field 'mIvFortifyFinger1'", ImageView.class);
    target.mTvFortifyFinger1 = Utils.findRequiredViewAsType(source, R.id.tv_fortify_finger1, "field 'mTvFortifyFinger1'", TextView.class);
    target.mLlAddFortify = Utils.findRequiredViewAsType(source, R.id.ll_add_fortify, "field 'mLlAddFortify'", LinearLayout.class);
    target.mIvAddFortify = Utils.findRequiredViewAsType(source, R.id.iv_add_fortify, "field 'mIvAddFortify'", ImageView.class);
    target.mRvOpenList = Utils.findRequiredViewAsType(source, R.id.rv_open_list, "field 'mRvOpenList'", RecyclerView.class);
    target.mIvAddOpenFinger = Utils.findRequiredViewAsType(source, R.id.iv_add_open_finger, "field 'mIvAddOpenFinger'", ImageView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootmain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootmain'", RelativeLayout.class);
    target.mLlStress = Utils.findRequiredViewAsType(source, R.id.ll_stress, "field 'mLlStress'", LinearLayout.class);
    target.mIvStressDel = Utils.findRequiredViewAsType(source, R.id.iv_stress_del, "field 'mIvStressDel'", ImageView.class);
    target.mIvStressFinger1 = Utils.findRequiredViewAsType(source, R.id.iv_stress_finger1, "field 'mIvStressFinger1'", ImageView.class);
    target.ivAddStress = Utils.findRequiredViewAsType(source, R.id.iv_add_stress, "field 'ivAddStress'", ImageView.class);
    target.mLlAddStress = Utils.findRequiredViewAsType(source, R.id.ll_add_stress, "field 'mLlAddStress'", LinearLayout.class);
    target.mTvStressFinger1 = Utils.findRequiredViewAsType(source, R.id.tv_stress_finger1, "field 'mTvStressFinger1'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // Some ids, such as iv_fortify_del, are also bound to fields above, so the same view gets
      // both the field and the listener.
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
      // calls onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerManagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mLlFortify = null;
    target.mIvFortifyDel = null;
    target.mIvFortifyFinger1 = null;
    target.mTvFortifyFinger1 = null;
    target.mLlAddFortify = null;
    target.mIvAddFortify = null;
    target.mRvOpenList = null;
    target.mIvAddOpenFinger = null;
    target.mAppbar = null;
    target.mRootmain = null;
    target.mLlStress = null;
    target.mIvStressDel = null;
    target.mIvStressFinger1 = null;
    target.ivAddStress = null;
    target.mLlAddStress = null;
    target.mTvStressFinger1 = null;
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
  }
}
