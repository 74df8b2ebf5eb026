/*
 * Drives a lock's advanced-settings screen. Most calls are a single server request through
 * request. The deadlock setting, the settings sync and the install-option password check also send
 * a server-made ctext over BLE, and they finish only when the lock replies in onEventMsg.
 * mElectronicLocked, mWaitInstallOption and mWaitSync carry state from the server reply to the
 * lock's reply. The wait flags decide which replies are acted on and are cleared by the reply or
 * by a dropped BLE link. getSetting caches the server's settings, which syncSetting needs. The
 * lock's deadlock reply is reported back through updateSettingResult.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShareMsgBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleElectronicLockedBean;
import com.quaremex.smartlock.bean.ble.BleInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleSyncSettingBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.LockHighSettingModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

/**
 * Lock advanced settings. Settings that need the lock (electronic deadlock, sync, the install
 * option password check) go server ctext -> BLE -> lock reply -> result to the server.
 */
@BindEventBus
public class LockHighSettingPresenter extends BasePresenter<LockHighSettingContract.View> implements LockHighSettingContract.Presenter {
    /**
     * Used for the network check and for the toast shown when there is no network.
     */
    private Context mContext;
    private LockHighSettingContract.Model mModel = new LockHighSettingModel();
    private BleManager mBleManager = BleManager.getManager();
    private long mLockId;
    private long mLockUserId;
    /**
     * Last settings returned by getSetting; syncSetting does nothing until this is set.
     */
    private RspGetSettingBean mSetting;
    /**
     * Value sent with the last deadlock update (type 21). It is reported back together with the
     * lock's result, because only the result is read from the lock's reply.
     */
    private int mElectronicLocked;
    /**
     * Set once the install-option ctext is sent; a BLE_INSTALL_OPTION reply is ignored unless this
     * is set.
     */
    private boolean mWaitInstallOption;
    /**
     * Set once the sync ctext is sent; a BLE_SEND_SYNC_SETTING reply is ignored unless this is
     * set.
     */
    private boolean mWaitSync;

    public LockHighSettingPresenter(Context context, long lockId, long lockUserId) {
        mContext = context;
        mLockId = lockId;
        mLockUserId = lockUserId;
    }

    /** Sends a request; shows loading and reports errors; returns data to onData. */
    private <T> void request(Observable<RspBean<T>> observable, final NetCallBack<T> onData) {
        // Returns silently when no view is attached. With no network only a toast is shown, so no
        // loading starts and no callback ever runs.
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        NetManager.doHttpPostRequest(observable, new NetCallBack<T>() {
            @Override
            public void success(T data) throws Exception {
                // onData runs only while a view is attached, which is why the success callbacks
                // below use mView without checks. Hiding the loading is left to them, so a flow
                // can keep it up until the lock answers.
                if (mView != null) onData.success(data);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                // Failures are handled here for every caller; this wrapper never calls onData's
                // own backFail or fail.
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    /**
     * Base for onData callbacks. Its failure methods are empty because request handles failures,
     * so subclasses write only success.
     */
    private abstract static class Data<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
        }
    }

    @Override
    public void getSetting() {
        ReqGetSettingBean bean = new ReqGetSettingBean();
        bean.setLockId(mLockId);
        request(mModel.getSetting(bean), new Data<RspGetSettingBean>() {
            @Override
            public void success(RspGetSettingBean data) {
                mSetting = data;
                mView.hideLoading();
                // The view gets the settings, false, and the manager's current BLE connection
                // status.
                mView.getSettingSuccess(data, false, mBleManager.isConnected());
            }
        });
    }

    @Override
    public void updateShareMsg(long lockId, long lockUserId, int shareMsg) {
        ReqUpdateShareMsgBean bean = new ReqUpdateShareMsgBean();
        bean.setLockId(lockId);
        bean.setLockUserId(lockUserId);
        bean.setShareMsg(shareMsg);
        request(mModel.updateShareMsg(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.updateShareMsgOnSuccess();
            }
        });
    }

    @Override
    public void updateSettingResult(final ReqUpdateSettingResultBean bean) {
        request(mModel.updateSettingResult(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                // A result of 0 gets no success call; in that case bleSettingResult has already
                // shown the failure message.
                if (bean.getResult() != 0) {
                    mView.updateSettingResultSuccess();
                }
            }
        });
    }

