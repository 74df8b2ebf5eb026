/*
 * Declares the contract for the lock's high-setting screen. Every Model method returns an
 * Observable of RspBean, so the presenter subscribes and unwraps the payload. Only getSetting,
 * updateSetting and encryptForLock carry data; the rest return EmptyResponse. The View's success
 * callbacks mirror those calls, and jumpInstallOption passes a single String of parameters on.
 * Unlike InstallOptionContract, this Presenter takes whole request beans rather than loose values.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShareMsgBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;

import io.reactivex.Observable;

public interface LockHighSettingContract {
    interface Model {
        Observable<RspBean<RspGetSettingBean>> getSetting(ReqGetSettingBean bean);
        /**
         * Unlike updateSettingResult below, this call returns a payload, an RspUpdateSettingBean,
         * which matches the View's updateSettingSuccess argument.
         */
        Observable<RspBean<RspUpdateSettingBean>> updateSetting(ReqUpdateSettingBean bean);
        Observable<RspBean<EmptyResponse>> updateSettingResult(ReqUpdateSettingResultBean bean);
        Observable<RspBean<EmptyResponse>> updateShareMsg(ReqUpdateShareMsgBean bean);
        Observable<RspBean<EmptyResponse>> updateReceiveVideo(ReqUpdateReceiveVideoBean bean);
        Observable<RspBean<EmptyResponse>> updateEmergencyContact(ReqUpdateEmergencyContactBean bean);
        Observable<RspBean<EmptyResponse>> updateName(ReqUpdateNameBean bean);
        Observable<RspBean<EmptyResponse>> deleteLock(ReqDeleteLockBean bean);
        Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean bean);
        Observable<RspBean<EmptyResponse>> updateHome(ReqUpdateHomeBean bean);
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean);
    }

    interface View extends BaseView {
        /**
         * Besides the settings, receives a boolean flag and an int named bleConnected; the int is
         * not a boolean, so the View must compare it against whatever values the presenter sends.
         */
        void getSettingSuccess(RspGetSettingBean bean, boolean isGet, int bleConnected);
        void updateReceiveVideoSuccess(EmptyResponse response);
        void updateSettingSuccess(RspUpdateSettingBean bean);
        void updateEmergencyContactSuccess(EmptyResponse response);
        void updateNameSuccess(EmptyResponse response);
        void deleteLockSuccess(EmptyResponse response);
        void updateHomeSuccess(EmptyResponse response);
        void updateSettingResultSuccess();
        void deleteLockUserResultSuccess();
        void updateShareMsgOnSuccess();
        void showBleConnectLoading();
        void hideBleConnectLoading();
        void showBleConnectFail();
        void jumpInstallOption(String params);
    }

    /**
     * Declares no failure callbacks of its own and, unlike InstallOptionContract.Presenter, does
     * not extend BaseNetPresenter.
     */
    interface Presenter {
        void getSetting();
        void updateShareMsg(long lockId, long lockUserId, int shareMsg);
        void updateSettingResult(ReqUpdateSettingResultBean bean);
        void syncSetting();
        void updateReceiveVideo(ReqUpdateReceiveVideoBean bean);
        /**
         * The extra int type travels beside the bean rather than inside it, and
         * Model.updateSetting takes only the bean, so the type stays on the presenter side.
         */
        void updateSetting(ReqUpdateSettingBean bean, int type);
        void updateEmergencyContact(ReqUpdateEmergencyContactBean bean);
        void updateName(ReqUpdateNameBean bean);
        void deleteLock(ReqDeleteLockBean bean);
        void deleteLockUserResult(ReqDeleteLockUserResultBean bean);
        void updateHome(ReqUpdateHomeBean bean);
        /**
         * Unlike the other Presenter calls here, takes a raw lock id and a password string instead
         * of a request bean.
         */
        void installOptionCheck(long lockId, String pwd);
    }
}
