/*
 * Forwards the lock-user list, sync and sync-result requests to Network.api() and returns their
 * Observables unchanged.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserManagerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UserManagerModel implements UserManagerContract.Model {
    @Override
    public Observable<RspBean<RspLockUserBean>> loadLockUser(ReqLockUserBean bean) {
        // Same endpoint and request type as BlueKeyModel.loadLockUser, which instead pushes the
        // reply to its presenter.
        return Network.api().loadLockUser(bean);
    }

    @Override
    public Observable<RspBean<RspSyncLockUserBean>> syncLockUser(ReqSyncLockUserBean bean) {
        // syncLockUser returns an RspSyncLockUserBean, while syncLockUserResult replies with
        // EmptyResponse. Nothing here links the two, so the caller must do it.
        return Network.api().syncLockUser(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> syncLockUserResult(ReqSyncLockUserResultBean bean) {
        return Network.api().syncLockUserResult(bean);
    }
}
