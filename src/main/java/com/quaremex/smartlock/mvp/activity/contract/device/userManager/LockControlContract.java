/*
 * Declares the contract for the lock control page: remote and Bluetooth opening and closing,
 * loading the user's locks, and driving the lock's camera and connection state. The Model returns
 * RxJava Observables that wrap every response in RspBean, most of them with an empty body, so the
 * outcome is read from the envelope. The Presenter turns these results and Bluetooth events into
 * View callbacks. Those callbacks come in success and fail pairs for remote opening, closing,
 * camera on and off, connection state, camera state and camera revision upload.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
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

import io.reactivex.Observable;

/**
 * 智能锁的控制:开关门,连接状态等信息
 */
public interface LockControlContract{
    interface Model{
        Observable<RspBean<EmptyResponse>> remoteOpenDoor(ReqRemoteOpenDoorBean bean);
        Observable<RspBean<RspRemoteCloseDoorBean>> remoteCloseDoor(ReqRemoteCloseDoorBean bean);
        /**
         * Shares its request and response types with getOnceLockInfo; the Presenter comments
         * describe this one as loading the user's lock list and the other as a one-time fetch of
         * it.
         */
        Observable<RspBean<RspGetUserLockInfoBean>> getUserLockInfo(ReqGetUserLockInfoBean bean);

        Observable<RspBean<RspGetBluetoothOpenKeysBean>> getBluetoothOpenKeys(ReqGetBluetoothOpenKeysBean bean);

        Observable<RspBean<RspGetUserLockInfoBean>> getOnceLockInfo(ReqGetUserLockInfoBean bean);

        /**
         * The four camera and connection calls share ReqOpenCameraBean and return an empty body,
         * so the caller learns the outcome from the RspBean envelope, not from data.
         */
        Observable<RspBean<EmptyResponse>> openCamera(ReqOpenCameraBean bean);
        Observable<RspBean<EmptyResponse>> closeCamera(ReqOpenCameraBean bean);
        Observable<RspBean<EmptyResponse>> connectState(ReqOpenCameraBean bean);
        Observable<RspBean<EmptyResponse>> cameraState(ReqOpenCameraBean bean);
        Observable<RspBean<EmptyResponse>> uploadCameraRevision(ReqUploadCameraVersion bean);
    }

    interface View extends BaseView{
        void showSetPWD();
        void onShowRemoteInputPwd();
        void onRemoteOpenSuccess();
        void onRemoteOpenFail(String errCode);
        void onCloseLockSuccess();
        void onCLoseLockFail();
        void showOpenDoorChannel();
        void showOpenKeyGif(int resId);//自动关门刷新页面流程,钥匙,商家信息
        void onOpenEnd(int autoOrCustom);//自动有用户,0,不显示,0的时候刷新数据;
        void onKeyStatusChangeNormal();
        void onLockReset();
        void onResetOpenButtonStatus();//网关状态为检测中的时候,刷新开门按钮
        void getUserLockInfoOnSuccess(RspGetUserLockInfoBean bean);//请求sever返回的用户对应的智能锁信息

        void getOpenCameraFail();
        void getOpenCameraSuccess();
        void getCloseCameraFail();
        void getCloseCameraSuccess();

        //告诉主页,反馈给用户,当前连接状态
        void getCameraStateSuccess();
        void getCameraStateFail();
        //主页刷新,以及通知到用户,主页open按钮
        void getConnectStateSuccess();
        //主页刷新,以及通知到用户,主页open按钮
        void getConnectStateFail();
        //通知展示当前锁,连接状态
        void showCameraConnectCloseFail();

        void getUploadCameraRevisionSuccess();
        void getUploadCameraRevisionFail();
        void onBleStatusChange(int lockStatus);
    }

    interface Presenter{
        /**
         * Takes an id and a name rather than a request bean, so the Model's ReqRemoteOpenDoorBean
         * and ReqRemoteCloseDoorBean have to be built on the Presenter side; outcomes go to
         * onRemoteOpenSuccess or onRemoteOpenFail, and onCloseLockSuccess or onCLoseLockFail.
         */
        void remoteOpen(long id,String name);
        void remoteClose(long id,String name);
        void closeLock();
        void outKey();//弹出获取新钥匙弹框

        //蓝牙开门,从SP中加载到蓝牙扫描到的设备信息,SP中的lockMac,password,建立蓝牙连接获取扭锁,密码等信息,再开关锁
        void blueOpen();
        //开锁编程入口,确认对应开锁方式去开锁(比如蓝牙开锁,远程开锁等)
        void openLock(String lockMac,String controllerMac,int openType);
        //获取对应控制者设备的用户的锁列表
        void getUserLockInfo(ReqGetUserLockInfoBean bean);
        //获取一次用户对应锁列表
        void getOnceLockInfo(ReqGetUserLockInfoBean bean);

        //通知摄像头,指定动作
        void openLockCamera(long deviceId, boolean state);
        void closeLockCamera(long deviceId,boolean state);
        void connectLockState(long deviceId);
        void CameraLockState(long deviceId,boolean state);

        void bleConnectDevice(String mac);//首页蓝牙唤醒方法
        void bleDisconnectDevice();//首页蓝牙断开连接

        void uploadCameraRevision(ReqUploadCameraVersion bean);
    }
}
