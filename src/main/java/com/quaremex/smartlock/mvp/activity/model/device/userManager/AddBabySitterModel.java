/*
 * Maps each AddBabySitterContract.Model call directly onto the shared Network.api() service. It
 * passes the request bean unchanged and returns that service's Observable. No state is kept here,
 * so subscription, threading and outcome handling are left to the presenter through NetManager.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddBabySitterContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddBabySitterModel implements AddBabySitterContract.Model {
    @Override
    public Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean bean) {
        // The RspAddLockUserBean returned here supplies the ctext that the presenter sends to the
        // lock.
        return Network.api().addLockUser(bean);
    }

    @Override
    public Observable<RspBean<RspUploadTokenBean>> uploadToken(ReqUploadTokenBean bean) {
        return Network.api().uploadToken(bean);
    }

    /**
     * The contract name addUserSucceed is served by the issueLockUserResult endpoint, so search
     * for that name when tracing the server side.
     */
    @Override
    public Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean bean) {
        return Network.api().issueLockUserResult(bean);
    }
}
