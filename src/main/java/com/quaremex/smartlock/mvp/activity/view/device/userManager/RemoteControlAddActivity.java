/*
 * Pairs a remote control with a lock user. The screen reads the lock and lock-user ids from its
 * launch bundle, hands them to a RemoteControlAddPresenter, and starts the bind when the next
 * button is tapped. The view callbacks connectSuccess, binding and bindSuccess step the hint text
 * through the stages. On success the logos swap and the screen closes itself after three seconds.
 * Leaving the screen stops the shared remote manager's scan and connection and cancels the pending
 * close.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.ble.remotecontrol.BleRemoteManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlAddContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.RemoteControlAddPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RemoteControlAddActivity extends BaseMvpActivity<RemoteControlAddPresenter> implements RemoteControlAddContract.View{

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_hint2)
    TextView mTvHint2;
    @BindView(R.id.btn_next)
    RelativeLayout mBtnNext;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_logo2)
    ImageView mIvLogo2;

    private long mLockControllerId;
    private long mLockId;
    private long mLockUserId;
    /**
     * Holds the delayed-close subscription from bindSuccess so onDestroy can cancel it; it stays
     * null until a bind succeeds.
     */
    private Disposable mCloseDisposable;

    /**
     * The bundle should carry the long extras BUNDLE_LOCK_ID and BUNDLE_LOCK_USER_ID read by
     * initArgs.
     */
    public static void show(Context ctx, Bundle args) {
        Intent intent = new Intent(ctx, RemoteControlAddActivity.class);
        intent.putExtras(args);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // getLong returns 0 for a missing key, so an absent id becomes 0 instead of failing. This
        // method returns true on every path.
        mLockId = bundle.getLong("BUNDLE_LOCK_ID");
        mLockUserId = bundle.getLong("BUNDLE_LOCK_USER_ID");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remote_control_add;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Built here from the ids that initArgs has already read; initData then attaches the view,
        // so initData relies on this having run first.
        mPresenter = new RemoteControlAddPresenter(this,mLockId,mLockUserId);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager's scan and connection whether or not a bind finished, so neither keeps
        // running after the screen is gone.
        BleRemoteManager.getManager().stopScan();
        BleRemoteManager.getManager().disconnect();
        // Disposing cancels the pending timer so finish is not called after destruction; the
        // subscription is null when no bind succeeded.
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void connectSuccess() {
        mTvHint.setText("正在注册遥控器...");
    }

    @Override
    public void binding() {
        mTvHint.setText("正在绑定遥控器...");
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindSuccess() {
        // The first logo and hint are hidden and the second pair shown, so the success message
        // replaces the progress text rather than overwriting it.
        hideLoading();
        mIvLogo.setVisibility(View.GONE);
        mIvLogo2.setVisibility(View.VISIBLE);
        mTvHint2.setText("添加遥控器成功");
        mTvHint2.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.GONE);

        // close the screen a few seconds after a successful bind
        mCloseDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs once when the single timer value is emitted, three seconds after
                        // the subscription.
                        finish();
                    }
                });
    }

    /**
     * Both ids arrive here through the binding class's debouncing listeners, which tell them apart
     * by view id.
     */
    @OnClick({R.id.btn_next, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                mTvHint.setText("正在连接遥控器...");
                // Hiding the next button right away keeps a second tap from starting another bind
                // while one is in progress.
                mBtnNext.setVisibility(View.GONE);
                mPresenter.bind();
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
