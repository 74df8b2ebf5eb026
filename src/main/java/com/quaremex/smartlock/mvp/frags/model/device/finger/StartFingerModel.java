/*
 * Model for fetching the server's encrypted command for the lock. It passes the bean straight to
 * the API, and StartFingerPresenter subscribes to the Observable it returns through NetManager.
 */
package com.quaremex.smartlock.mvp.frags.model.device.finger;

import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class StartFingerModel implements StartFingerContract.Model {
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        return Network.api().encryptForLock(bean);
    }
}
