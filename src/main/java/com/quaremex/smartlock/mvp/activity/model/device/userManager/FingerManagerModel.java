/*
 * Forwards the fingerprint list, delete and delete-result requests to Network.api() and returns
 * their Observables unchanged, mirroring CardManagerModel call for call.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.FingerManagerContract;
import com.quaremex.smartlock.net.Network;

import java.util.List;

import io.reactivex.Observable;

public class FingerManagerModel implements FingerManagerContract.Model {
    @Override
    public Observable<RspBean<List<RspGetLockFingerprintBean>>> getLockFingerprint(ReqGetLockFingerprintBean bean) {
        // The fingerprints come back as a List inside the RspBean.
        return Network.api().getLockFingerprint(bean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> deleteFingerprint(ReqDeleteFingerprintBean bean) {
        // As with ID cards, deleting a fingerprint replies with an RspEncryptForLockBean, and
        // deleteFingerprintResult is a separate request that this model does not sequence.
        return Network.api().deleteFingerprint(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteFingerprintResult(ReqDeleteFingerprintResultBean bean) {
        return Network.api().deleteFingerprintResult(bean);
    }
}
