/*
 * Shows a lock's device info from the server and can refresh it from the lock over BLE.
 * syncFromLock sets isSyncing and then either requests versions at once or connects first.
 * onEventMsg, which acts only while syncing, moves from the connect event to the rear-version
 * reply, and that reply calls getDeviceInfo. getDeviceInfo ends a sync with syncSuccess, or with
 * syncFail through syncEnd. It also re-reads the server until the shown rear firmware matches what
 * the lock reported, for at most five reads.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockDeviceInfoBean;
import com.quaremex.smartlock.bean.ble.BleBackLockVersionBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DeviceInfoContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.DeviceInfoModel;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sync: connecting makes BleManager upload the front unit's versions; 0x26 then reads the BT MAC
 * and the rear unit's versions (BLE_BACK_LOCK_VERSION), which it uploads too; then the info is
 * read again from the server.
 */
@BindEventBus
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.View> implements DeviceInfoContract.Presenter {
    private DeviceInfoContract.Model mModel = new DeviceInfoModel();
    /**
     * BleManager is taken once at construction and used for every BLE call.
     */
    private BleManager mBleManager = BleManager.getManager();
    private long mLockId;
    /**
     * Decides whether BLE events are handled and whether a server reply ends a sync. Outside a
     * sync, getDeviceInfo only refreshes the view.
     */
    private boolean isSyncing;
    /** Rear firmware the lock reported, until the server shows it (BleManager uploads it meanwhile). */
    private String mBackFirmware;
    /**
     * Counts re-reads. It is reset on each rear-version reply, and the ++mTries < 5 check allows
     * four re-reads after the first read.
     */
    private int mTries;

    public DeviceInfoPresenter(long lockId) {
        mLockId = lockId;
    }

    @Override
    public void getDeviceInfo() {
        // With no view, neither the info request nor the end of a sync happens.
        if (!isViewAttached()) return;
        mView.showLoading();
        ReqGetUserLockInfoBean bean = new ReqGetUserLockInfoBean();
        bean.setLockId(mLockId);
        NetManager.doHttpPostRequest(mModel.getLockDeviceInfo(bean), new ViewCallBack<RspLockDeviceInfoBean>(this) {
            @Override
            protected void onSuccess(RspLockDeviceInfoBean data) {
                // The view is updated on every read, including the re-reads.
                mView.getDeviceInfoOnSuccess(data);
                // If mBackFirmware is null, there is no polling. If the server value differs,
                // getDeviceInfo is called again right away, and success is reported only after a
                // match or when the tries run out.
                if (mBackFirmware != null && !mBackFirmware.equals(data.getLockDto().getFirmwareRevisionBack()) && ++mTries < 5) {
                    getDeviceInfo();
                    return;
                }
                // Cleared so that later manual refreshes do not poll.
                mBackFirmware = null;
                if (isSyncing) {
                    isSyncing = false;
                    mView.syncSuccess();
                }
            }

            @Override
            public void fail(Throwable e) {
                // The base failure handling runs first. syncEnd then does nothing unless a sync is
                // running.
                super.fail(e);
                syncEnd();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                super.backFail(rspBean, msg);
                syncEnd();
            }
        });
    }

    /**
     * Clears isSyncing so that only the first failure calls syncFail. Later calls do nothing.
     */
    private void syncEnd() {
        if (isSyncing && mView != null) {
            isSyncing = false;
            mView.syncFail();
        }
    }

    @Override
    public void syncFromLock() {
        // With BLE off, it asks to open BLE and fails at once. isSyncing stays false, so the
        // caller has to sync again afterwards.
        if (!mBleManager.isBleOpen()) {
            mBleManager.openBle();
            if (mView != null) mView.syncFail();
            return;
        }
        isSyncing = true;
        // If already connected, versions are requested directly. Otherwise the flow waits for
        // BLE_CMD_ONCE_APP_CONNECT_STATUS from the connect.
        if (mBleManager.isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            mBleManager.sendBleVersion();
        } else {
            mBleManager.connect(BleManager.BLE_CONNECT_MODE_NORMAL);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(BleBean bean) {
        // Events outside a sync are ignored entirely.
        if (!isSyncing) return;
        if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())) {
            // Any status other than connected ends the sync as a failure.
            if (((BleOnceAppConnectBean) bean.getT()).getConnectStatus() == BleManager.BLE_STATUS_CONNECTED) {
                mBleManager.sendBleVersion();
            } else {
                syncEnd();
            }
        } else if ("BLE_BACK_LOCK_VERSION".equals(bean.getCmd())) {
            LogUtil.d("L-WL", "门锁详情 同步：" + bean.getT());
            String data = ((BleBackLockVersionBean) bean.getT()).getData();
            // For example, a 12-character data string keeps its last 4 characters. Data that is
            // null or 8 characters or fewer gives null, and then nothing is polled.
            mBackFirmware = data != null && data.length() > 8 ? data.substring(8) : null;
            mTries = 0;
            getDeviceInfo();
        } else if (bean.getCode() == 2) {
            syncEnd();
        }
    }
}
