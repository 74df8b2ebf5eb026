/*
 * The MVP contract for adding an ID card: the Presenter takes the request bean and the Model
 * returns an Observable of the wrapped reply.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.card;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface AddingCardContract {

    /**
     * Adds no callbacks, so the view relies on BaseView alone.
     */
    interface View extends BaseView {

    }

    interface Presenter {
        void addIDCard(ReqAddIDCardBean reqAddIDCardBean);
    }

    interface Model {
        Observable<RspBean<RspAddIDCardBean>> addIDCard(ReqAddIDCardBean reqAddIDCardBean);
    }
}
