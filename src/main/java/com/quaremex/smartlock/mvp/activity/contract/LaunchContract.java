/*
 * The launch screen's presenter decides where the app goes next: main, gesture password or login.
 * The view can also show an update offer or lock info for a popup. launch may throw, so its caller
 * must handle exceptions.
 */
package com.quaremex.smartlock.mvp.activity.contract;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoForPopBean;

public interface LaunchContract {

    interface View extends BaseView {

        void jumpMain();

        void jumpGesturePwd();

        void jumpLogin();

        void updateVersion(RespUpdateVersion bean);

        void getUserLockInfoOnSuccess(RspGetUserLockInfoForPopBean bean);
    }

    interface Presenter {

        void launch() throws Exception;

        void getUserLockInfo(ReqGetUserLockInfoBean bean);
    }
}
