/*
 * Base of the app's screens, with a fixed setup order in onCreate: onCreateParameter, then
 * initArgs on the intent extras, then the subclass layout, ButterKnife binding, EventBus
 * registration for classes marked with BindEventBus, initWidget and initData. A false from
 * initArgs closes the screen before any layout is set. The class also owns a loading popup and
 * keyboard helpers, and has two bus handlers that close the popup when a repeated login or an
 * expired request is posted. onDestroy closes the popup, unregisters from the bus and undoes the
 * view binding.
 */
package com.quaremex.smartlock.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hjq.toast.ToastUtils;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.bean.eventBean.NetRequestExpiredBean;
import com.quaremex.smartlock.bean.eventBean.RepetitionLoginBean;
import com.quaremex.smartlock.widget.LoadingPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected LoadingPop mLoadingPop;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateParameter();
        // Returns before setContentView, so a screen closed here has no views, bindings or bus
        // registration; onDestroy's checks handle that, since mUnbinder stays null.
        if (!initArgs(getIntent().getExtras())) {
            finish();
            return;
        }
        setContentView(getContentLayoutId());
        // Must follow setContentView, because ButterKnife looks up views in the layout just set;
        // initWidget runs after it, so bound fields are ready there.
        mUnbinder = ButterKnife.bind(this);
        // isAnnotationPresent honours @Inherited, so subclasses of a marked class register too;
        // the isRegistered check avoids EventBus's error on a second registration.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWidget();
        initData();
    }

    /** Runs before anything else of onCreate. */
    protected void onCreateParameter() {
    }

    /** Returns false to close the screen. */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected abstract int getContentLayoutId();

    protected void initWidget() {
    }

    protected void initData() {
    }

    protected void initLoading() {
        // Each call creates and shows a new popup and overwrites the field, so dismissLoading
        // closes only the latest one.
        mLoadingPop = new LoadingPop(this, false);
        mLoadingPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    protected boolean loadingIsShow() {
        // False before initLoading has run.
        return mLoadingPop != null && mLoadingPop.isShowing();
    }

    protected void dismissLoading() {
        if (loadingIsShow()) {
            mLoadingPop.dismiss();
        }
    }

    protected void hideInput() {
        // Needs the focused view's window token; with nothing focused, the keyboard is left as it
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showInput(View view) {
        // Focus comes first, because the keyboard is shown for a view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Screens that must wake the phone (an incoming doorbell call) override it. */
    public void wakeUpAndUnlock(Context context) {
    }

    /** NetManager posts it when the account was logged in elsewhere. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepetitionLogin(RepetitionLoginBean bean) {
        // Only screens registered on the bus, those marked with BindEventBus, receive this;
        // ThreadMode.MAIN runs it on the UI thread, where the popup and toast must be handled.
        dismissLoading();
        ToastUtils.show(bean.getMsg());
    }

    /** NetManager posts it when a request ended without a reply to the caller. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetRequestExpired(NetRequestExpiredBean bean) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // The popup is closed while its window still exists, so it is not leaked with the
        // destroyed screen.
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            // Unbinding clears the bound view references once the screen is gone.
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
