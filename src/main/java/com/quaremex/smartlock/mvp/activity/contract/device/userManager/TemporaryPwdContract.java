/*
 * The Model's only call returns an Observable of RspBean, and the View gets its
 * RspTemporaryPwdBean payload through temporaryPwdOnSuccess. The Presenter extends
 * BaseNetPresenter.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqTemporaryPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspTemporaryPwdBean;

import io.reactivex.Observable;

/** Temporary keypad password made by the server. */
public interface TemporaryPwdContract {
    interface Model {
        Observable<RspBean<RspTemporaryPwdBean>> temporaryPwd(ReqTemporaryPwdBean bean);
    }

    interface View extends BaseView {
        void temporaryPwdOnSuccess(RspTemporaryPwdBean bean);
    }

    interface Presenter extends BaseNetPresenter {
        void temporaryPwd(ReqTemporaryPwdBean bean);
    }
}
