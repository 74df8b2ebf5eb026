/*
 * Exposes a single request, temporaryPwd, passing the bean to Network.api() and returning its
 * Observable untouched, so the caller does all subscribing and reply handling.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqTemporaryPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspTemporaryPwdBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.TemporaryPwdContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class TemporaryPwdModel implements TemporaryPwdContract.Model {
    @Override
    public Observable<RspBean<RspTemporaryPwdBean>> temporaryPwd(ReqTemporaryPwdBean bean) {
        return Network.api().temporaryPwd(bean);
    }
}
