/*
 * Forwards loadGatewaysOfHome to Network.api() and returns its Observable as is; the payload is a
 * List of RspGatewaysOfHomeBean, with no filtering or checks here.
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;

import java.util.List;

import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class ChoiceHomeGatewayModel implements ChoiceHomeGatewayContract.Model {
    @Override
    public Observable<RspBean<List<RspGatewaysOfHomeBean>>> loadGatewaysOfHome(ReqLoadGatewaysOfHomeBean bean) {
        return Network.api().loadGatewaysOfHome(bean);
    }
}
