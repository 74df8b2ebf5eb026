/*
 * Keeps a lock's settings in step between the server and the lock over Bluetooth. getSetting loads
 * the current values from the server and caches them in the int fields. updateSetting posts a
 * change; on success it stores the requested value in the cache and forwards the server's returned
 * ctext to the matching BleManager send method. The lock's reply arrives later as a BleBean event
 * in onEventMsg, which reports the cached value and a success flag back to the server through
 * updateSettingResult. A change is therefore a three-step chain, and updateSetting must write the
 * cache before the BLE reply is handled, or a stale value is reported.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleCloseDoorCheckBean;
import com.quaremex.smartlock.bean.ble.BleDoorBellVolumeBean;
import com.quaremex.smartlock.bean.ble.BleElectronicLockedBean;
import com.quaremex.smartlock.bean.ble.BleIdCardDoorBean;
import com.quaremex.smartlock.bean.ble.BleKeyCheckBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleOpenDoorModeBean;
import com.quaremex.smartlock.bean.ble.BlePwdDoorBean;
import com.quaremex.smartlock.bean.ble.BleUpLockBean;
import com.quaremex.smartlock.bean.ble.BleVoiceVolumeBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockOptionContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.LockHighSettingModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Setting changes finish only through onEventMsg: updateSetting's success path leaves the loading
 * indicator up until a BLE result event leads to a result report.
 */
