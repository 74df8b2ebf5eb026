/*
 * Shows progress while a lock is added over Bluetooth. It reads a presenter and gateway and home
 * ids from its arguments, starts the presenter's lock scan in initData, and then reacts to
 * EventBus events on the main thread. BleBindBean steps either update the status text or pass an
 * error to the host activity through AddLockTrigger. A BleStateBean restarts the scan. The status
 * text also works as shared state: delayed timers resend the bind command only while the
 * registering text is still shown, and onDestroyView cancels those timers.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.bean.eventBean.BleBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.StartAddLockPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddingLockFragment extends BaseFragment {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    private StartAddLockPresenter mPresenter;
    /**
     * Set to the host activity in onAttach; it receives addError when a bind step reports failure.
     */
    private AddLockTrigger mAddLockTrigger;
    private int mode;
    private Long mGatewayId;
    private long mHomeId;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AddLockTrigger; any other context throws
        // ClassCastException here.
        mAddLockTrigger = (AddLockTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        // The presenter arrives serialized under the key abc, and both initData and the event
        // handler depend on it.
        mPresenter = (StartAddLockPresenter) bundle.getSerializable("abc");
        mGatewayId = bundle.getLong("gatewayID");
        // Bundle.getLong returns 0 for an absent key, so a missing id and an explicit 0 both
        // become null, and scanLockBle then receives null.
        if (mGatewayId == 0) {
            mGatewayId = null;
        }
        mHomeId = bundle.getLong("homeID");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initWidget(View root) {
        super.initWidget(root);
        RequestOptions options = new RequestOptions();
        // The two literals differ, so this test is false and the else branch runs. The load below
        // therefore picks gif_ug_addlock_loading.
        if ("ugogo".equals("smartlock")) {
            options.centerInside().override((int) Ui.dipToPx(getResources(), 80), (int) Ui.dipToPx(getResources(), 80));

        } else {
            options.centerInside().override((int) Ui.dipToPx(getResources(), 80), (int) Ui.dipToPx(getResources(), 80));
            initText();

        }
        Glide.with(this)
                .asGif()
                .load("ugogo".equals("smartlock") ? R.drawable.gif_addlock_loading : R.drawable.gif_ug_addlock_loading)
                .apply(options)
                .into(mIvLoading);

    }

    /**
     * Gives the status text a 20dp top margin and centre gravity through LinearLayout parameters.
     */
    private void initText() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) Ui.dipToPx(getResources(), 20);
        layoutParams.gravity = Gravity.CENTER;
        mTvState.setLayoutParams(layoutParams);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_adding_lock;
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable if the view is recreated. It also
        // cancels pending timers so they stop reading mTvState once the view is gone.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.scanLockBle(mGatewayId, mHomeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Object o) {
        if (o instanceof BleBindBean) {
            BleBindBean bleBindBean = (BleBindBean) o;
            switch (bleBindBean.getStep()) {
                case 1:
                    mTvState.setText("正在注册设备");
                    // Resend the bind command while registration is still pending
                    mDisposables.add(Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Steps 2 and 6 replace this text, which stops the resends. With no
                            // progress, the bind is sent 2s after step 1 and again 7s later, 9s in
                            // all.
                            if ("正在注册设备".equals(mTvState.getText())) {
                                BleManager.getManager().sendRealStartBind();
                                mDisposables.add(Observable.timer(7, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        if ("正在注册设备".equals(mTvState.getText())) {
                                            BleManager.getManager().sendRealStartBind();
                                        }
                                    }
                                }));
                            }
                        }

                    }));
                    break;
                case 2:
                    mTvState.setText("正在关联账号");
                    break;
                case 5:
                    Bundle bundle1 = new Bundle();
                    // The failure message from the event is handed to addError under ERROR_TEXT.
                    bundle1.putString("ERROR_TEXT", bleBindBean.getStr());
                    mAddLockTrigger.addError(bundle1);
                    break;
                case 6:
                    mTvState.setText("正在与网关连接中");
                    break;
            }
        } else if (o instanceof BleStateBean) {
            BleStateBean bleStateBean = (BleStateBean) o;
            // A true isOpenOrClosed() restarts the scan with the same ids; false changes nothing.
            if (bleStateBean.isOpenOrClosed()) {
                mPresenter.scanLockBle(mGatewayId, mHomeId);
            }
        }
    }
}
