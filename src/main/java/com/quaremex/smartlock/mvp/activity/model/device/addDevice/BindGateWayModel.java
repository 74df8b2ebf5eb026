/*
 * Forwards bindGateway to Network.api() untouched; the reply's payload is a bare Long inside
 * RspBean, not a response bean.
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class BindGateWayModel implements BindGateWayContract.Model {
    @Override
    public Observable<RspBean<Long>> bindGateway(ReqBindGatewayBean bean) {
        return Network.api().bindGateway(bean);
    }
}
