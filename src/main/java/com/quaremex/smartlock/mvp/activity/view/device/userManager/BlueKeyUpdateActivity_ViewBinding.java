/*
 * Links the fields and click handlers of BlueKeyUpdateActivity to the views in its layout, and
 * later releases them. The constructor looks up each id under the given source view, casts the
 * view to the field's type, and stores it on the target. For the five clickable ids it also
 * installs a debouncing listener that forwards the click to target.onClick. unbind reverses this
 * by nulling the target's fields and the listeners. After unbind, the binding can't be used again.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BlueKeyUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private BlueKeyUpdateActivity target;

    /**
     * These keep the clickable views so unbind can detach their listeners even after the target's
     * fields are nulled.
     */
    private View view2131296735;
    private View view2131298245;
    private View view2131298242;
    private View view2131298244;
    private View view2131296435;

    @UiThread
    public BlueKeyUpdateActivity_ViewBinding(BlueKeyUpdateActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlueKeyUpdateActivity_ViewBinding(final BlueKeyUpdateActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: binding fails when the id is missing from the layout, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
        target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are only looked up and cast.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mEdKeyName = Utils.findRequiredViewAsType(source, R.id.ed_key_name, "field 'mEdKeyName'", EditText.class);
        target.mEdKeyUsableCount = Utils.findRequiredViewAsType(source, R.id.ed_key_usable_count, "field 'mEdKeyUsableCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txv_key_start_time, "field 'mTxvKeyStartTime' and method 'onClick'");
        target.mTxvKeyStartTime = Utils.castView(view, R.id.txv_key_start_time, "field 'mTxvKeyStartTime'", TextView.class);
        view2131298245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_key_end_time, "field 'mTxvKeyEndTime' and method 'onClick'");
        target.mTxvKeyEndTime = Utils.castView(view, R.id.txv_key_end_time, "field 'mTxvKeyEndTime'", TextView.class);
        view2131298242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_key_scope, "field 'mTxvKeyScope' and method 'onClick'");
        target.mTxvKeyScope = Utils.castView(view, R.id.txv_key_scope, "field 'mTxvKeyScope'", TextView.class);
        view2131298244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdKeyBz = Utils.findRequiredViewAsType(source, R.id.ed_key_bz, "field 'mEdKeyBz'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_key_update, "field 'mBtnKeyUpdate' and method 'onClick'");
        target.mBtnKeyUpdate = Utils.castView(view, R.id.btn_key_update, "field 'mBtnKeyUpdate'", Button.class);
        view2131296435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueKeyUpdateActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlBack = null;
        target.mTxtTitle = null;
        target.mAppbar = null;
        target.mEdKeyName = null;
        target.mEdKeyUsableCount = null;
        target.mTxvKeyStartTime = null;
        target.mTxvKeyEndTime = null;
        target.mTxvKeyScope = null;
        target.mEdKeyBz = null;
        target.mBtnKeyUpdate = null;
        target.mRootMain = null;

        // Detaching the listeners drops their references to the activity.
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
        view2131298245.setOnClickListener(null);
        view2131298245 = null;
        view2131298242.setOnClickListener(null);
        view2131298242 = null;
        view2131298244.setOnClickListener(null);
        view2131298244 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
    }
}
