/*
 * The MVP contract for adding and deleting lock passwords. The Model turns each request bean into
 * an RxJava Observable of an RspBean-wrapped reply. The Presenter takes the same request beans.
 * The View extends BaseView with success callbacks for the two result reports only.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.addPwd;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;

import io.reactivex.Observable;

public interface PwdContract {
    /**
     * Each call returns an Observable. Whoever subscribes decides when the request runs.
     */
    interface Model {
        Observable<RspBean<RspAddLockPwdBean>> addLockPwd(ReqAddLockPwdBean reqAddLockPwdBean);
        Observable<RspBean<RspDeleteLockPwdBean>> deleteLockPwd(ReqDeleteLockPwdBean reqDeleteLockPwdBean);
        Observable<RspBean<EmptyResponse>> deleteLockPwdResult(ReqDeleteLockPwdResultBean reqDeleteLockPwdResultBean);
        Observable<RspBean<EmptyResponse>> addLockPwdResult(ReqAddLockPwdResultBean reqAddLockPwdResultBean);
    }

    /**
     * Only the result reports have success callbacks. Errors and loading go through the methods
     * inherited from BaseView.
     */
    interface View extends BaseView {
        void deleteLockPwdResultOnSuccess(EmptyResponse data);
        void addLockPwdResultOnSuccess(EmptyResponse data);
    }

    /**
     * Each method takes the request bean for the matching Model call of the same name.
     */
    interface Presenter {
        void addLockPwd(ReqAddLockPwdBean bean);
        void deleteLockPwd(ReqDeleteLockPwdBean bean);
        void deleteLockPwdResult(ReqDeleteLockPwdResultBean bean);
        void addLockPwdResult(ReqAddLockPwdResultBean bean);
    }
}
