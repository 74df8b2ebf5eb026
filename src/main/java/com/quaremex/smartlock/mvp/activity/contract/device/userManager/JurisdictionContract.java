/*
 * Declares the three roles for the permission-group screen. The Model returns Observables for two
 * server calls, and the Presenter starts them. The View gets a callback only for the result
 * report, plus BaseView's shared callbacks.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;

import io.reactivex.Observable;

public interface JurisdictionContract {

    interface Model{
        /**
         * The RspUpdateGroupBean payload carries the ctext that the presenter forwards to the lock
         * over Bluetooth.
         */
        Observable<RspBean<RspUpdateGroupBean>> updateGroup(ReqUpdateGroupBean bean);
        Observable<RspBean<EmptyResponse>> updateGroupResult(ReqUpdateGroupResultBean bean);
    }
    /**
     * There is no callback for updateGroup success, because that path only hides loading.
     */
    interface View extends BaseView{
        void updateGroupResultOnSuccess(EmptyResponse response);

    }
    interface Presenter{
        void updateGroup(ReqUpdateGroupBean bean);
        void updateGroupResult(ReqUpdateGroupResultBean bean);
    }
}
