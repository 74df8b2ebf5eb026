/*
 * Shows an animated GIF while a card is added to a lock, then hands the outcome to the host
 * activity. On attach the host is cast to CardTrigger, and initArgs reads the lock ID and the
 * lock-user ID. initData attaches an AddingCardPresenter and at once sends the add request with
 * those IDs. The outcome arrives separately as a BleBean on the event bus; onEventMsg handles it
 * on the main thread and forwards success or failure through the CardTrigger.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.ble.BleAddCardBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.AddingCardContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.card.AddingCardPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在添加卡
 */
@BindEventBus
public class AddingCardFragment extends BaseMvpFragment<AddingCardPresenter> implements AddingCardContract.View {

    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    private Long mLockUserId;
    private Long mLockId;
    private CardTrigger mCardTrigger;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CardTrigger, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mCardTrigger = (CardTrigger) context;
    }

    @Override
    protected void initArgs(Bundle args) {
        super.initArgs(args);
        // Bundle.getLong returns 0 when a key is absent, so a missing argument becomes ID 0 rather
        // than null, even though the fields are Long.
        mLockUserId = args.getLong("LOCK_USER_ID");
        mLockId = args.getLong("LOCK_ID");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        Glide.with(this)
                .asGif()
                .load(R.drawable.gif_123)
                .apply(options)
                .into(mIvGif);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created and attached here, before addIDCard runs, because addIDCard
        // calls mPresenter.
        mPresenter = new AddingCardPresenter(getActivity());
        mPresenter.attachView(this);
        addIDCard();
    }


    @SuppressLint("CheckResult")
    private void addIDCard() {
        ReqAddIDCardBean bean = new ReqAddIDCardBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        mPresenter.addIDCard(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        // Every posted object reaches this subscriber, but only BleBeans whose command is
        // BLE_ADD_CARD are handled, and their payload is cast to BleAddCardBean.
        if (o instanceof BleBean && "BLE_ADD_CARD".equals(((BleBean) o).getCmd())) {
            // The BLE result becomes state 1 when it equals 1 and state 2 for any other value; for
            // example, results of 0 and 3 both give state 2. The command is always 0x0D, so the
            // check below always passes.
            BleCommandBean bean = new BleCommandBean(0x0D, ((BleAddCardBean) ((BleBean) o).getT()).getResult() == 1 ? 1 : 2);
            LogUtil.d("L-WL", "onEventMsg: " + bean.toString());
            if (bean.getCommand() == 0x0D) {
                switch (bean.getState()) {
                    case 0x01:
                        LogUtil.d("L-WL", "onEventMsg: 蓝牙添加卡成功");
                        // On success the same lock ID and lock-user ID plus STATE_RESULT 1 are
                        // passed on, under the keys CardMessageFragment.initArgs reads.
                        Bundle bundle = new Bundle();
                        bundle.putLong("LOCK_ID", mLockId);
                        bundle.putLong("LOCK_USER_ID", mLockUserId);
                        bundle.putInt("STATE_RESULT", 1);
                        mCardTrigger.triggerMessage(bundle);

                        break;
                    case 0x02:
                        // Failure passes on only the bean's message, under STATE_ERROR.
                        bundle = new Bundle();
                        bundle.putString("STATE_ERROR", bean.getMsg());
                        mCardTrigger.triggerError(bundle);
                        break;
                }
            }
        }

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_adding_card;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
