/*
 * Splits reporting an ID card's add result into three parts. The Model returns the raw server
 * Observable, the Presenter is given the request bean, and the View receives the empty success
 * payload.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.card;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface CardMessageContract {
    interface Model {
        Observable<RspBean<EmptyResponse>> addIDCardResult(ReqAddIDCardResultBean bean);
    }

    interface View extends BaseView {
        void addIDCardResultOnSuccess(EmptyResponse response);
    }

    interface Presenter {
        void addIDCardResult(ReqAddIDCardResultBean bean);
    }
}
