/*
 * Each method turns lock data into a server request through NetManager. The callback carries back
 * the verification ctext, the user-sync ctext, or an error text. Verification retries transport
 * failures using mVerCount, which persists across calls until clearVerCount resets it, so callers
 * reset it for each connection. Plain uploads only log their outcome. The second
 * uploadFirmwareRevision posts the password-state event whatever the outcome.
 */
package com.quaremex.smartlock.ble;

import com.quaremex.smartlock.bean.RequestBean.ReqDiffLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserVerificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLockStatusBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadLockBluetoothMacRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.eventBean.BleConnectSetPWDBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Server side of a lock session: verification and user-sync payloads, version, MAC and battery
 * uploads. Replies that the lock needs go back through BleModelCallback.
 */
public class BleModel {
    /** Verification requests tried per connection before giving up. */
    private static final int MAX_VER_COUNT = 3;
    /**
     * Receives the ctext the lock needs next, or an error message to show.
     */
    private final BleModelCallback mCallback;
    /**
     * Counts verification requests since the last clearVerCount, retries included; without a
     * reset, a new connection would start with fewer tries left.
     */
    private int mVerCount;

    public BleModel(BleModelCallback callback) {
        mCallback = callback;
    }

    public void clearVerCount() {
        mVerCount = 0;
    }

    public void lockUserVerification(Long lockId) {
        // Counted before sending, so retries add to the same total. Trace: after a reset, request
        // 1 fails (1<3), request 2 fails (2<3), request 3 fails (3 is not <3), and netError is
        // called after 3 requests.
        mVerCount++;
        ReqLockUserVerificationBean bean = new ReqLockUserVerificationBean();
        bean.setLockId(lockId);
        NetManager.doHttpPostRequest(Network.api().lockUserVerification(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean rsp) {
                mCallback.verificationResult(rsp.getCtext());
            }

            @Override
            public void fail(Throwable throwable) {
                if (mVerCount < MAX_VER_COUNT) {
                    lockUserVerification(lockId);
                } else {
                    mCallback.netError(throwable.getMessage());
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                // A rejection reported by the server is not retried; it goes straight to netError.
                mCallback.netError(msg);
            }
        });
    }

    /**
     * hex: the lock's 0x30 user list; the server answers with the 0x31 list.
     */
    public void diffLockUser(String hex, Long lockId) {
        // This call has no retry; each transport or server failure becomes netError.
        ReqDiffLockUserBean bean = new ReqDiffLockUserBean();
        bean.setLockId(lockId);
        bean.setCtext(hex);
        NetManager.doHttpPostRequest(Network.api().diffLockUser(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean rsp) {
                mCallback.syncUser(rsp.getCtext());
            }

            @Override
            public void fail(Throwable throwable) {
                mCallback.netError(throwable.getMessage());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                mCallback.netError(msg);
            }
        });
    }

    public void uploadLockBluetoothMacRevision(Long lockId, String mac) {
        ReqUploadLockBluetoothMacRevisionBean bean = new ReqUploadLockBluetoothMacRevisionBean();
        bean.setLockId(lockId);
        bean.setLockBluetoothMac(mac);
        // The outcome is only logged; the callback hears nothing.
        upload(Network.api().uploadLockBluetoothMacRevision(bean), "uploadLockBluetoothMacRevision");
    }

    public void uploadFirmwareRevision(Long lockId, String hardwareRevision, String firmwareRevision, int forWhat) {
        ReqUploadFirmwareRevisionBean bean = new ReqUploadFirmwareRevisionBean();
        bean.setLockId(lockId);
        bean.setHardwareRevision(hardwareRevision);
        bean.setFirmwareRevision(firmwareRevision);
        // forWhat is passed to the server unchanged.
        bean.setForWhat(forWhat);
        upload(Network.api().uploadFirmwareRevision(bean), "uploadFirmwareRevision");
    }

    /**
     * After the upload, tells the lock screen whether the user's keypad password is set.
     */
    public void uploadFirmwareRevision(ReqUploadFirmwareRevisionBean bean, int setPwd) {
        // All three outcomes post the same BleConnectSetPWDBean, so the lock screen moves on even
        // when the upload fails.
        NetManager.doHttpPostRequest(Network.api().uploadFirmwareRevision(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rsp) {
                EventBus.getDefault().post(new BleConnectSetPWDBean(setPwd));
            }

            @Override
            public void fail(Throwable throwable) {
                LogUtil.d("L-WL", "uploadFirmwareRevision fail: " + throwable.getMessage());
                EventBus.getDefault().post(new BleConnectSetPWDBean(setPwd));
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                LogUtil.d("L-WL", "uploadFirmwareRevision backFail: " + msg);
                EventBus.getDefault().post(new BleConnectSetPWDBean(setPwd));
            }
        });
    }

    public void updateLockStatus(ReqUpdateLockStatusBean bean) {
        upload(Network.api().updateLockStatus(bean), "updateLockStatus");
    }

    /**
     * Shared helper for uploads whose reply carries nothing; `what` only labels the log lines.
     */
    private void upload(io.reactivex.Observable<RspBean<EmptyResponse>> observable, String what) {
        NetManager.doHttpPostRequest(observable, new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rsp) {
                LogUtil.d("L-WL", what + " ok");
            }

            @Override
            public void fail(Throwable throwable) {
                LogUtil.d("L-WL", what + " fail: " + throwable.getMessage());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                LogUtil.d("L-WL", what + " backFail: " + msg);
            }
        });
    }
}
