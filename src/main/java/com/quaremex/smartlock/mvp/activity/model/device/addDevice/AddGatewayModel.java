/*
 * Returns the Observable from Network.api() unchanged and adds no threading, mapping or error
 * handling, so the subscriber handles all of that.
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;

import java.util.List;

import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddGatewayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddGatewayModel implements AddGatewayContract.Model {
    @Override
    public Observable<RspBean<List<RspLoadGatewayListBean>>> loadGatewayList(ReqLoadGatewayListBean bean) {
        return Network.api().loadGatewayList(bean);
    }
}
