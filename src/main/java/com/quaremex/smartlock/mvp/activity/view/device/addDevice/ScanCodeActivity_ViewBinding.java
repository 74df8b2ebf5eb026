/*
 * Binds ScanCodeActivity's layout views to its fields and sends clicks on the lighting icon, the
 * manual-entry text and the back frame to the activity's single onViewClicked handler. The
 * one-argument constructor searches the activity's decor view, and the two-argument one accepts
 * any root view that holds the ids. unbind() undoes the work exactly once: it clears the
 * activity's fields, detaches the three click listeners and drops its own view references. It must
 * therefore follow construction and cannot be called a second time.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ScanCodeActivity target;

  /**
   * Kept only so unbind() can detach the click listener later; the two view fields below serve the
   * same purpose.
   */
  private View mIvLightingView;

  private View mTvManualView;

  private View mFlBackView;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops or retypes tv_title fails here at bind time instead of leaving a null
    // field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_lighting, "field 'mIvLighting' and method 'onViewClicked'");
    target.mIvLighting = Utils.castView(view, R.id.iv_lighting, "field 'mIvLighting'", ImageView.class);
    mIvLightingView = view;
    // All three click targets call the same onViewClicked, which must tell them apart by view id;
    // the debouncing listener suppresses clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "field 'mTvManual' and method 'onViewClicked'");
    target.mTvManual = Utils.castView(view, R.id.tv_manual, "field 'mTvManual'", TextView.class);
    mTvManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    // fl_back has no field in the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    mFlBackView = view;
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
    ScanCodeActivity target = this.target;
    // A null target means unbind() already ran; throwing makes a double unbind visible instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLighting = null;
    target.mTvManual = null;
    target.mTvHint1 = null;
    target.mAppbar = null;
    target.mRootMain = null;

    // Detaching listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    mIvLightingView.setOnClickListener(null);
    mIvLightingView = null;
    mTvManualView.setOnClickListener(null);
    mTvManualView = null;
    mFlBackView.setOnClickListener(null);
    mFlBackView = null;
  }
}
