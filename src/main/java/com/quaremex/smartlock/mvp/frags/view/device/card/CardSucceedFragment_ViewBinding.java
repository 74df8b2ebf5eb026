package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds only the submit click of CardSucceedFragment, since that fragment has no view fields, and
 * unbind removes the listener.
 */
public class CardSucceedFragment_ViewBinding implements Unbinder {
    private CardSucceedFragment target;

    @UiThread
    public CardSucceedFragment_ViewBinding(final CardSucceedFragment target, View view) {
        this.target = target;

        // The view is kept in submitView because the fragment has no field for it, and unbind
        // still needs it to clear the listener.
        View view2 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    private View submitView;

    @Override
    @CallSuper
    public void unbind() {
        CardSucceedFragment target = this.target;
        // target is cleared first, so calling unbind twice throws instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        submitView.setOnClickListener(null);
        submitView = null;
    }
}
