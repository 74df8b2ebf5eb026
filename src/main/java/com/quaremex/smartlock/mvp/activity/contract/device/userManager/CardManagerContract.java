/*
 * Each Model call returns an Observable of RspBean: a list of cards, an RspEncryptForLockBean from
 * deleteIDCard, and EmptyResponse from deleteIDCardResult. The Presenter takes only a card id or
 * an int result, not request beans, and it extends BaseNetPresenter.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockIDCardBean;

import java.util.List;

import io.reactivex.Observable;

/** A lock user's cards: list, delete (server ctext to the lock, the lock's result back to the server). */
public interface CardManagerContract {
    interface Model {
        Observable<RspBean<List<RspGetLockIDCardBean>>> getLockIDCard(ReqGetLockIDCardBean bean);
        Observable<RspBean<RspEncryptForLockBean>> deleteIDCard(ReqDeleteIDCardBean bean);
        Observable<RspBean<EmptyResponse>> deleteIDCardResult(ReqDeleteIDCardResultBean bean);
    }

    interface View extends BaseView {
        void getLockIDCardOnSuccess(List<RspGetLockIDCardBean> list);
        /**
         * Receives an int result; the matching Model reply is an EmptyResponse and has nothing to
         * pass on.
         */
        void deleteIDCardResultOnSuccess(int result);
    }

    interface Presenter extends BaseNetPresenter {
        /**
         * Takes no arguments, so the contents of the ReqGetLockIDCardBean are not supplied by the
         * caller.
         */
        void getLockIDCard();
        void deleteIDCard(long cardId);
        void deleteIDCardResult(int result);
    }
}
