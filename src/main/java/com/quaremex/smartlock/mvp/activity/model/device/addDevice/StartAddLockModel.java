/*
 * Provides three pass-through calls to Network.api(): bindLock, bindLockResult and checkSuperPwd.
 * Each returns its Observable unchanged, and the model keeps no state, so the order in which they
 * run is set entirely by the code that subscribes.
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqBindLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;

import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.StartAddLockContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class StartAddLockModel implements StartAddLockContract.Model {
    @Override
    public Observable<RspBean<RspBindLockBean>> bindLock(ReqBindLockBean bean) {
        return Network.api().bindLock(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> bindLockResult(ReqBindLockResultBean bean) {
        return Network.api().bindLockResult(bean);
    }

    /**
     * The reply payload is an RspEncryptForLockBean, the same type GatewayNetModel.networking
     * returns.
     */
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> checkSuperPwd(ReqCheckSuperPwdBean bean) {
        return Network.api().checkSuperPwd(bean);
    }
}
