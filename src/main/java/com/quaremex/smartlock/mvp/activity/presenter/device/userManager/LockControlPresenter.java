/*
 * Drives a lock control screen: it loads lock info, opens the lock over Bluetooth with a key
 * fetched from the server, closes it over Bluetooth or through a server msgId chain gated on
 * camera status, and relays camera and remote-open requests. Requests come from LockControlModel,
 * go out through NetManager.doHttpPostRequest, and report to the attached view through
 * NetCallBack. Bluetooth results arrive later as EventBus objects in onEventBle, which also
 * records the camera status that closeLock polls. Shared state covers the fetched keys, the
 * gateway flag kept by openLock for remoteOpen, and the close-polling and msgId-chain counters.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqOpenCameraBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteCloseDoorBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteOpenDoorBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadCameraVersion;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteCloseDoorBean;
import com.quaremex.smartlock.bean.ble.BleAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleCloseLockBean;
import com.quaremex.smartlock.bean.eventBean.BleConnectSetPWDBean;
import com.quaremex.smartlock.bean.eventBean.BleOpenDoorBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.LockControlModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.pro.EvenBusCameraStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class-level marker for EventBus; the subscriber method is onEventBle, which runs on the main
 * thread.
 */
@BindEventBus
public class LockControlPresenter extends BasePresenter<LockControlContract.View> implements LockControlContract.Presenter {
    /**
     * Lock id sent with the key request and with every remoteClose built by closeLock.
     */
    private long mLockId;
    /**
     * Set from each successful lock-info response, and only while a view is attached.
     */
    private long mLockUserId;
    /**
     * Last address passed to bleConnectDevice; it is reused when a Bluetooth-state event asks for
     * a reconnect.
     */
    private String mDeviceMac;
    private String mKinds;
    /**
     * Set by openLock so that remoteOpen can call openLock again with the same gateway flag.
     */
    private int mHaveGateway;
    /**
     * Filled by a successful key fetch and cleared by outKey before each send, so it holds keys
     * only between those two points.
     */
    private List<String> mOpenKeys = new ArrayList<>();
    private Context mContext;
    /**
     * Handle of the one-second camera-status poll in closeLock; it is disposed before a new poll
     * starts, so at most one poll runs from this presenter.
     */
    private Disposable mCloseDispStatus;
    private int mCameraStatus = 0;      //摄像头状态，9 时可远程关锁
    /**
     * Starts from the constructor argument and is replaced by each lock-info response: a
     * remoteOpen value of 0 gives false, and any other value gives true.
     */
    private boolean mOpenRemote;        //锁是否开启远程开锁
    private boolean mCloseSuccess = false;
    /**
     * Poll ticks counted since the last closeLock; it is reset to 0 on each call.
     */
    private int mCameraCount = 0;
    /**
     * Counts requests in one remoteClose msgId chain. It is reset when a chain starts with a null
     * msgId, on completion or at the 100-request limit.
     */
    private int mRemoteCloseCount = 0;

    /**
     * Builds the request Observables; this presenter only adds the network check and the
     * callbacks.
     */
    private LockControlContract.Model mModel = new LockControlModel();

    public LockControlPresenter(Context context, long lockId, String deviceMac, String kinds, boolean openRemote) {
        mContext = context;
        mLockId = lockId;
        mDeviceMac = deviceMac;
        mKinds = kinds;
        mOpenRemote = openRemote;
    }

