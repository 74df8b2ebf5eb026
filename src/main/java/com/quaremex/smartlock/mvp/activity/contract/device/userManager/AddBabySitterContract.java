/*
 * Declares three server calls: addLockUser, uploadToken and addUserSucceed. Each returns an
 * Observable of RspBean whose payload reaches the View through the matching OnSuccess callback.
 * The Presenter methods take the same request beans the Model methods do.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;

import io.reactivex.Observable;

public interface AddBabySitterContract {
    interface Model {
        Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean bean);
        Observable<RspBean<RspUploadTokenBean>> uploadToken(ReqUploadTokenBean bean);
        /**
         * The method name and its request type differ: it sends a ReqIssueLockUserResultBean, and
         * the reply carries no data.
         */
        Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean bean);
    }

    interface View extends BaseView {
        void addLockUserOnSuccess(RspAddLockUserBean bean);
        void uploadTokenOnSuccess(RspUploadTokenBean bean);
        void addUserSucceedOnSuccess(EmptyResponse response);
    }

    interface Presenter {
        void addLockUser(ReqAddLockUserBean bean);
        void uploadToken(ReqUploadTokenBean bean);
        void addUserSucceed(ReqIssueLockUserResultBean bean);
    }
}
