/*
 * The model returns the server call as an Observable of a wrapped list, and the presenter hands
 * the unwrapped list to the view. The presenter takes no arguments, so it supplies the request
 * itself.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;

import java.util.List;

import io.reactivex.Observable;

public interface AddGatewayContract {
    interface Model {
        Observable<RspBean<List<RspLoadGatewayListBean>>> loadGatewayList(ReqLoadGatewayListBean bean);
    }

    interface View extends BaseView {
        void onSuccess(List<RspLoadGatewayListBean> list);
    }

    interface Presenter {
        void loadGatewayList();
    }
}
