/*
 * Looks up BlueKeyDetailActivity's views by id into its fields and sends clicks on the back frame
 * and the OK button to the activity's onClick(View). The constructor keeps its own reference to
 * those two views so that unbind, after nulling the activity's fields, can detach their listeners.
 * unbind must run once per binding; a second call throws IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BlueKeyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as already cleared.
     */
    private BlueKeyDetailActivity target;
    private View flBackView;
    private View okButtonView;

    /**
     * Uses the decor view as the search root, so the content layout must be set before binding.
     */
    @UiThread
    public BlueKeyDetailActivity_ViewBinding(BlueKeyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlueKeyDetailActivity_ViewBinding(BlueKeyDetailActivity target, View source) {
        this.target = target;

        // If the id is missing, ButterKnife throws with this description naming the field and
        // method that required it.
        View view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
        target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are only looked up and cast to the declared widget type.
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mTxvKeyName = Utils.findRequiredViewAsType(source, R.id.txv_key_name, "field 'mTxvKeyName'", TextView.class);
        target.mTxvKeyUsableCount = Utils.findRequiredViewAsType(source, R.id.txv_key_usable_count, "field 'mTxvKeyUsableCount'", TextView.class);
        target.mTxvKeyAlreadyCount = Utils.findRequiredViewAsType(source, R.id.txv_key_already_count, "field 'mTxvKeyAlreadyCount'", TextView.class);
        target.mTxvKeyStartTime = Utils.findRequiredViewAsType(source, R.id.txv_key_start_time, "field 'mTxvKeyStartTime'", TextView.class);
        target.mTxvKeyEndTime = Utils.findRequiredViewAsType(source, R.id.txv_key_end_time, "field 'mTxvKeyEndTime'", TextView.class);
        target.mTxvKeyScope = Utils.findRequiredViewAsType(source, R.id.txv_key_scope, "field 'mTxvKeyScope'", TextView.class);
        target.mTxvKeyBz = Utils.findRequiredViewAsType(source, R.id.txv_key_bz, "field 'mTxvKeyBz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_key_ok, "field 'mBtnKeyOk' and method 'onClick'");
        target.mBtnKeyOk = Utils.castView(view, R.id.btn_key_ok, "field 'mBtnKeyOk'", Button.class);
        okButtonView = view;
        // Debounced, so a fast repeat tap does not call finish twice through onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueKeyDetailActivity target = this.target;
        // Rejects a second unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlBack = null;
        target.mRootMain = null;
        target.mAppbar = null;
        target.mTxvKeyName = null;
        target.mTxvKeyUsableCount = null;
        target.mTxvKeyAlreadyCount = null;
        target.mTxvKeyStartTime = null;
        target.mTxvKeyEndTime = null;
        target.mTxvKeyScope = null;
        target.mTxvKeyBz = null;
        target.mBtnKeyOk = null;

        // The listeners capture the activity, so they are removed here to let it be released once
        // unbound.
        flBackView.setOnClickListener(null);
        flBackView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
