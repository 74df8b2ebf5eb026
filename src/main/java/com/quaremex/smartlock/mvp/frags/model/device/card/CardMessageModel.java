/*
 * Model for reporting an ID card's add result. It passes the bean straight to the API and returns
 * the resulting Observable, and the presenter runs that Observable through NetManager.
 */
package com.quaremex.smartlock.mvp.frags.model.device.card;

import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.CardMessageContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class CardMessageModel implements CardMessageContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> addIDCardResult(ReqAddIDCardResultBean bean) {
        return Network.api().addIDCardResult(bean);
    }
}
