/*
 * Splits the fingerprint enrolment request into three parts. The Model fetches the server's
 * encrypted reply for a request bean, and the Presenter takes the hex command string. addingFinger
 * signals that a request has started, and addCtext hands over the ctext returned by the server.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.finger;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;

import io.reactivex.Observable;

public interface StartFingerContract {
    interface Model {
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean);
    }

    interface View extends BaseView {
        void addFingerprintOnSuccess(RspAddFingerprintBean bean);
        void addingFinger();
        void addCtext(String ctext);
    }

    interface Presenter {
        /** hex: lock user id (8 B), finger number, type */
        void encryptForLock(String hex);
    }
}
