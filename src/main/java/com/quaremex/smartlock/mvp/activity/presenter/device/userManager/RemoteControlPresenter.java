/*
 * Shows the key fob bound to a lock and deletes it through the server and the lock.
 * lockControllerInfo asks the model, and lockControllerInfoResult picks the empty view or the
 * filled one. delController asks the server, and its reply in netDelSuccess gives the MAC to send
 * to the lock and the id kept in mDelControllerId. The lock's BLE_DEL_CONTROLLER answer is posted
 * back through delControllerResult, and the model's netDelControllerResult ends the flow and
 * clears the pending id. A BLE timeout or failed connection calls netDelControllerResult(0)
 * directly, so in that case the server receives no result.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelControllerBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.ble.remotecontrol.BleRemoteManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.RemoteControlModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Key fob of a lock: shows it, deletes it (server ctext = fob MAC for the lock's 0x43, the lock
 * answers BLE_DEL_CONTROLLER, the result goes back to the server).
 */
@BindEventBus
public class RemoteControlPresenter extends BasePresenter<RemoteControlContract.View> implements RemoteControlContract.Presenter {
    /**
     * The model is given this presenter so that it can call the net... methods back.
     */
    private RemoteControlContract.Model mModel = new RemoteControlModel(this);
    private long mLockId;
    /** Fob being deleted, 0 while none. */
    private long mDelControllerId;

    public RemoteControlPresenter(long lockId) {
        mLockId = lockId;
    }

    @Override
    public void lockControllerInfo() {
        if (mView != null) mView.showLoading();
        ReqLockControllerInfoBean bean = new ReqLockControllerInfoBean();
        bean.setLockId(mLockId);
        mModel.lockControllerInfo(bean);
    }

    @Override
    public void lockControllerInfoResult(RspLockControllerInfoBean bean) {
        if (mView == null) return;
        mView.hideLoading();
        // No reply data means no fob is bound.
        if (bean == null) {
            mView.noControllerInfo();
        } else {
            mView.controllerInfo(bean);
        }
    }

    @Override
    public void delController(long lockControllerId) {
        // The id is not stored here. mDelControllerId is set only when the server replies, so BLE
        // events that arrive before then are ignored.
        if (mView != null) mView.showLoading();
        ReqDeleteLockControllerBean bean = new ReqDeleteLockControllerBean();
        bean.setLockControllerId(lockControllerId);
        mModel.deleteLockController(bean);
    }

    @Override
    public void netDelSuccess(String netMac, long id) {
        // Stored before the send so that the lock's answer can be tied to this fob.
        mDelControllerId = id;
        BleManager.getManager().sendDelController(netMac);
    }

    /**
     * Clears the pending id first, even when the view is gone, so onEventMsg stops reacting.
     * isSuccess 1 gives delSuccess, and any other value gives delFail.
     */
    @Override
    public void netDelControllerResult(int isSuccess) {
        mDelControllerId = 0;
        if (mView == null) return;
        mView.hideLoading();
        if (isSuccess == 1) {
            mView.delSuccess();
        } else {
            mView.delFail();
        }
    }

    /**
     * Reads the pending id, which is still set at this point because only netDelControllerResult
     * clears it.
     */
    private void delControllerResult(int result) {
        ReqDeleteLockControllerResultBean bean = new ReqDeleteLockControllerResultBean();
        bean.setLockControllerId(mDelControllerId);
        bean.setResult(result);
        mModel.deleteLockControllerResult(bean);
    }

    /**
     * Acts only on the fob manager's scan and connection, which are separate from the lock
     * connection used for deleting.
     */
    @Override
    public void stopRemoteBle() {
        BleRemoteManager.getManager().stopScan();
        BleRemoteManager.getManager().disconnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(BleBean bean) {
        // Every event is ignored while no deletion is pending.
        if (mDelControllerId == 0) return;
        if ("BLE_DEL_CONTROLLER".equals(bean.getCmd())) {
            delControllerResult(((BleDelControllerBean) bean.getT()).getResult());
        } else if (bean.getCode() == 2 || ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != 1)) {
            // The lock did not answer in time, or could not be reached.
            netDelControllerResult(0);
        }
    }
}
