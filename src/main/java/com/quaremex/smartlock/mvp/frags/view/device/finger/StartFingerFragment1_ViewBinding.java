/*
 * Connects StartFingerFragment1's annotated fields and its onClick handler to the views under a
 * given root view, and later undoes that connection. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the target. The start button and the ten
 * finger views also get a click listener that calls target.onClick, and those views are kept in
 * fields so that unbind can remove the listeners. unbind clears the target's view fields, then
 * removes each listener and drops the stored references.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Holds the bound fragment and one View per clickable view; each is set in the constructor and
 * cleared in unbind.
 */
public class StartFingerFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null here to detect a second call.
   */
  private StartFingerFragment1 target;

  /**
   * The start button and then the finger views left1 to left5 and right1 to right5, kept only so
   * that unbind can remove their listeners.
   */
  private View view2131296458;

  private View view2131298226;

  private View view2131298227;

  private View view2131298228;

  private View view2131298229;

  private View view2131298230;

  private View view2131298231;

  private View view2131298232;

  private View view2131298233;

  private View view2131298234;

  private View view2131298235;

  /**
   * Each findRequired call throws, with the quoted description, if source lacks the id, so a
   * layout missing any of these views fails here and not at first use.
   */
  @UiThread
  public StartFingerFragment1_ViewBinding(final StartFingerFragment1 target, View source) {
    this.target = target;

    View view;
    // mTvHint and mRootmain get no listener; mRootmain is the anchor that showLoading uses to
    // position the popup.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    // castView checks that the found view is a Button before it is assigned to the field.
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    view2131296458 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRootmain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootmain'", LinearLayout.class);
    // Each finger view follows the same pattern; they all share one onClick, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.txv_finger_left1, "field 'mTxvFingerLeft1' and method 'onClick'");
    target.mTxvFingerLeft1 = Utils.castView(view, R.id.txv_finger_left1, "field 'mTxvFingerLeft1'", TextView.class);
    view2131298226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left2, "field 'mTxvFingerLeft2' and method 'onClick'");
    target.mTxvFingerLeft2 = Utils.castView(view, R.id.txv_finger_left2, "field 'mTxvFingerLeft2'", TextView.class);
    view2131298227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left3, "field 'mTxvFingerLeft3' and method 'onClick'");
    target.mTxvFingerLeft3 = Utils.castView(view, R.id.txv_finger_left3, "field 'mTxvFingerLeft3'", TextView.class);
    view2131298228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left4, "field 'mTxvFingerLeft4' and method 'onClick'");
    target.mTxvFingerLeft4 = Utils.castView(view, R.id.txv_finger_left4, "field 'mTxvFingerLeft4'", TextView.class);
    view2131298229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left5, "field 'mTxvFingerLeft5' and method 'onClick'");
    target.mTxvFingerLeft5 = Utils.castView(view, R.id.txv_finger_left5, "field 'mTxvFingerLeft5'", TextView.class);
    view2131298230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right1, "field 'mTxvFingerRight1' and method 'onClick'");
    target.mTxvFingerRight1 = Utils.castView(view, R.id.txv_finger_right1, "field 'mTxvFingerRight1'", TextView.class);
    view2131298231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right2, "field 'mTxvFingerRight2' and method 'onClick'");
    target.mTxvFingerRight2 = Utils.castView(view, R.id.txv_finger_right2, "field 'mTxvFingerRight2'", TextView.class);
    view2131298232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right3, "field 'mTxvFingerRight3' and method 'onClick'");
    target.mTxvFingerRight3 = Utils.castView(view, R.id.txv_finger_right3, "field 'mTxvFingerRight3'", TextView.class);
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right4, "field 'mTxvFingerRight4' and method 'onClick'");
    target.mTxvFingerRight4 = Utils.castView(view, R.id.txv_finger_right4, "field 'mTxvFingerRight4'", TextView.class);
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right5, "field 'mTxvFingerRight5' and method 'onClick'");
    target.mTxvFingerRight5 = Utils.castView(view, R.id.txv_finger_right5, "field 'mTxvFingerRight5'", TextView.class);
    view2131298235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field first, so a second call finds null and throws
   * IllegalStateException before it touches any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    StartFingerFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not use them until it
    // is bound again.
    target.mTvHint = null;
    target.mBtnStart = null;
    target.mRootmain = null;
    target.mTxvFingerLeft1 = null;
    target.mTxvFingerLeft2 = null;
    target.mTxvFingerLeft3 = null;
    target.mTxvFingerLeft4 = null;
    target.mTxvFingerLeft5 = null;
    target.mTxvFingerRight1 = null;
    target.mTxvFingerRight2 = null;
    target.mTxvFingerRight3 = null;
    target.mTxvFingerRight4 = null;
    target.mTxvFingerRight5 = null;

    // Removing each listener drops the view's path back to the fragment through the anonymous
    // listener; the reference itself is cleared next.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131298226.setOnClickListener(null);
    view2131298226 = null;
    view2131298227.setOnClickListener(null);
    view2131298227 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;
    view2131298230.setOnClickListener(null);
    view2131298230 = null;
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
    view2131298233.setOnClickListener(null);
    view2131298233 = null;
    view2131298234.setOnClickListener(null);
    view2131298234 = null;
    view2131298235.setOnClickListener(null);
    view2131298235 = null;
  }
}
