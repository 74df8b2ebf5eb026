/*
 * Serves the home screen. Each public method posts one request through NetManager with a
 * ViewCallBack bound to this presenter and passes the parsed payload to the matching HomeContract
 * callback. Two of them add behaviour: the home list shows the loading popup only once per
 * presenter, and the device list caches the received list as JSON through SaveUtil. The device
 * list can also be told to swallow failures for quiet refreshes.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.frags.contract.main.HomeContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;

import java.util.List;

/** The home screen's data: user, homes, devices, messages, invitations and the app version. */
public class HomePresenter extends BasePresenter<HomeContract.View> {

    private final Context mContext;
    /** The first home list load shows the loading popup. */
    private boolean mFirstLoading;

    /**
     * Passing false means the home list never shows the loading popup from this presenter.
     */
    public HomePresenter(Context context, boolean firstLoading) {
        this.mContext = context;
        this.mFirstLoading = firstLoading;
    }

    public void getUser(ReqUserBean bean) {
        NetManager.doHttpPostRequest(Network.api().getUser(bean), new ViewCallBack<RspUserBean>(this) {
            @Override
            protected void onSuccess(RspUserBean data) {
                mView.getUserOnSuccess(data);
            }
        });
    }

    public void getNetHomeList(ReqHomeBean bean) {
        // The flag is cleared before the request is sent, so later calls never show the popup,
        // even if this first load fails. If no view is attached, the flag stays set and the next
        // call made with an attached view shows it.
        if (mFirstLoading && isViewAttached()) {
            mFirstLoading = false;
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(Network.api().getNetHomeList(bean), new ViewCallBack<List<ResHomeBean>>(this) {
            @Override
            protected void onSuccess(List<ResHomeBean> data) {
                mView.getNetHomeListOnSuccess(data);
            }
        });
    }

    /** loadFail: whether a failure is shown (the periodic refresh stays quiet). */
    public void getDeviceList(ReqDeviceListBean bean, boolean loadFail) {
        // No loading popup is shown for this request, whatever loadFail is.
        NetManager.doHttpPostRequest(Network.api().getDeviceList(bean), new ViewCallBack<List<ResDeviceBean>>(this) {
            @Override
            protected void onSuccess(List<ResDeviceBean> data) {
                // a doorbell call (DeviceCallActivity) finds its lock here
                SaveUtil.saveDeviceList(GsonUtil.getGson().toJson(data));
                // The JSON cache is written before the view is notified, so the saved copy is
                // already up to date when the view handles the list.
                mView.getDeviceListOnSuccess(data);
            }

            @Override
            public void fail(Throwable e) {
                // With loadFail false, a transport error is dropped completely and the base
                // handling in ViewCallBack never runs. The view keeps its last list.
                if (loadFail) super.fail(e);
            }

            @Override
            public void backFail(RspBean rsp, String msg) throws Exception {
                // A server rejection follows the same rule, so a quiet refresh neither shows nor
                // forwards it.
                if (loadFail) super.backFail(rsp, msg);
            }
        });
    }

    public void getMessageList(ReqHomeReMessageBean bean) {
        // Only the first page the caller asks for is loaded here. The message tabs do their own
        // paging in MsgPresenter.
        NetManager.doHttpPostRequest(Network.api().getMessageList(bean), new ViewCallBack<List<ResMessageListBean>>(this) {
            @Override
            protected void onSuccess(List<ResMessageListBean> data) {
                mView.getMessageListOnSuccess(data);
            }
        });
    }

    public void getNotifications(ReqGetNotificationsBean bean) {
        NetManager.doHttpPostRequest(Network.api().getNotifications(bean), new ViewCallBack<RspGetNotificationsBean>(this) {
            @Override
            protected void onSuccess(RspGetNotificationsBean data) {
                mView.getNotificationsOnSuccess(data);
            }
        });
    }

    public void handleNotification(ReqHandleNotificationBean bean) {
        // The bean carries the notification and how to handle it. Success hands the view an empty
        // response, so the view reloads the notification data itself if it needs it.
        NetManager.doHttpPostRequest(Network.api().handleNotification(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.handleNotificationOnSuccess(data);
            }
        });
    }

    public void updateVersion(ReqUpdateVersion bean) {
        // The server's version record is passed on as received. Any comparison with the installed
        // version happens in the view.
        NetManager.doHttpPostRequest(Network.api().updateVersion(bean), new ViewCallBack<RespUpdateVersion>(this) {
            @Override
            protected void onSuccess(RespUpdateVersion data) {
                mView.updateVersionSuccess(data);
            }
        });
    }
}
