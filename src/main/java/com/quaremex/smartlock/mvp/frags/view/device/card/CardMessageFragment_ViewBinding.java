/*
 * Connects CardMessageFragment to its layout. mEditName is looked up by id, and the clear-text
 * icon and the next button both route clicks to the fragment's onViewClicked, which tells them
 * apart by view id. The clicked views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class CardMessageFragment_ViewBinding implements Unbinder {
  private CardMessageFragment target;

  private View viewIvDelText;

  private View viewBtnNext;

  @UiThread
  public CardMessageFragment_ViewBinding(final CardMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_text, "method 'onViewClicked'");
    viewIvDelText = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap on a view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the released fragment.
    viewIvDelText.setOnClickListener(null);
    viewIvDelText = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
