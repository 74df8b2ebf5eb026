/*
 * loadLockList hands the bean to Network.api() and returns that Observable as is, leaving
 * scheduling and error handling to whoever subscribes.
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;

import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddLockModel implements AddLockContract.Model {
    @Override
    public Observable<RspBean<RspLoadLockListBean>> loadLockList(ReqLoadLockListBean bean) {
        return Network.api().loadLockList(bean);
    }
}
