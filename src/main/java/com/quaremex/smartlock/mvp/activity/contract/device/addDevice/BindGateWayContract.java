/*
 * Binds a gateway by serial number. The model's Observable yields the new gateway id as a Long,
 * while the view receives it as a primitive long.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface BindGateWayContract {
    interface Model {
        Observable<RspBean<Long>> bindGateway(ReqBindGatewayBean bean);
    }

    interface View extends BaseView {
        void onSuccess(long gatewayId);
    }

    interface Presenter {
        /** homeId null: the server puts the gateway in the account's current home. */
        void bindGateway(String sn, Long homeId);
    }
}
