/*
 * Loads the gateways of one home. The model returns an Observable of a wrapped list, and the
 * presenter passes the unwrapped list to the view.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;

import java.util.List;

import io.reactivex.Observable;

public interface ChoiceHomeGatewayContract {
    interface Model {
        Observable<RspBean<List<RspGatewaysOfHomeBean>>> loadGatewaysOfHome(ReqLoadGatewaysOfHomeBean bean);
    }

    interface View extends BaseView {
        void onSuccess(List<RspGatewaysOfHomeBean> list);
    }

    interface Presenter {
        void loadGatewaysOfHome(long homeId);
    }
}