    @Override
    public void getUserLockInfo(ReqGetUserLockInfoBean reqBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        Observable observable = mModel.getUserLockInfo(reqBean);
        NetCallBack<RspGetUserLockInfoBean> callBack = new NetCallBack<RspGetUserLockInfoBean>() {
            @Override
            @SuppressLint("CheckResult")
            public void success(RspGetUserLockInfoBean rspBean) {
                if (mView != null) {
                    mView.getUserLockInfoOnSuccess(rspBean);
                    mLockUserId = rspBean.getLockUserId();
                    // A getRemoteOpen of 0 turns remote open off. Any other value, 1 or 2 for
                    // example, turns it on.
                    mOpenRemote = rspBean.getLockDto().getRemoteOpen() == 0 ? false : true;
                    LogUtil.d("L-WL", "蓝牙里面的连接状态：" + BleManager.getManager().isConnected());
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
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void getOnceLockInfo(ReqGetUserLockInfoBean reqBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        // 连接锁蓝牙
        bleConnectDevice(mDeviceMac);

        Observable observable = mModel.getOnceLockInfo(reqBean);
        NetCallBack<RspGetUserLockInfoBean> callBack = new NetCallBack<RspGetUserLockInfoBean>() {
            @Override
            @SuppressLint("CheckResult")
            public void success(RspGetUserLockInfoBean rspBean) {
                if (mView != null) {
                    mView.getUserLockInfoOnSuccess(rspBean);
                    mLockUserId = rspBean.getLockUserId();
                    mOpenRemote = rspBean.getLockDto().getRemoteOpen() == 0 ? false : true;
                    LogUtil.d("L-WL", "蓝牙里面的连接状态：" + BleManager.getManager().isConnected());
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
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    // 获取网络蓝牙 Key
    private void getBluetoothOpenKeys(ReqGetBluetoothOpenKeysBean reqBean) {
        LogUtil.d("L-WL", "蓝牙 Key ：获取网络蓝牙 key");
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        Observable observable = mModel.getBluetoothOpenKeys(reqBean);
        NetCallBack<RspGetBluetoothOpenKeysBean> callBack = new NetCallBack<RspGetBluetoothOpenKeysBean>() {
            @Override
            public void success(RspGetBluetoothOpenKeysBean rspBean) {
                LogUtil.d("L-WL", "蓝牙 Key ：获取网络蓝牙 key：" + rspBean.toString());
                mOpenKeys.addAll(rspBean.getKeys());
                sendOpenDoorKey();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void bleConnectDevice(String mac) {
        mDeviceMac = mac;
        SaveUtil.saveBleConnectAddr(mac);

        LogUtil.d("L-WL", "开始连接锁");
        if (BleManager.getManager().isBleOpen()) {
            BleManager.getManager().connect(1);
        } else {
            BleManager.getManager().openBle();
        }
    }

    @Override
    public void bleDisconnectDevice() {
        BleManager.getManager().disconnect();
        BleManager.getManager().onCloseConnectActivity();
    }

    @Override
    public void openLock(String kinds, String deviceMac, int haveGateway) {
        boolean remoteOpen = Common.DeviceInfo.onHasRemoteOpen(kinds, deviceMac, haveGateway);
        mHaveGateway = haveGateway;
        LogUtil.d("L-WL", "hasRemoteOpen:" + remoteOpen);
        LogUtil.d("L-WL", "mOpenRemote:" + mOpenRemote);
        LogUtil.d("L-WL", "门铃状态 abc:" + SaveUtil.getDoorbellStatus());

        if (remoteOpen && mOpenRemote) {
            if (SaveUtil.getDoorbellStatus() == 1) {
                if (BleManager.getManager().isConnected() == 1) {
                    blueOpen();
                } else {
                    if (mView != null) mView.onShowRemoteInputPwd();
                }
            } else {
                if (BleManager.getManager().isConnected() == 1) {
                    blueOpen();
                } else {
                    if (mView != null) mView.showOpenDoorChannel();
                }
            }
        } else {
            blueOpen();
        }
    }

    // 蓝牙开门步骤
    @Override
    public void blueOpen() {
        if (mView != null) mView.showOpenKeyGif(1);
        ReqGetBluetoothOpenKeysBean bluetoothOpenKeysBean = new ReqGetBluetoothOpenKeysBean();
        bluetoothOpenKeysBean.setLockId(mLockId);

        getBluetoothOpenKeys(bluetoothOpenKeysBean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void closeLock() {
        if (BleManager.getManager().isConnected() == 1) {
            BleManager.getManager().sendCloseLock();
        } else {
            mCloseSuccess = false;
            mCameraCount = 0;
            if (mCameraStatus == 9) {
                remoteClose(mLockId, null);
            } else {
                // Without a BLE link, poll once a second until a camera status event reports 9.
                // Ticks start at 1 s, and the 16th tick (about 16 s) pushes mCameraCount past 15
                // and gives up. Interval ticks are delivered on the main thread.
                if (mCloseDispStatus != null) mCloseDispStatus.dispose();
                mCloseDispStatus = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long isSuccess) throws Exception {
                        mCameraCount++;
                        if (mCameraStatus == 9) {
                            mCloseDispStatus.dispose();

                            // After status 9 is seen, the chain starts only after a further 5 s. A
                            // null msgId marks a new chain, so remoteClose resets its request
                            // counter.
                            Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long onceWhat) throws Exception {
                                    remoteClose(mLockId, null);
                                }
                            });
                        } else {
                            if (mCameraCount > 15) {
                                mCloseDispStatus.dispose();
                                if (mView != null) mView.showCameraConnectCloseFail();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void remoteClose(long lockId, String msgId) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        // Only the first request of a chain passes null, so later requests keep adding to the same
        // count.
        if (msgId == null) mRemoteCloseCount = 0;
        mRemoteCloseCount++;
        ReqRemoteCloseDoorBean reqBean = new ReqRemoteCloseDoorBean();
        reqBean.setLockId(lockId);
        reqBean.setMsgId(msgId);
        Observable observable = mModel.remoteCloseDoor(reqBean);
        NetCallBack<RspRemoteCloseDoorBean> callBack = new NetCallBack<RspRemoteCloseDoorBean>() {
            @Override
            public void success(RspRemoteCloseDoorBean rspBean) {
                LogUtil.d("L-WL", "RspRemoteCloseDoorBean: " + rspBean.toString());

                // A null or empty msgId in the response means the close is done. This path, the
                // 100-request limit and the start of a new chain reset mRemoteCloseCount.
                if (rspBean.getMsgId() == null || rspBean.getMsgId().isEmpty()) {
                    if (mView != null) {
                        mView.onCloseLockSuccess();
                        mRemoteCloseCount = 0;
                    }
                } else {
                    // The count is reset only when a view is attached. With no view the chain
                    // simply stops here, and the next chain's null msgId resets the count.
                    if (mRemoteCloseCount >= 100) {
                        if (mView != null) {
                            mRemoteCloseCount = 0;
                            mView.showCameraConnectCloseFail();
                        }
                    } else {
                        remoteClose(mLockId, rspBean.getMsgId());
                    }
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) mView.onCLoseLockFail();
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.onCLoseLockFail();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void connectLockState(long lockUserId) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
            }
            return;
        }
        ReqOpenCameraBean reqOpenCameraBean = new ReqOpenCameraBean();
        reqOpenCameraBean.setLockId(lockUserId);
        Observable observable = mModel.connectState(reqOpenCameraBean);
        NetCallBack<EmptyResponse> callBack = new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rspBean) {
                if (mView != null) {
                    mView.getConnectStateSuccess();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                Log.d("ExampleLock", "设备状况返回：code====" + rspBean.getCode());
                if (mView != null) {
                    mView.getConnectStateFail();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.getConnectStateFail();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void openLockCamera(long lockUserId, boolean showLoading) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }
        ReqOpenCameraBean reqOpenCameraBean = new ReqOpenCameraBean();
        reqOpenCameraBean.setLockId(lockUserId);
        Observable observable = mModel.openCamera(reqOpenCameraBean);
        NetCallBack<EmptyResponse> callBack = new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rspBean) {
                if (mView != null) {
                    mView.getOpenCameraSuccess();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                Log.d("ExampleLock", "设备状况返回：code====" + rspBean.getCode());
                if (mView != null) {
                    mView.getOpenCameraFail();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.getOpenCameraFail();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void CameraLockState(long lockUserId, boolean showLoading) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }
        ReqOpenCameraBean reqOpenCameraBean = new ReqOpenCameraBean();
        reqOpenCameraBean.setLockId(lockUserId);
        Observable observable = mModel.cameraState(reqOpenCameraBean);
        NetCallBack<EmptyResponse> callBack = new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rspBean) {
                if (mView != null) {
                    mView.getCameraStateSuccess();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                Log.d("ExampleLock", "设备状况返回：code====" + rspBean.getCode());
                if (mView != null) {
                    mView.getCameraStateFail();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.getCameraStateFail();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void closeLockCamera(long lockUserId, boolean showLoading) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }
        if (mView != null && showLoading) mView.showLoading();
        ReqOpenCameraBean reqOpenCameraBean = new ReqOpenCameraBean();
        reqOpenCameraBean.setLockId(lockUserId);
        Observable observable = mModel.closeCamera(reqOpenCameraBean);
        NetCallBack<EmptyResponse> callBack = new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rspBean) {
                if (mView != null) {
                    mView.getCloseCameraSuccess();
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.getCloseCameraFail();
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.getCloseCameraFail();
                    mView.hideLoading();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    @Override
    public void uploadCameraRevision(ReqUploadCameraVersion reqBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        Observable observable = mModel.uploadCameraRevision(reqBean);
        NetCallBack<EmptyResponse> callBack = new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse rspBean) {
                if (mView != null) {
                    mView.getUploadCameraRevisionSuccess();
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.getUploadCameraRevisionFail();
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.getUploadCameraRevisionFail();
                    mView.hideLoading();
                }
            }
        };
        NetManager.doHttpPostRequest(observable, callBack);
    }

    //发送开门 Key
    private void sendOpenDoorKey() {
        // Only the first key is sent. The list is cleared before sending, so the next fetch does
        // not add to stale keys. When the server returns no key, the open is reported as failed
        // with open state 0.
        if (mOpenKeys.isEmpty()) {
            if (mView != null) mView.onOpenEnd(0);
            return;
        }
        String outMsg = mOpenKeys.get(0);
        outKey();
        LogUtil.d("L-WL", "开门 Key: " + outMsg);
        BleManager.getManager().sendOpenDoor(outMsg);
    }

    @Override
    public void outKey() {
        mOpenKeys.clear();
    }

    // 远程开门
    @Override
    public void remoteOpen(long lockId, String msgId) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        if (mView != null) mView.showOpenKeyGif(2);
        if (BleManager.getManager().isConnected() == 1) {
            openLock(mKinds, null, mHaveGateway);
        } else {
            ReqRemoteOpenDoorBean reqBean = new ReqRemoteOpenDoorBean(lockId, msgId);
            Observable observable = mModel.remoteOpenDoor(reqBean);
            NetCallBack<EmptyResponse> callBack = new NetCallBack<EmptyResponse>() {
                @Override
                public void success(EmptyResponse rspBean) {
                    if (mView != null) {
                        mView.onRemoteOpenSuccess();
                        mView.onResetOpenButtonStatus();
                    }
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (mView != null) {
                        mView.onRemoteOpenFail(msg);
                        mView.onResetOpenButtonStatus();
                    }
                }

                @Override
                public void fail(Throwable throwable) {
                    if (mView != null) {
                        mView.onError(throwable);
                        mView.onResetOpenButtonStatus();
                    }
                }
            };
            NetManager.doHttpPostRequest(observable, callBack);
        }
    }

    //----------------------------------------  刷新界面
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object object) {
        if (object instanceof BleBean) {
            bleHandle((BleBean) object);
        } else if (object instanceof BleConnectSetPWDBean) {
            if (mView != null && ((BleConnectSetPWDBean) object).getSetPWD() == 0) mView.showSetPWD();
        } else if (object instanceof EvenBusCameraStatus) {
            mCameraStatus = ((EvenBusCameraStatus) object).cameraStatus;
        }
    }

    /**
     * A code of 2 ends handling for every command, but only BLE_OPEN_DOOR reports a failed open
     * (state 0). The rest is dispatched by payload type first, then by command. A connection or
     * Bluetooth-state payload is therefore handled as such whatever its command. The casts in the
     * command branches rely on the payload matching that command.
     */
    private void bleHandle(BleBean bleBean) {
        if (bleBean.getCode() == 2) {
            if ("BLE_OPEN_DOOR".equals(bleBean.getCmd())) {
                LogUtil.d("L-WL", "蓝牙发送超时");
                if (mView != null) mView.onOpenEnd(0);
            }
            return;
        }
        if (bleBean.getT() instanceof BleAppConnectBean) {
            BleAppConnectBean result = (BleAppConnectBean) bleBean.getT();
            if (mView != null) mView.onBleStatusChange(result.getConnectStatus());
        } else if (bleBean.getT() instanceof BleStateBean) { // 蓝牙打开后重新连接锁
            BleStateBean bleStateBean = (BleStateBean) bleBean.getT();
            // Reconnects only when the event reports Bluetooth open. This completes the wait that
            // bleConnectDevice began with openBle.
            if (bleStateBean.isOpenOrClosed()) {
                bleConnectDevice(mDeviceMac);
            }
        } else if ("BLE_OPEN_DOOR".equals(bleBean.getCmd())) {
            BleOpenDoorBean openDoorBean = (BleOpenDoorBean) bleBean.getT();
            if (mView != null) mView.onOpenEnd(openDoorBean.getOpenState());
        } else if ("BLE_CLOSE_LOCK".equals(bleBean.getCmd())) {
            BleCloseLockBean bleCloseLockBean = (BleCloseLockBean) bleBean.getT();
            if (mView != null) {
                // Only a result of 1 counts as closed. Any other value reports failure, just as a
                // failed remoteClose does.
                if (bleCloseLockBean.getResult() == 1) {
                    mView.onCloseLockSuccess();
                } else {
                    mView.onCLoseLockFail();
                }
            }
        }
    }
}
