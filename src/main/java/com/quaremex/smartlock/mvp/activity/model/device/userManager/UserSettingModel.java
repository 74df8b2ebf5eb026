/*
 * Serves the lock-user settings screen in two styles. updateShowMsg posts through NetManager and
 * reports back to the presenter given at construction. Every other method forwards its bean to
 * Network.api() and returns the Observable for the caller to subscribe to. The change-then-report
 * pairs (open confine, group, delete user) are separate methods here, and any ordering between
 * them is kept by the caller.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNickNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShowMsgBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UserSettingPresenter;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UserSettingModel implements UserSettingContract.Model {
    /**
     * Used only by updateShowMsg; the Observable-returning methods never read it.
     */
    private UserSettingPresenter mPresenter;

    public UserSettingModel(UserSettingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateShowMsg(ReqUpdateShowMsgBean bean) {
        NetManager.doHttpPostRequest(Network.api().updateShowMsg(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // The EmptyResponse is dropped, and the presenter gets a bare success signal.
                mPresenter.netUpdateShowMsgSucc();
            }

            @Override
            public void fail(Throwable throwable) {
                // Both failure kinds end in netFail. A transport error passes the throwable's
                // message, which can be null, and a server-reported failure passes the server's
                // text.
                mPresenter.netFail(throwable.getMessage());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                mPresenter.netFail(msg);
            }
        });
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateNickName(ReqUpdateNickNameBean bean) {
        // From here on each method returns the raw Observable and none calls the presenter, so
        // whoever subscribes handles the replies and failures.
        return Network.api().updateNickName(bean);
    }

    @Override
    public Observable<RspBean<RspUpdateOpenConfineBean>> updateOpenConfine(ReqUpdateOpenConfineBean bean) {
        // Replies with an RspUpdateOpenConfineBean, whereas updateOpenConfineResult replies with
        // EmptyResponse, so the caller must carry over any value the result request needs.
        return Network.api().updateOpenConfine(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateOpenConfineResult(ReqUpdateOpenConfineResultBean bean) {
        return Network.api().updateOpenConfineResult(bean);
    }

    @Override
    public Observable<RspBean<RspUpdateGroupBean>> updateGroup(ReqUpdateGroupBean bean) {
        return Network.api().updateGroup(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateGroupResult(ReqUpdateGroupResultBean bean) {
        return Network.api().updateGroupResult(bean);
    }

    @Override
    public Observable<RspBean<RspDeleteLockUserBean>> deleteLockUser(ReqDeleteLockUserBean bean) {
        // The delete reply is an RspDeleteLockUserBean. deleteLockUserResult is a separate
        // request, also found on LockHighSettingModel with the same request bean.
        return Network.api().deleteLockUser(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean bean) {
        return Network.api().deleteLockUserResult(bean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        return Network.api().encryptForLock(bean);
    }

    @Override
    public Observable<RspBean<RspLockUserBean>> lockUser(ReqLockUserBean bean) {
        // lockUser and getLockUser post to different endpoints with different request and reply
        // types. lockUser shares ReqLockUserBean and RspLockUserBean with
        // UserManagerModel.loadLockUser but calls another endpoint.
        return Network.api().lockUser(bean);
    }

    @Override
    public Observable<RspBean<RspGetLockUserBean>> getLockUser(ReqGetLockUserBean bean) {
        return Network.api().getLockUser(bean);
    }
}
