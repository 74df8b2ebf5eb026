/*
 * Walks the user through pairing a door sensor with a lock. Tapping next starts a progress
 * animation and asks DoorSensorAddPresenter to bind. The presenter reports each stage through
 * connectSuccess, binding and bindSuccess, and the first two only change the hint text. On success
 * a success image appears and a three-second RxJava timer closes the screen. Leaving the screen
 * cancels that timer and stops the door sensor Bluetooth scan and connection.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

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
import com.quaremex.smartlock.ble.doorsensor.BleDoorSensorManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DoorSensorAddContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.DoorSensorAddPresenter;
import com.bumptech.glide.Glide;
import com.ralnolor.common.utils.AndroidBarUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DoorSensorAddActivity extends BaseMvpActivity<DoorSensorAddPresenter>
        implements DoorSensorAddContract.View {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.btn_next)
    RelativeLayout mBtnNext;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_logo2)
    ImageView mIvLogo2;
    @BindView(R.id.tv_hint)
    TextView  mTvHint;
    @BindView(R.id.tv_hint2)
    TextView  mTvHint2;

    /**锁id*/
    private long mLockId;
    private long mLockMagnetId;
    /**
     * Held so onDestroy can cancel the pending auto-close if the user leaves before the three
     * seconds pass.
     */
    private Disposable mFinishDisposable;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DoorSensorAddActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // This key literal matches DoorSensorActivity.BUNDLE_LOCK_ID, which the caller uses;
        // renaming only one of them leaves the lock id at 0.
        mLockId = bundle.getLong("BUNDLE_LOCK_ID");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_door_sensor_add;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
        // Created after initArgs so the presenter gets the lock id; attachView follows in
        // initData.
        mPresenter = new DoorSensorAddPresenter(this, mLockId);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    @Override
    public void showMsg(String strMsg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after bindSuccess, so it is null on any earlier exit.
        if (mFinishDisposable != null) {
            mFinishDisposable.dispose();
        }
        // Called on every exit, whether binding finished or not.
        BleDoorSensorManager.getManager().stopScan();
        BleDoorSensorManager.getManager().disconnect();
    }

    @OnClick({R.id.fl_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_next:
                // Replaces the static logo with an animated gif while pairing, and hiding next
                // keeps bind from being started again from this button.
                Glide.with(this).asGif().load(R.drawable.gif_door_sensor_adding).into(mIvLogo);
                mTvHint.setText("正在连接门磁...");
                mBtnNext.setVisibility(View.GONE);
                mPresenter.bind();
                break;
            default:
                break;
        }
    }

    @Override
    public void connectSuccess() {
        mTvHint.setText("正在注册门磁...");
    }

    @Override
    public void binding() {
        mTvHint.setText("正在绑定门磁...");
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindSuccess() {
        hideLoading();
        mIvLogo.setVisibility(View.GONE);
        mIvLogo2.setVisibility(View.VISIBLE);
        mTvHint2.setText("添加门磁成功");
        mTvHint2.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.GONE);

        // Observable.timer emits once after three seconds, and the consumer then finishes the
        // activity.
        mFinishDisposable = Observable
                .timer(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                    }
                });
    }
}