    /** Writes the server's settings into the lock (Wi-Fi locks whose settings differ). */
    @Override
    public void syncSetting() {
        // Without settings from getSetting there is nothing to write, so the call is dropped with
        // no feedback.
        if (mSetting == null) return;
        // the values of settings 0x10 0x11 0x12 0x13 0x14 0x15 0x18 0x19 0x23, in that order
        byte[] bytes = {(byte) mSetting.getVoiceVolume(), (byte) mSetting.getBellVolume(),
                (byte) mSetting.getShutDoorDetect(), (byte) mSetting.getPwdOpenDoor(),
                (byte) mSetting.getIdCard(), (byte) mSetting.getElectronicLocked(),
                (byte) mSetting.getCombineOpen(), (byte) mSetting.getUnlockedDetect(), (byte) mSetting.getKeyOpen()};
        // Each value is cast to one byte, so only its low 8 bits reach the lock, and the order
        // must match the setting order listed above.
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(mLockId);
        bean.setHexStr(HexUtil.bytes2HexStr(bytes));
        request(mModel.encryptForLock(bean), new Data<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // The loading started by request stays up until the lock's BLE_SEND_SYNC_SETTING
                // reply hides it.
                mWaitSync = true;
                mBleManager.sendSyncSetting(data.getCtext());
            }
        });
    }

    @Override
    public void updateReceiveVideo(ReqUpdateReceiveVideoBean bean) {
        request(mModel.updateReceiveVideo(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.updateReceiveVideoSuccess(data);
            }
        });
    }

    @Override
    public void updateSetting(final ReqUpdateSettingBean bean, final int type) {
        request(mModel.updateSetting(bean), new Data<RspUpdateSettingBean>() {
            @Override
            public void success(RspUpdateSettingBean data) {
                mView.updateSettingSuccess(data);
                // Channel 1: the lock must apply it; the loading stays until its reply.
                if (data.getBluetoothChannel() == 1 && type == 21) {
                    // Saved because the lock's BLE_ELECTRONIC_LOCKED reply is reported to the
                    // server with this value.
                    mElectronicLocked = bean.getValue();
                    mBleManager.sendElectronicLocked(data.getCtext());
                } else {
                    // Every other setting, or a channel other than 1, is finished once the server
                    // has it.
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateEmergencyContact(ReqUpdateEmergencyContactBean bean) {
        request(mModel.updateEmergencyContact(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.updateEmergencyContactSuccess(data);
            }
        });
    }

    @Override
    public void updateName(ReqUpdateNameBean bean) {
        request(mModel.updateName(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.updateNameSuccess(data);
            }
        });
    }

    @Override
    public void deleteLock(ReqDeleteLockBean bean) {
        request(mModel.deleteLock(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.deleteLockSuccess(data);
            }
        });
    }

    @Override
    public void deleteLockUserResult(ReqDeleteLockUserResultBean bean) {
        request(mModel.deleteLockUserResult(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.deleteLockUserResultSuccess();
            }
        });
    }

    @Override
    public void updateHome(ReqUpdateHomeBean bean) {
        request(mModel.updateHome(bean), new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.updateHomeSuccess(data);
            }
        });
    }

    /** The lock checks the super-admin password (0x48) and answers with its install settings. */
    @Override
    public void installOptionCheck(long lockId, String pwd) {
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(lockId);
        // The password's bytes go to the server as hex for encryption; for example, "1234" becomes
        // "31323334".
        bean.setHexStr(HexUtil.bytes2HexStr(pwd.getBytes()));
        request(mModel.encryptForLock(bean), new Data<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // The loading stays up until the BLE_INSTALL_OPTION reply arrives.
                mWaitInstallOption = true;
                mBleManager.sendInstallOption(data.getCtext());
            }
        });
    }

    /**
     * Reports a lock reply to the server through updateSettingResult, which shows the loading
     * again and hides it when the server answers. On result 0 the loading is also hidden at once
     * and a failure message is shown.
     */
    private void bleSettingResult(int type, int value, int result) {
        ReqUpdateSettingResultBean bean = new ReqUpdateSettingResultBean();
        bean.setLockId(mLockId);
        bean.setType(type);
        bean.setValue(value);
        bean.setResult(result);
        updateSettingResult(bean);
        if (result == 0 && mView != null) {
            mView.hideLoading();
            mView.showMsg("设置失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (!(object instanceof BleBean) || mView == null) return;
        BleBean bean = (BleBean) object;
        String cmd = bean.getCmd();
        if ("BLE_ELECTRONIC_LOCKED".equals(cmd)) {
            // Acted on whenever it arrives, with no wait flag. It is reported as type 21 with the
            // last value saved in updateSetting.
            bleSettingResult(21, mElectronicLocked, ((BleElectronicLockedBean) bean.getT()).getResult());
        } else if ("BLE_INSTALL_OPTION".equals(cmd) && mWaitInstallOption) {
            mWaitInstallOption = false;
            mView.hideLoading();
            String params = ((BleInstallOptionBean) bean.getT()).getData();
            LogUtil.d("L-WL", "安装选项：" + params);
            // the 8 install settings and those after them when the password was right
            if (params != null && params.length() >= 16) {
                mView.jumpInstallOption(params);
            } else {
                mView.showMsg("高级管理员密码错误");
            }
        } else if ("BLE_SEND_SYNC_SETTING".equals(cmd) && mWaitSync) {
            mWaitSync = false;
            mView.hideLoading();
            if (((BleSyncSettingBean) bean.getT()).getResult() == 1) {
                mView.showMsg("同步成功");
                // A successful sync reloads the settings from the server, so the screen shows what
                // was written.
                getSetting();
            } else {
                mView.showMsg("同步失败");
            }
        } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(cmd)) {
            int status = ((BleBaseConnectBean) bean.getT()).getConnectStatus();
            // Only the connected and connecting statuses change the connect loading; other
            // statuses leave it as it is.
            if (status == BleManager.BLE_STATUS_CONNECTED) {
                mView.hideBleConnectLoading();
            } else if (status == BleManager.BLE_STATUS_CONNECTING) {
                mView.showBleConnectLoading();
            }
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(cmd)) {
            // A dropped link clears both wait flags, so a reply that arrives after reconnecting is
            // ignored.
            if (((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != BleManager.BLE_STATUS_CONNECTED) {
                mWaitInstallOption = false;
                mWaitSync = false;
                mView.showBleConnectFail();
            }
        }
    }
}
