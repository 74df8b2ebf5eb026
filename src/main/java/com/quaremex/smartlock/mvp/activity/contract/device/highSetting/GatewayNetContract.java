/*
 * The model returns both server steps as Observables, and the view hears only success or error.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;

import io.reactivex.Observable;

/** Pairs a lock with a gateway: server ctext, BLE 0x08, result to the server. */
public interface GatewayNetContract {
    interface Model {
        Observable<RspBean<RspEncryptForLockBean>> networking(ReqNetworkingBean bean);
        Observable<RspBean<EmptyResponse>> networkingResult(ReqNetworkingResultBean bean);
    }

    interface View extends BaseView {
        void onSuccess();
        void onError();
    }

    interface Presenter {
        /**
         * All three ids are needed to build the networking request.
         */
        void networking(long gatewayId, long lockId, long lockUserId);
    }
}
