/*
 * Forwards remote door, lock-info, Bluetooth-key and camera requests to Network.api() and returns
 * each Observable as is, with no state or handling of its own. The presenter that owns this model
 * subscribes and decides what each reply means.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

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
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LockControlModel implements LockControlContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> remoteOpenDoor(ReqRemoteOpenDoorBean bean) {
        // Remote open replies with EmptyResponse, while remote close below carries an
        // RspRemoteCloseDoorBean, so the caller handles the two replies differently.
        return Network.api().remoteOpenDoor(bean);
    }

    @Override
    public Observable<RspBean<RspRemoteCloseDoorBean>> remoteCloseDoor(ReqRemoteCloseDoorBean bean) {
        return Network.api().remoteCloseDoor(bean);
    }

    @Override
    public Observable<RspBean<RspGetUserLockInfoBean>> getUserLockInfo(ReqGetUserLockInfoBean bean) {
        return Network.api().getUserLockInfo(bean);
    }

    @Override
    public Observable<RspBean<RspGetBluetoothOpenKeysBean>> getBluetoothOpenKeys(ReqGetBluetoothOpenKeysBean bean) {
        return Network.api().getBluetoothOpenKeys(bean);
    }

    @Override
    public Observable<RspBean<RspGetUserLockInfoBean>> getOnceLockInfo(ReqGetUserLockInfoBean bean) {
        // Takes and returns the same types as getUserLockInfo but posts to getOnceLockInfo, a
        // different endpoint; pick the method by endpoint, not by type.
        return Network.api().getOnceLockInfo(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> openCamera(ReqOpenCameraBean bean) {
        // openCamera, closeCamera, connectState and cameraState all take a ReqOpenCameraBean and
        // reply with EmptyResponse, so only the method chosen tells the server what is asked.
        return Network.api().openCamera(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> closeCamera(ReqOpenCameraBean bean) {
        return Network.api().closeCamera(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> connectState(ReqOpenCameraBean bean) {
        return Network.api().connectState(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> cameraState(ReqOpenCameraBean bean) {
        return Network.api().cameraState(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> uploadCameraRevision(ReqUploadCameraVersion bean) {
        // This is the only camera call with its own request type, ReqUploadCameraVersion.
        return Network.api().uploadCameraRevision(bean);
    }
}