@BindEventBus
public class LockOptionPresenter extends BasePresenter<LockOptionContract.View> implements LockOptionContract
        .Presenter {

    /**
     * Builds the request objects for the get, update and result-report calls; created once in the
     * constructor.
     */
    private LockHighSettingContract.Model mModel;

    /**
     * Used for the network check and for the no-network toast in every public entry point.
     */
    private Context mContext;

    /**
     * Shared instance from BleManager.getManager(); it sends the setting payloads, and getSetting
     * also reads its connection state for the view.
     */
    private BleManager mBleManager;

    /**
     * Lock id placed in the get-setting request and in every result report built by onEventMsg.
     */
    private long     mLockId;
    private long     mLockUserId;
    /**
     * Cached setting values, written by onSaveSetting and by updateSetting and read by onEventMsg,
     * so the value reported to the server matches the one just sent to the lock; each is 0 until
     * one of those writers runs.
     */
    private int mVoiceVolume;
    private int mBellVolume;
    private int mPwd;
    private int mIdCard;
    private int mElectronicLocked;
    private int mKeyCheck;
    private int mCloseCheck;
    /**
     * onSaveSetting does not load these two; only updateSetting writes them.
     */
    private int mUpLock;
    private int mOpenMode;

    public static final int CLOSE_CHECK        =
            0;
    public static final int PWD_OPEN           =
            1;
    public static final int ID_CARD_OPEN       =
            2;
    public static final int ELECTRONI_CLOCKED =
            3;

    public static final int RECEIVE_VIDEO      = 4;

    private ReqUpdateSettingBean mUpdateSettingBean;

    public LockOptionPresenter(Context context, long lockId, long lockUserId) {
        mModel = new LockHighSettingModel();
        mContext = context;
        mLockId = lockId;
        mLockUserId = lockUserId;
        mBleManager = BleManager.getManager();
    }

    /**
     * 获取锁的设置
     */
    @Override
    public void getSetting() {

        // Each public entry point returns silently while the view is detached, then shows a toast
        // and returns when there is no network, so no request is sent in either case.
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }

        // Only the lock id is set on this request.
        ReqGetSettingBean getSettingBean = new ReqGetSettingBean();
        getSettingBean.setLockId(mLockId);
        NetManager.doHttpPostRequest(mModel.getSetting(getSettingBean), new NetCallBack<RspGetSettingBean>() {
            @Override
            public void success(RspGetSettingBean rspGetSettingBean) {
                // Shows the settings first, passing false and the live BLE connection state, then
                // fills the cache. Both steps sit under the null check, so if the view is gone
                // when the response arrives the cache is not filled.
                if (mView != null) {
                    mView.getSettingSuccess(rspGetSettingBean, false,
                                            mBleManager.isConnected());
                    LogUtil.d("L-WL", "RspGetSettingBean:" + rspGetSettingBean.toString());
                    onSaveSetting(rspGetSettingBean);
                    mView.hideLoading();
                }
            }

            // The server answered with an error message: show it and clear the loading indicator.
            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            // The request failed with a Throwable: log it and let the view handle it.
            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    LogUtil.d("L-WL", "getsetting：" + e.toString());
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 保存设置
     *
     * @param rspGetSettingBean
     */
    private void onSaveSetting(RspGetSettingBean rspGetSettingBean) {
        // Copies seven server values into the cache. Note the renames: keyOpen goes to mKeyCheck
        // and shutDoorDetect to mCloseCheck, which onEventMsg later reports under types 35 and 18.
        mVoiceVolume = rspGetSettingBean.getVoiceVolume();
        mBellVolume = rspGetSettingBean.getBellVolume();
        mPwd = rspGetSettingBean.getPwdOpenDoor();
        mIdCard = rspGetSettingBean.getIdCard();
        mElectronicLocked = rspGetSettingBean.getElectronicLocked();
        mKeyCheck = rspGetSettingBean.getKeyOpen();
        mCloseCheck = rspGetSettingBean.getShutDoorDetect();
    }

    /**
     * 设置
     *
     * @param reqUpdateSettingBean
     * @param type                 类型
     */
    @Override
    public void updateSetting(final ReqUpdateSettingBean reqUpdateSettingBean, final int type) {
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        // This indicator is not hidden on a successful response. It stays up until the lock
        // replies and the result report completes, or until a failure callback or a result-0
        // report clears it.
        if (mView != null) {
            mView.showLoading();
        }

        mUpdateSettingBean = reqUpdateSettingBean;

        LogUtil.d("L-WL", "updateSetting ReqUpdateSettingBean：" + reqUpdateSettingBean.toString());

        // The server's answer carries ctext, which is passed as is to BleManager; the Bluetooth
        // payload is not built in this class.
        NetManager.doHttpPostRequest(mModel.updateSetting(reqUpdateSettingBean), new NetCallBack<RspUpdateSettingBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(RspUpdateSettingBean rsp) {
                LogUtil.d("L-WL", "蓝牙发送");
                String ctext = rsp.getCtext();
                // type selects both the cache field and the BleManager send method. For example,
                // type 19 stores the requested value in mPwd and calls sendPwdDoor(ctext); when
                // the lock answers BLE_PWD_DOOR, onEventMsg reports mPwd under the same type 19. A
                // type not listed here caches nothing and sends nothing.
                switch (type) {
                    case 16:
                        //音量
                        mVoiceVolume = reqUpdateSettingBean.getValue();
                        mBleManager.sendVoiceVolume(ctext);
                        break;
                    case 17:
                        //铃声
                        mBellVolume = reqUpdateSettingBean.getValue();
                        mBleManager.sendDoorbellVolume(ctext);
                        break;
                    case 18:
                        //关门检测
                        mCloseCheck = reqUpdateSettingBean.getValue();
                        mBleManager.sendCloseDoor(ctext);
                        break;
                    case 19:
                        //键盘开门
                        mPwd = reqUpdateSettingBean.getValue();
                        mBleManager.sendPwdDoor(ctext);
                        break;
                    case 20:
                        //刷卡开门
                        mIdCard = reqUpdateSettingBean.getValue();
                        mBleManager.sendIdCardDoor(ctext);
                        break;
                    case 21:
                        //电子锁
                        mElectronicLocked = reqUpdateSettingBean.getValue();
                        mBleManager.sendElectronicLocked(ctext);
                        break;
                    case 35:
                        //钥匙检测
                        mKeyCheck = reqUpdateSettingBean.getValue();
                        mBleManager.sendKeyCheck(ctext);
                        break;
                    case 24:
                        //开锁模式
                        mOpenMode = reqUpdateSettingBean.getValue();
                        mBleManager.sendOpenDoorMode(ctext);
                        break;
                    case 25:
                        //开闭锁
                        mUpLock = reqUpdateSettingBean.getValue();
                        mBleManager.sendUpLock(ctext);
                        break;
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 将蓝牙设置结果上报服务器
     *
     * @param lockId
     * @param type   类型
     * @param value  值
     * @param result 蓝牙是否设置成功
     */
    private void updateSettingResult(long lockId, int type, int value, int result) {
        // Wraps the four values in a result bean and posts it through the public overload, so the
        // same guards apply. With result 0 the failure message is shown right after posting,
        // without waiting for the server. With result 1 the view hears of success only when the
        // post succeeds.
        ReqUpdateSettingResultBean reqUpdateSettingResultBean = new ReqUpdateSettingResultBean();
        reqUpdateSettingResultBean.setLockId(lockId);
        reqUpdateSettingResultBean.setType(type);
        reqUpdateSettingResultBean.setValue(value);
        reqUpdateSettingResultBean.setResult(result);
        updateSettingResult(reqUpdateSettingResultBean);
        if (result == 0 && mView != null) {
            mView.hideLoading();
            mView.showMsg("设置失败");
        }
    }

    /**
     * @param bean 蓝牙设置结果 1为成功
     */
    @Override
    public void updateSettingResult(final ReqUpdateSettingResultBean bean) {
        // Logs before the guards, so a detached view or a missing network still leaves a log entry
        // even though no report is sent.
        LogUtil.d("L-WL", "ReqUpdateSettingResultBean:" + bean.toString());
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        // Shows loading only when the bean's type is 1 or 2. Reports built in this class use types
        // 16 to 35, so they rely on the indicator already shown by updateSetting.
        if (bean.getType() == 1 || (bean.getType() == 2 &&
                                    mView != null)) {
            mView.showLoading();
        }

        NetManager.doHttpPostRequest(mModel.updateSettingResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                // Loading is cleared on any successful post, but updateSettingResultSuccess fires
                // only for a non-zero result; a result-0 report already showed its failure message
                // in the private overload.
                if (mView != null) {
                    mView.hideLoading();
                    if (bean.getResult() != 0) {
                        mView.updateSettingResultSuccess();
                    }
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Runs on the main thread for every posted event, and only BleBean objects are handled, chosen
     * by their cmd string. getT() is cast to the payload class that the cmd implies, so a payload
     * of another class would throw ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (object instanceof BleBean) {
            BleBean bean = (BleBean) object;
            if ("BLE_VOICE_VOLUME".equals(bean.getCmd())) {
                BleVoiceVolumeBean voiceVolumeBean = (BleVoiceVolumeBean) bean.getT();
                // Results 0 and 1 are reported to the server; any other value is dropped with
                // no report.
                switch (voiceVolumeBean.getResult()) {
                    case 0:
                        // For example, a failed voice-volume change reports (mLockId, 16,
                        // mVoiceVolume, 0), which posts the report and shows the failure message
                        // at once.
                        updateSettingResult(mLockId, 16, mVoiceVolume, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 16, mVoiceVolume, 1);
                        break;
                }
            } else if ("BLE_DOORBELL_VOLUME".equals(bean.getCmd())) {
                BleDoorBellVolumeBean doorBellVolumeBean = (BleDoorBellVolumeBean) bean.getT();
                // Each branch below follows the voice-volume pattern. It pairs a reply cmd with
                // the type code and cache field that updateSetting used for that setting, so the
                // two switch statements must stay in step.
                switch (doorBellVolumeBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 17, mBellVolume, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 17, mBellVolume, 1);
                        break;
                }
            } else if ("BLE_PWD_DOOR".equals(bean.getCmd())) {
                BlePwdDoorBean pwdDoorBean = (BlePwdDoorBean) bean.getT();
                switch (pwdDoorBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 19, mPwd, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 19, mPwd, 1);
                        break;
                }
            } else if ("BLE_ID_CARD_DOOR".equals(bean.getCmd())) {
                BleIdCardDoorBean idCardDoorBean = (BleIdCardDoorBean) bean.getT();
                switch (idCardDoorBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 20, mIdCard, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 20, mIdCard, 1);
                        break;
                }
            } else if ("BLE_ELECTRONIC_LOCKED".equals(bean.getCmd())) {
                BleElectronicLockedBean electronicLockedBean = (BleElectronicLockedBean) bean.getT();
                switch (electronicLockedBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 21, mElectronicLocked, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 21, mElectronicLocked, 1);
                        break;
                }
            } else if ("BLE_KEY_CHECK".equals(bean.getCmd())) {
                BleKeyCheckBean keyCheckBean = (BleKeyCheckBean) bean.getT();
                switch (keyCheckBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 35, mKeyCheck, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 35, mKeyCheck, 1);
                        break;
                }
            } else if ("BLE_CLOSE_DOOR".equals(bean.getCmd())) {
                // Close-door check reports as type 18, matching case 18 in updateSetting, even
                // though it comes after key check here. Branch order has no effect because the cmd
                // strings are distinct.
                BleCloseDoorCheckBean closeDoorCheckBean = (BleCloseDoorCheckBean) bean.getT();
                switch (closeDoorCheckBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 18, mCloseCheck, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 18, mCloseCheck, 1);
                        break;
                }
            } else if ("BLE_UP_LOCK".equals(bean.getCmd())) {
                BleUpLockBean upLockBean = (BleUpLockBean) bean.getT();
                switch (upLockBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 25, mUpLock, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 25, mUpLock, 1);
                        break;
                }
            } else if ("BLE_OPEN_DOOR_MODE".equals(bean.getCmd())) {
                BleOpenDoorModeBean openDoorModeBean = (BleOpenDoorModeBean) bean.getT();
                switch (openDoorModeBean.getResult()) {
                    case 0:
                        updateSettingResult(mLockId, 24, mOpenMode, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId, 24, mOpenMode, 1);
                        break;
                }
            } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(bean.getCmd())) {
                BleBaseConnectBean baseConnectBean = (BleBaseConnectBean) bean.getT();
                // Status 1 hides the BLE connecting indicator and status 2 shows it; any other
                // value leaves the view unchanged.
                switch (baseConnectBean.getConnectStatus()) {
                    case 1:
                        if (mView != null) {
                            mView.hideBleConnectLoading();
                        }
                        break;
                    case 2:
                        if (mView != null) {
                            mView.showBleConnectLoading();
                        }
                        break;
                }
            } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())) {
                BleOnceAppConnectBean onceAppConnectBean = (BleOnceAppConnectBean) bean.getT();
                // Any status other than 1 is treated as a failed connection.
                if (onceAppConnectBean.getConnectStatus() != 1 && mView != null) {
                    mView.showBleConnectFail();
                }
            }
        }
    }
}
