/*
 * Forwards the ID-card list, delete and delete-result requests to Network.api() and returns their
 * Observables unchanged, keeping no state.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockIDCardBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.CardManagerContract;
import com.quaremex.smartlock.net.Network;

import java.util.List;

import io.reactivex.Observable;

public class CardManagerModel implements CardManagerContract.Model {
    @Override
    public Observable<RspBean<List<RspGetLockIDCardBean>>> getLockIDCard(ReqGetLockIDCardBean bean) {
        // Returns the card entries as a List inside the RspBean, rather than inside a wrapper
        // bean.
        return Network.api().getLockIDCard(bean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> deleteIDCard(ReqDeleteIDCardBean bean) {
        // The delete call replies with an RspEncryptForLockBean, the same type encryptForLock
        // returns, not an empty response. deleteIDCardResult is a separate request with its own
        // bean; this model does not order the two.
        return Network.api().deleteIDCard(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteIDCardResult(ReqDeleteIDCardResultBean bean) {
        return Network.api().deleteIDCardResult(bean);
    }
}
