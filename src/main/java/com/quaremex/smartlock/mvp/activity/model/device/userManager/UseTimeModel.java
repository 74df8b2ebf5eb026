/*
 * Forwards the use-time read, update and update-result requests to Network.api() and returns their
 * Observables as is, holding no state.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspUseTimeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UseTimeContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UseTimeModel implements UseTimeContract.Model {
    @Override
    public Observable<RspBean<RspUseTimeBean>> getUseTime(ReqGetLockUserBean bean) {
        // The read takes a ReqGetLockUserBean, the same request type UserSettingModel.getLockUser
        // uses, though it posts to a different endpoint.
        return Network.api().getUseTime(bean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> updateUseTime(ReqUpdateUseTimeBean bean) {
        // The update replies with an RspEncryptForLockBean, and the result report is a separate
        // call; this model does not order them.
        return Network.api().updateUseTime(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateUseTimeResult(ReqUpdateUseTimeResultBean bean) {
        return Network.api().updateUseTimeResult(bean);
    }
}
