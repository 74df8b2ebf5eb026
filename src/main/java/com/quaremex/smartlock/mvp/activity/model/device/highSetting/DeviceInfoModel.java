/*
 * Forwards getLockDeviceInfo to Network.api() and returns its Observable unchanged; the request
 * type is ReqGetUserLockInfoBean while the reply is an RspLockDeviceInfoBean.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockDeviceInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DeviceInfoContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class DeviceInfoModel implements DeviceInfoContract.Model {
    @Override
    public Observable<RspBean<RspLockDeviceInfoBean>> getLockDeviceInfo(ReqGetUserLockInfoBean bean) {
        return Network.api().getLockDeviceInfo(bean);
    }
}
