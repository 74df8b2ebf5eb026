/*
 * Presenter for a lock's installation-option screen that ties together the view, a model that
 * makes the server calls, and the BLE manager that talks to the lock. A typical setting first goes
 * to the server, which returns ciphertext (encryptForLock or updateSetting). That ciphertext is
 * sent over Bluetooth, and the lock's reply arrives as a BleBean event on the main thread in
 * onEventMsg. The handler then either records the outcome on the server or updates the view. The
 * fields mSettingType, mResult, mOpenMode and mKeyCheck carry the pending request's values from
 * the send step to that handler, so a newer request of the same kind overwrites them before the
 * older reply is read. The model gets this presenter in its constructor and reports back through
 * the Success, netFail and backFail methods. Reset runs in order: BLE reset, then server reset,
 * then a BLE request for the lock's defaults.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqResetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspResetBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDefaultInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleInsuranceDetectBean;
import com.quaremex.smartlock.bean.ble.BleKeyCheckBean;
import com.quaremex.smartlock.bean.ble.BleLockTurnsCheckBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleOpenDoorModeBean;
import com.quaremex.smartlock.bean.ble.BlePositionCorrectionBean;
import com.quaremex.smartlock.bean.ble.BleResetBean;
import com.quaremex.smartlock.bean.ble.BleSetInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleVideoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.InstallOptionContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.InstallOptionModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
//安装选项的presenter
public class InstallOptionPresenter extends BasePresenter<InstallOptionContract.View> implements InstallOptionContract.Presenter {

    /**
     * Setting-type codes. onEventMsg compares mSettingType against the same literal values: 4
     * (open direction) calls updateOpenDirectionSuccess, while 1, 7 and 10 fall through to its
     * generic "设置成功" branch.
     */
    public static final int TYPE_ANTI_PRY = 1;
    public static final int TYPE_AUTO_LOCK = 5;
    public static final int TYPE_INSURANCE_DETECT = 10;
    public static final int TYPE_LOCK_BODY_TYPE = 8;
    public static final int TYPE_LOCK_INTENSITY = 6;
    public static final int TYPE_LOCK_STOP_TIMER = 9;
    public static final int TYPE_MODE = 3;
    public static final int TYPE_OPEN_DIRECTION = 4;
    public static final int TYPE_POSITION_CORRECTION = 7;
    public static final int TYPE_REMOTE = 2;

    private InstallOptionContract.Model mModel;
    private Context mContext;
    /**
     * Lock id from the constructor, used in every server request built here except
     * updateInstallOption, which takes its own lockId argument.
     */
    private long mLockId;
    /**
     * Value sent with a type-35 setting, kept so the later BLE_KEY_CHECK reply can be reported to
     * the server with it.
     */
    private int mKeyCheck;
    private BleManager mBleManager;
    /**
     * Value of the last requested setting, written by updateInstallOption, updateVideo,
     * updateLockTurnsCheck and setBleInsuranceDetect, and read back when the lock answers.
     */
    private int mResult;
    /**
     * Value sent with a type-24 setting, reported to the server once BLE_OPEN_DOOR_MODE succeeds.
     */
    private int mOpenMode;
    /**
     * Kind of the pending install-option setting; it decides how a BLE_SET_INSTALL_OPTION success
     * is handled.
     */
    private int mSettingType;

    public InstallOptionPresenter(Context context, long lockId) {
        mModel = new InstallOptionModel(context, this);
        mContext = context;
        mLockId = lockId;
        mBleManager = BleManager.getManager();
    }

    // 蓝牙设置请求
    @Override
    public void updateInstallOption(long lockId, String value, int settingType, final int result) {
        // The view check comes before the network check, so a detached presenter shows no toast at
        // all.
        if (!isViewAttached()) {
            return;
        }
        // Without a network the method returns before showLoading, so no loading indicator is left
        // on screen.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (null != mView) {
            mView.showLoading();
            ReqEncryptForLockBean encrypt = new ReqEncryptForLockBean();
            encrypt.setLockId(lockId);
            encrypt.setHexStr(value);
            // Stored before the request goes out, because the lock's reply only carries a result
            // code and the handler needs these to interpret it.
            this.mSettingType = settingType;
            this.mResult = result;
            // The server turns the hex value into ciphertext for this lock. On success, the
            // loading indicator stays up until the lock's BLE_SET_INSTALL_OPTION event arrives.
            NetManager.doHttpPostRequest(mModel.encryptForLock(encrypt), new NetCallBack<RspEncryptForLockBean>() {
                @Override
                public void success(RspEncryptForLockBean data) throws Exception {
                    // If the view detached while the request was in flight, nothing is sent to the
                    // lock.
                    if (null != mView) {
                        String ctext = data.getCtext();
                        // 蓝牙发送
                        mBleManager.sendSetInstallOption(ctext);
                    }
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (null != mView) {
                        mView.showMsg(msg);
                        mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable throwable) {
                    if (null != mView) {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                }
            });

        } else {
            ToastUtil.showLayoutToast(mContext, "请求出错！");
        }
    }

    /**
     * Receives every posted object on the main thread and ignores anything that is not a BleBean.
     * getT is cast to the bean type matching each command string, so a mismatched payload would
     * throw ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (object instanceof BleBean) {
            BleBean bleBean = (BleBean) object;
            if ("BLE_SET_INSTALL_OPTION".equals(bleBean.getCmd())) {
                BleSetInstallOptionBean data = (BleSetInstallOptionBean) bleBean.getT();
                int result = data.getResult();
                if (null != mView) {
                    // Only 1 and 0 are handled; any other result code leaves the loading indicator
                    // showing.
                    switch (result) {
                        case 1:// 成功
                            // Remote setting success is recorded on the server as type 2 with the
                            // raw value. Loading is hidden later in
                            // netUpdateInstallSettingSuccess.
                            if (mSettingType == 2) {
                                netUpdateInstallSetting(2, mResult);
                            } else if (mSettingType == 3) {
                                // Mode is recorded as server type 1 with the value remapped:
                                // mResult 0 becomes 1, and any other value (e.g. 1) becomes 2.
                                netUpdateInstallSetting(1, (mResult == 0) ? 1 : 2);
                            } else if (mSettingType == 4) {
                                // Types 4, 5, 6, 8 and 9 hand the raw value to the view and do not
                                // hide loading here.
                                mView.updateOpenDirectionSuccess(mResult);
                            } else if (mSettingType == 5) {
                                mView.updateAutoLockSuccess(mResult);
                            } else if (mSettingType == 6) {
                                mView.updateLockIntensitySuccess(mResult);
                            } else if (mSettingType == 8) {
                                mView.updateLockBodyTypeSuccess(mResult);
                            } else if (mSettingType == 9) {
                                mView.updateLockStopTimerSuccess(mResult);
                            } else {
                                mView.hideLoading();
                                mView.showMsg("设置成功");
                            }
                            break;
                        case 0:// 失败
                            mView.hideLoading();
                            mView.showMsg("设置失败");
                            break;
                    }
                }
            } else if ("BLE_POSITION_CORRECTION".equals(bleBean.getCmd())) {
                BlePositionCorrectionBean data = (BlePositionCorrectionBean) bleBean.getT();
                if (null != mView) {
                    // Results other than 0 and 1 produce no view update, and this branch never
                    // hides loading.
                    switch (data.getResult()) {
                        case 0:
                            mView.updatePositionCorrectionFail();
                            break;
                        case 1:
                            mView.updatePositionCorrectionSuccess();
                            break;
                    }
                }
            } else if ("BLE_KEY_CHECK".equals(bleBean.getCmd())) {
                BleKeyCheckBean data = (BleKeyCheckBean) bleBean.getT();
                // The lock's answer is mirrored to the server as type 35 with the stored
                // mKeyCheck, even when no view is attached. Other result codes are dropped.
                switch (data.getResult()) {
                    case 1:
                        updateSettingResult(35, mKeyCheck, 1);
                        break;
                    case 0:
                        updateSettingResult(35, mKeyCheck, 0);
                        break;
                }
            } else if ("BLE_OPEN_DOOR_MODE".equals(bleBean.getCmd())) {
                BleOpenDoorModeBean data = (BleOpenDoorModeBean) bleBean.getT();
                // Only success is reported to the server; a 0 result is silently ignored.
                switch (data.getResult()) {
                    case 1:
                        updateSettingResult(24, mOpenMode, 1);
                        break;
                    case 0:
                        break;
                }
            } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(bleBean.getCmd())) {
                BleBaseConnectBean data = (BleBaseConnectBean) bleBean.getT();
                // Status 1 hides the reconnect indicator, 2 shows it, and 0 or anything else
                // changes nothing.
                switch (data.getConnectStatus()) {
                    case 1:
                        if (null != mView) {
                            mView.hideBleConnectLoading();
                        }
                        break;
                    case 0:
                        break;
                    case 2:
                        if (null != mView) {
                            mView.showBleConnectLoading();
                        }
                        break;
                }
            } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bleBean.getCmd())) {
                BleOnceAppConnectBean data = (BleOnceAppConnectBean) bleBean.getT();
                // Any status other than 1 counts as a failed connection.
                if (data.getConnectStatus() != 1 && null != mView) {
                    mView.showBleConnectFail();
                }
            } else if ("BLE_VIDEO".equals(bleBean.getCmd())) {
                BleVideoBean data = (BleVideoBean) bleBean.getT();
                if (null != mView) {
                    // Success is recorded as server type 3 using the mResult stored by
                    // updateVideo.
                    if (data.getResult() == 1) {
                        netUpdateInstallSetting(3, mResult);
                    } else {
                        mView.showMsg("设置失败");
                    }

                }
            } else if ("BLE_LOCK_TURNS_CHECK".equals(bleBean.getCmd())) {
                BleLockTurnsCheckBean data = (BleLockTurnsCheckBean) bleBean.getT();
                if (null != mView) {
                    // The lock-turns result is only shown as a message: nothing goes to the server
                    // and loading is not hidden here.
                    if (data.getResult() == 1) {
                        mView.showMsg("设置成功");
                    } else {
                        mView.showMsg("设置失败");
                    }
                }
            } else if ("BLE_RESET".equals(bleBean.getCmd())) {
                BleResetBean data = (BleResetBean) bleBean.getT();
                if (null != mView) {
                    // First step of the reset chain. The server reset reply reaches
                    // netResetSuccess, which then asks the lock for its defaults.
                    if (data.getResult() == 1) {
                        ReqResetBean bean = new ReqResetBean();
                        bean.setLockId(mLockId);
                        mModel.resetSetting(bean);
                    } else {
                        mView.showMsg("恢复失败，请重试！");
                    }
                }
            } else if ("BLE_DEFAULT_SETTING".equals(bleBean.getCmd())) {
                BleDefaultInstallOptionBean data = (BleDefaultInstallOptionBean) bleBean.getT();
                String result = data.getResult();
                // "00" marks failure. Any other string is passed to the view unchanged as the
                // lock's default settings.
                if ("00".equals(result)) {
                    if (null != mView) {
                        mView.hideLoading();
                        mView.showMsg("恢复失败，请重试！");
                    }
                } else {
                    if (null != mView) {
                        mView.hideLoading();
                        mView.bleResetSuccess(result);
                    }
                }
            } else if ("BLE_INSURANCE_DETECTN".equals(bleBean.getCmd())) {
                BleInsuranceDetectBean data = (BleInsuranceDetectBean) bleBean.getT();
                if (null != mView) {
                    // Success is recorded as server type 4 with the mResult stored by
                    // setBleInsuranceDetect.
                    if (data.getResult() == 1) {
                        netUpdateInstallSetting(4, mResult);
                    } else {
                        mView.showMsg("设置失败");
                    }
                }
            }
        }
    }

    // 请求服务器更新设置，返回的密文通过蓝牙发送
    @Override
    public void updateSetting(int settingType, int value) {
        // Asks the server to apply the setting with hasBluetooth set to 1. The server's answer
        // comes back through updateSettingSuccess with the same type and value.
        if (null != mView) {
            mView.showLoading();
        }
        ReqUpdateSettingBean reqUpdateSettingBean = new ReqUpdateSettingBean();
        reqUpdateSettingBean.setLockId(mLockId);
        reqUpdateSettingBean.setType(settingType);
        reqUpdateSettingBean.setValue(value);
        reqUpdateSettingBean.setHasBluetooth(1);
        mModel.updateSetting(reqUpdateSettingBean);
    }

    // 设置成功
    @Override
    public void updateSettingSuccess(int type, int value, RspUpdateSettingBean rspUpdateSettingBean) {
        // A bluetoothChannel of 1 means the server returned ciphertext that must reach the lock.
        // Only types 24 and 35 have a sender here; any other type on that channel does nothing and
        // leaves loading shown.
        if (rspUpdateSettingBean.getBluetoothChannel() == 1) {
            LogUtil.d("L-WL", "蓝牙发送");
            String ctext = rspUpdateSettingBean.getCtext();
            switch (type) {
                case 24:
                    // Kept for the BLE_OPEN_DOOR_MODE handler, which reports this value once the
                    // lock confirms.
                    mOpenMode = value;
                    mBleManager.sendOpenDoorMode(ctext);
                    break;
                case 35:
                    mKeyCheck = value;
                    mBleManager.sendKeyCheck(ctext);
                    break;
            }
        } else {
            // Any other channel value means the server handled the setting itself, so success is
            // shown directly.
            if (null != mView) {
                mView.showMsg("设置成功");
            }
        }
    }

    @Override
    public void updateSettingResultSuccess(int type, int result) {
        // Only result 1 shows a message, and loading is not hidden here.
        if (null != mView) {
            if (result == 1) {
                mView.showMsg("设置成功");
            }
        }
    }

    // 当前设置的更新
    @Override
    public void netUpdateInstallSetting(int type, int value) {
        // Records a setting the lock has already confirmed. The model's success reply goes to
        // netUpdateInstallSettingSuccess, which hides loading.
        ReqUpdateInstallSettingBean updateInstallSettingBean = new ReqUpdateInstallSettingBean();
        updateInstallSettingBean.setLockId(mLockId);
        updateInstallSettingBean.setType(type);
        updateInstallSettingBean.setValue(value);
        LogUtil.d("L-WL", "netUpdateInstallSetting:" + updateInstallSettingBean.toString());
        mModel.updateInstallSetting(updateInstallSettingBean);
    }

    @Override
    public void netUpdateInstallSettingSuccess() {
        if (null != mView) {
            mView.hideLoading();
            mView.showMsg("设置成功");
        }
    }

    @Override
    public void updatePositionCorrection() {
        if (null != mView) {
            mView.showLoading();
        }
        mBleManager.sendPositionCorrection();
    }

    @Override
    public void updateVideo(int result) {
        if (null != mView) {
            mView.showLoading();
        }
        mResult = result;
        // Any nonzero value is sent as "01"; for example, 5 is sent as "01", not as "05".
        if (result == 0) {
            mBleManager.sendVideo("00");
        } else {
            mBleManager.sendVideo("01");
        }
    }

    @Override
    public void updateLockTurnsCheck(int result) {
        if (null != mView) {
            mView.showLoading();
        }
        mResult = result;
        // Same mapping as updateVideo: 0 is sent as "00", and any other value is sent as "01".
        if (result == 0) {
            mBleManager.sendLockTurnsCheck("00");
        } else {
            mBleManager.sendLockTurnsCheck("01");
        }
    }

    @Override
    public void reset() {
        if (null != mView) {
            mView.showLoading();
        }
        // The reply arrives as a BLE_RESET event. Loading stays shown until BLE_DEFAULT_SETTING
        // arrives or a failure is reported.
        mBleManager.sendReset();
    }

    @Override
    public void netResetSuccess(RspResetBean rspResetBean) {
        if (null != mView) {
            // The default-settings request goes to the lock only while a view is attached, so a
            // detached presenter stops the reset chain here.
            mView.netResetSuccess(rspResetBean);
            mBleManager.sendGetDefaultSetting();
        }
    }

    @Override
    public void netFail(String msg) {
        if (null != mView) {
            mView.hideLoading();
            mView.showMsg(msg);
        }
    }

    @Override
    public void backFail(String msg) {
        if (null != mView) {
            mView.hideLoading();
            mView.showMsg(msg);
        }
    }

    @Override
    public void setBleInsuranceDetect(int result) {
        if (null != mView) {
            mView.showLoading();
        }
        mResult = result;
        // The int is narrowed to one byte before hex conversion, so values above 255 wrap; for
        // example, 256 becomes 0.
        mBleManager.sendInsuranceDetect(HexUtil.byteToHexStr((byte) result));
    }

    // 将蓝牙设置结果上报服务器
    private void updateSettingResult(int type, int value, int result) {
        // Reports a lock's answer for an updateSetting change back to the server. The server reply
        // goes to updateSettingResultSuccess.
        ReqUpdateSettingResultBean reqUpdateSettingResultBean = new ReqUpdateSettingResultBean();
        reqUpdateSettingResultBean.setLockId(mLockId);
        reqUpdateSettingResultBean.setType(type);
        reqUpdateSettingResultBean.setValue(value);
        reqUpdateSettingResultBean.setResult(result);
        mModel.updateSettingResult(reqUpdateSettingResultBean);
        // On a failed result, the view is told at once with the type and value, without waiting
        // for the server's reply.
        if (result == 0 && null != mView) {
            mView.updateSettingFail(type, value);
        }
    }
}
