/*
 * The model covers three server calls: binding a lock, reporting the bind result, and checking the
 * super password, which returns a ctext for the lock.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddLockTrigger;

import io.reactivex.Observable;

public interface StartAddLockContract {
    interface Model {
        Observable<RspBean<RspBindLockBean>> bindLock(ReqBindLockBean bean);
        Observable<RspBean<EmptyResponse>> bindLockResult(ReqBindLockResultBean bean);
        Observable<RspBean<RspEncryptForLockBean>> checkSuperPwd(ReqCheckSuperPwdBean bean);
    }

    /** The host of the add-lock fragments. */
    interface View extends BaseView, AddLockTrigger {
    }

    interface Presenter {
        /**
         * The gateway id is a boxed Long and can be null, while the home id is always a primitive.
         */
        void scanLockBle(Long gatewayId, long homeId);
        void checkSuperPwd(String pwd);
    }
}
