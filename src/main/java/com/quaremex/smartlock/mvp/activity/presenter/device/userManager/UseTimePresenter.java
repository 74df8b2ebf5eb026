/*
 * Reads and changes a lock user's use period, writing the change to the lock when the user has
 * Bluetooth. updateUseTime sends the new period to the server. With hasBluetooth 1, the returned
 * ctext goes to the lock and isWaitLock is set; otherwise the change is complete. onEventMsg takes
 * the lock's BLE_NEW_USE_TIME answer and calls updateUseTimeResult, which reports it to the server
 * and shows success or failure. A timeout or failed connection instead ends the wait with a
 * message.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspUseTimeBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleNewUserTimeBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UseTimeContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.UseTimeModel;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Use period: server updateUseTime gives the ctext, the lock answers BLE_NEW_USE_TIME, the result goes back. */
@BindEventBus
public class UseTimePresenter extends BasePresenter<UseTimeContract.View> implements UseTimeContract.Presenter {
    private UseTimeContract.Model mModel = new UseTimeModel();
    private long mLockId;
    private long mLockUserId;
    /** True while the lock's answer is awaited. */
    private boolean isWaitLock;

    public UseTimePresenter(long lockId, long lockUserId) {
        mLockId = lockId;
        mLockUserId = lockUserId;
    }

    @Override
    public void getUseTime() {
        if (!isViewAttached()) return;
        mView.showLoading();
        ReqGetLockUserBean bean = new ReqGetLockUserBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        NetManager.doHttpPostRequest(mModel.getUseTime(bean), new ViewCallBack<RspUseTimeBean>(this) {
            @Override
            protected void onSuccess(RspUseTimeBean data) {
                mView.getUseTimeOnSuccess(data);
            }
        });
    }

    @Override
    public void updateUseTime(ReqUpdateUseTimeBean bean, int hasBluetooth) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The lock and user ids always come from the presenter, overwriting anything the caller
        // put in the bean.
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setHasBluetooth(hasBluetooth);
        NetManager.doHttpPostRequest(mModel.updateUseTime(bean), new ViewCallBack<RspEncryptForLockBean>(this) {
            @Override
            protected void onSuccess(RspEncryptForLockBean data) {
                // Only hasBluetooth 1 involves the lock. Any other value, for example 0, ends the
                // flow on the server reply.
                if (hasBluetooth == 1) {
                    // loading again until the lock has answered
                    mView.showLoading();
                    // Set only here, so onEventMsg ignores lock events unless a Bluetooth update
                    // is in progress.
                    isWaitLock = true;
                    BleManager.getManager().sendNewUseTime(data.getCtext());
                } else {
                    mView.updateUseTimeSuccess();
                }
            }
        });
    }

    /**
     * Nothing pending is cleared here, because onEventMsg clears isWaitLock before calling this
     * method.
     */
    @Override
    public void updateUseTimeResult(int result) {
        if (!isViewAttached()) return;
        mView.showLoading();
        ReqUpdateUseTimeResultBean bean = new ReqUpdateUseTimeResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setResult(result);
        NetManager.doHttpPostRequest(mModel.updateUseTimeResult(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                // Success is judged by the lock's result rather than the server reply. Result 1
                // shows success, and for example 0 shows the failure message.
                if (result == 1) {
                    mView.updateUseTimeSuccess();
                } else {
                    mView.showMsg("门锁设置失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(BleBean bean) {
        // All events are dropped while no lock answer is awaited.
        if (!isWaitLock) return;
        if ("BLE_NEW_USE_TIME".equals(bean.getCmd())) {
            // Cleared before reporting so that a repeated lock answer is not posted twice.
            isWaitLock = false;
            LogUtil.d("L-WL", "使用周期设置结果：" + bean.getT());
            updateUseTimeResult(((BleNewUserTimeBean) bean.getT()).getResult());
        } else if (bean.getCode() == 2 || ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != 1)) {
            // The lock did not answer in time, or could not be reached.
            isWaitLock = false;
            if (mView != null) {
                mView.hideLoading();
                mView.showMsg("门锁连接超时，请靠近门锁重试");
            }
        }
    }
}
