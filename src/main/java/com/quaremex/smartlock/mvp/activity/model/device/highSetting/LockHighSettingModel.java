/*
 * Hands each request bean for the lock's advanced-settings screen to the matching call on
 * Network.api() and returns that Observable unchanged, with no state, threading or error handling
 * of its own. The presenter that holds this model subscribes and unwraps the RspBean. Ordering
 * between related calls, such as a change followed by its result report, is kept there and not
 * here.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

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
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LockHighSettingModel implements LockHighSettingContract.Model {
    @Override
    public Observable<RspBean<RspGetSettingBean>> getSetting(ReqGetSettingBean bean) {
        return Network.api().getSetting(bean);
    }

    @Override
    public Observable<RspBean<RspUpdateSettingBean>> updateSetting(ReqUpdateSettingBean bean) {
        // Returns a typed RspUpdateSettingBean, unlike updateSettingResult below, which carries
        // only an EmptyResponse. Nothing here links the two calls, so the caller must carry any
        // value from this reply into the later result request itself.
        return Network.api().updateSetting(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateSettingResult(ReqUpdateSettingResultBean bean) {
        return Network.api().updateSettingResult(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateShareMsg(ReqUpdateShareMsgBean bean) {
        return Network.api().updateShareMsg(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateReceiveVideo(ReqUpdateReceiveVideoBean bean) {
        return Network.api().updateReceiveVideo(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateEmergencyContact(ReqUpdateEmergencyContactBean bean) {
        return Network.api().updateEmergencyContact(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateName(ReqUpdateNameBean bean) {
        return Network.api().updateName(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteLock(ReqDeleteLockBean bean) {
        // Deleting the lock and reporting a lock user's delete result are two separate requests;
        // this model neither orders them nor checks their outcome.
        return Network.api().deleteLock(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean bean) {
        return Network.api().deleteLockUserResult(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateHome(ReqUpdateHomeBean bean) {
        return Network.api().updateHome(bean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        // The same encryptForLock endpoint is also exposed by WirelessNetWorkModel and
        // UserSettingModel, so a change to its request or reply type touches all three.
        return Network.api().encryptForLock(bean);
    }
}
