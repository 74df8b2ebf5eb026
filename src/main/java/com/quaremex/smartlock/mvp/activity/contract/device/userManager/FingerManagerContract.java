/*
 * The Model returns raw RspGetLockFingerprintBean lists, but the View and Presenter work in
 * FingerNameAndNumBean, so the presenter converts between the two types. The View gets the full
 * list. It also gets the fingers split out as one stress finger, one fortify finger and a list of
 * open fingers.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;

import java.util.List;

import io.reactivex.Observable;

public interface FingerManagerContract {
    interface Model {
        Observable<RspBean<List<RspGetLockFingerprintBean>>> getLockFingerprint(ReqGetLockFingerprintBean bean);
        Observable<RspBean<RspEncryptForLockBean>> deleteFingerprint(ReqDeleteFingerprintBean bean);
        Observable<RspBean<EmptyResponse>> deleteFingerprintResult(ReqDeleteFingerprintResultBean bean);
    }

    interface View extends BaseView {
        void getFingerOnSuccess(List<FingerNameAndNumBean> list);
        void showStressFinger(FingerNameAndNumBean bean);
        void showFortifyFinger(FingerNameAndNumBean bean);
        void showOpenFinger(List<FingerNameAndNumBean> list);
        void deleteFingerprintResultOnSuccess();
    }

    interface Presenter {
        void getFinger();
        /**
         * Takes a FingerNameAndNumBean, the type the View shows, whereas deleteFingerprintResult
         * takes a ready request bean.
         */
        void deleteFingerprint(FingerNameAndNumBean bean);
        void deleteFingerprintResult(ReqDeleteFingerprintResultBean bean);
    }
}
