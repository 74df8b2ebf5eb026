/*
 * Declares the contract for managing one lock user, covering nickname, visibility, opening limits,
 * group and deletion, plus the user index page that loads online users and prepares Bluetooth.
 * Opening limits, group changes and deletion each go through two server calls: a change request
 * and then a matching Result call that reports the outcome. Model calls return RxJava Observables
 * wrapped in RspBean, except updateShowMsg, which returns nothing. The View also routes to the ID
 * card, fingerprint and password screens and shows the Bluetooth connection state.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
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

import io.reactivex.Observable;

import java.util.List;

/**
 * 用户管理的model和view,presenter层的设计
 */
public interface UserSettingContract {
    interface Model{
        //管理人员的网络请求
        void updateShowMsg(ReqUpdateShowMsgBean bean);
        Observable<RspBean<EmptyResponse>> updateNickName(ReqUpdateNickNameBean bean);
        Observable<RspBean<RspUpdateOpenConfineBean>> updateOpenConfine(ReqUpdateOpenConfineBean bean);
        Observable<RspBean<EmptyResponse>> updateOpenConfineResult(ReqUpdateOpenConfineResultBean bean);
        Observable<RspBean<RspUpdateGroupBean>> updateGroup(ReqUpdateGroupBean bean);
        Observable<RspBean<EmptyResponse>> updateGroupResult(ReqUpdateGroupResultBean bean);
        Observable<RspBean<RspDeleteLockUserBean>> deleteLockUser(ReqDeleteLockUserBean bean);
        Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean bean);
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean);
        Observable<RspBean<RspLockUserBean>> lockUser(ReqLockUserBean bean);

        //用户管理人员index中的网络请求
        Observable<RspBean<RspGetLockUserBean>> getLockUser(ReqGetLockUserBean bean);
    }

    interface View extends BaseView{
        //1.控制管理人员的昵称等信息修改
        void updateNickNameSuccess();//进行ui刷新
        void updateOpenConfineResult(int autoOrCustom,int status);//进行ui刷新
        void deleteLockUserResultOnSuccess();
        void updateGroupSuccess(int groupId);
        void updateGroupSuSuccess();
        /**
         * Receives the list of LockUsersBean rather than the whole RspLockUserBean that the
         * Model's lockUser returns, so the list is taken out of the response before this is
         * called.
         */
        void lockUserOnSuccess(List<RspLockUserBean.LockUsersBean> list);

        //2.用户管理人员的index中的主页的view实现
        void initBle(int lockType,int userType,int bleType);
        void getLockUserOnSuccess(RspGetLockUserBean bean);//加载到智能锁下的在线用户,并进行ui刷新

        //3.用户管理的底层ble实现
        void skipIDCard();
        void skipFinger();
        void skipPWD();

        void showBleConnectLoading();
        void hideBleConnectLoading();
        void showBleConnectFail();
        void showBleConnectPop();
    }

    interface Presenter extends BaseNetPresenter{
        //1.1 控制管理人员昵称等信息修改
        void updateShowMsg(long token,long lockId,int hide);
        void netUpdateShowMsgSucc();//进行ui刷新
        void updateNickName(long nickId,long token,String nickName);
        void updateOpenConfine(ReqUpdateOpenConfineBean bean);
        void updateOpenConfineResult(ReqUpdateOpenConfineResultBean bean);
        /**
         * A group change is two calls: updateGroup with the admin, lock and new group, then
         * updateGroupResult with the affected user, lock, group and lockType.
         */
        void updateGroup(long adminId,long lockId,int group);
        void updateGroupResult(long userId,long lockId,int updateGroup, int lockType);
        void deleteLockUser(ReqDeleteLockUserBean bean);
        void deleteLockUserResult(ReqDeleteLockUserResultBean bean);
        void lockUser(long lockId);

        //1.2 用户管理人员index中的主页的presenter实现
        void encryptForLock(ReqEncryptForLockBean bean);
        void getLockUser(ReqGetLockUserBean bean);//加载智能锁下的在线用户

        //1.3 用户管理的底层ble实现
        void skipIDCard();
        void skipFinger();
        void skipPWD();

    }
}
