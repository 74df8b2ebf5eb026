/*
 * Implements PwdContract.Model by handing each request bean to the matching method of
 * Network.api() and returning that Observable unchanged. The class holds no state and subscribes
 * to nothing, so the presenter chooses when each request runs and on which threads. Result reports
 * come back as EmptyResponse.
 */
package com.quaremex.smartlock.mvp.frags.model.device.addPwd;

import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.mvp.frags.contract.device.addPwd.PwdContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class PwdModel implements PwdContract.Model {
    @Override
    public Observable<RspBean<RspAddLockPwdBean>> addLockPwd(ReqAddLockPwdBean reqAddLockPwdBean) {
        // The reply wraps RspAddLockPwdBean in RspBean.
        return Network.api().addLockPwd(reqAddLockPwdBean);
    }

    @Override
    public Observable<RspBean<RspDeleteLockPwdBean>> deleteLockPwd(ReqDeleteLockPwdBean reqDeleteLockPwdBean) {
        return Network.api().deleteLockPwd(reqDeleteLockPwdBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteLockPwdResult(ReqDeleteLockPwdResultBean reqDeleteLockPwdResultBean) {

        // Used to report the outcome of a delete. The reply body is EmptyResponse.
        return Network.api().deleteLockPwdResult(reqDeleteLockPwdResultBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> addLockPwdResult(ReqAddLockPwdResultBean reqAddLockPwdResultBean) {

        return Network.api().addLockPwdResult(reqAddLockPwdResultBean);
    }
}
