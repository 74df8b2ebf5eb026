/*
 * Supplies the card-adding request for AddingCardPresenter: addIDCard hands the request bean to
 * Network.api() and returns its Observable unchanged, with no threading or error handling here.
 */
package com.quaremex.smartlock.mvp.frags.model.device.card;

import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.AddingCardContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddingCardModel implements AddingCardContract.Model {

    /**
     * 添加卡
     */
    @Override
    public Observable<RspBean<RspAddIDCardBean>> addIDCard(ReqAddIDCardBean reqAddIDCardBean) {
        return Network.api().addIDCard(reqAddIDCardBean);
    }
}
