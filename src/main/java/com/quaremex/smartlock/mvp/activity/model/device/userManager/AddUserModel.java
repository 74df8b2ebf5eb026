/*
 * Forwards the two requests used when adding a lock user to Network.api() and returns their
 * Observables untouched.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddUserContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddUserModel implements AddUserContract.Model {
    @Override
    public Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean bean) {
        return Network.api().addLockUser(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean bean) {
        // The method name differs from the endpoint it calls: addUserSucceed posts to
        // issueLockUserResult, so trace it by the endpoint name.
        return Network.api().issueLockUserResult(bean);
    }
}
