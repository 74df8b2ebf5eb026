/*
 * Callbacks for each request the home screen makes: the user, notifications, the list of homes,
 * devices, messages, a handled notification and the version check. Each one receives the parsed
 * payload of its own request. Failures arrive through the methods inherited from BaseView, not
 * through this interface.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {

        void getUserOnSuccess(RspUserBean bean);

        void getNotificationsOnSuccess(RspGetNotificationsBean bean);

        void getNetHomeListOnSuccess(List<ResHomeBean> list);

        void getDeviceListOnSuccess(List<ResDeviceBean> list);

        void getMessageListOnSuccess(List<ResMessageListBean> list);

        void handleNotificationOnSuccess(EmptyResponse response);

        void updateVersionSuccess(RespUpdateVersion bean);
    }
}
