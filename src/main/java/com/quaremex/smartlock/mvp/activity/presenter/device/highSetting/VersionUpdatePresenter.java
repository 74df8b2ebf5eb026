/*
 * Drives the firmware-upgrade screen through three independent server calls: reading a lock's
 * firmware version, fetching upgrade information, and asking the server to start the upgrade. Each
 * call returns early if the view is detached or there is no network, shows loading, and posts a
 * request built by the model through NetManager. On every outcome it hands the result, the server
 * message or the Throwable to the view and clears loading. The presenter keeps no state between
 * calls beyond the model and the context, so the view decides the order of the steps.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.VersionUpdateContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.VersionUpdateModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class VersionUpdatePresenter extends BasePresenter<VersionUpdateContract.View> implements VersionUpdateContract
        .Presenter {

    /**
     * Builds each of the three requests; created in the constructor and never replaced.
     */
    private VersionUpdateContract.Model mModel;
    /**
     * Needed only for the network check and its toast.
     */
    private Context                     mContext;

    public VersionUpdatePresenter(Context context) {
        mModel = new VersionUpdateModel();
        mContext = context;
    }

    /**
     * 获取固
     * 件版本
     *
     * @param lockId      锁id
     * @param type        类型
     * @param showLoading 是否显示启动等待动画
     */
    @Override
    public void getVersion(long lockId, final int type, boolean showLoading) {

        // These guards are shared by all three calls. Nothing is sent while the view is detached
        // or the network is down, and only the missing-network case gives the user feedback, a
        // toast.
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            // When showLoading is false no indicator is shown, yet every callback below still
            // calls hideLoading, whatever the flag was.
            if (showLoading) {
                mView.showLoading();
            }
        }

        // lockId and type go straight to the model; the type value is passed through without any
        // check here.
        NetManager.doHttpPostRequest(mModel.getVersion(lockId, type), new NetCallBack<RspGetFirmwareRevisionBean>() {
            @Override
            public void success(RspGetFirmwareRevisionBean bean) throws Exception {
                LogUtil.d("L-WL", "升级硬件版本 getVersion success" + bean.toString());
                // The view receives the version before loading is cleared.
                if (mView != null) {
                    mView.getVersionSuccess(bean);
                    mView.hideLoading();
                }
            }

            // backFail carries the server's own message, which is shown as is; fail below carries
            // a Throwable, which is passed to onError instead.
            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                LogUtil.d("L-WL", "升级硬件版本 getVersion backFail" + msg);
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                // Each failure is logged with its method name, so the three calls can be told
                // apart in the log.
                LogUtil.d("L-WL", "升级硬件版本 getVersion fail" + e.toString());
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 获取更新版本信息
     */
    @Override
    public void downloadFirmwareVersion(final ReqDownloadFirmwareVersionBean reqDownloadFirmwareVersionBean) {
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        // Unlike getVersion, this step has no flag and always shows the loading indicator.
        mView.showLoading();

        // The request bean is passed through exactly as the caller filled it.
        NetManager.doHttpPostRequest(mModel.downloadFirmwareVersion(reqDownloadFirmwareVersionBean),
                                     new NetCallBack<RspDownloadFirmwareVersionBean>() {
                                         @Override
                                         public void success(RspDownloadFirmwareVersionBean bean) throws Exception {
                                             LogUtil.d("L-WL", "downloadFirmwareVersion:" + bean.toString());
                                             if (mView != null) {
                                                 // The response bean goes to the view before loading
                                                 // is cleared, the same order getVersion uses.
                                                 mView.downloadFirmwareVersionSuccess(bean);
                                                 mView.hideLoading();
                                             }
                                         }

                                         @Override
                                         public void backFail(RspBean rspBean, String msg) throws
                                                 Exception {
                                             LogUtil.d("L-WL", "升级硬件版本 downloadFirmwareVersion backFail" + msg);
                                             if (mView != null) {
                                                 mView.showMsg(msg);
                                                 mView.hideLoading();
                                             }
                                         }

                                         @Override
                                         public void fail(Throwable e) {
                                             LogUtil.d("L-WL", "升级硬件版本 downloadFirmwareVersion fail" + e.toString());
                                             if (mView != null) {
                                                 mView.onError(e);
                                                 mView.hideLoading();
                                             }
                                         }
                                     });
    }

    /**
     * 发送升级固件版本设备
     *
     * @param reqStartUpgradeFirmwareRevisionBean
     */
    @Override
    public void startUpgradeFirmwareRevision(final ReqStartUpgradeFirmwareRevisionBean reqStartUpgradeFirmwareRevisionBean) {
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }

        // Success carries no data, so the view only learns that the server accepted the start
        // request.
        NetManager.doHttpPostRequest(mModel.startUpgradeFirmwareRevision(reqStartUpgradeFirmwareRevisionBean),
                                     new NetCallBack<EmptyResponse>() {
                                         @Override
                                         public void success(EmptyResponse response) throws Exception {
                                             if (mView != null) {
                                                 // Loading is cleared before the success callback
                                                 // here, the reverse of the order in the other two
                                                 // methods; this success path also writes no log
                                                 // entry.
                                                 mView.hideLoading();
                                                 mView.startUpgradeFirmwareRevisionOnSuccess();
                                             }
                                         }

                                         @Override
                                         public void backFail(RspBean rspBean, String msg) throws Exception {
                                             // Failures of the start request are logged and shown
                                             // in the same way as those of the other two calls.
                                             LogUtil.d("L-WL", "升级硬件版本 startUpgradeFirmwareRevision backFail" + msg);
                                             if (mView != null) {
                                                 mView.showMsg(msg);
                                                 mView.hideLoading();
                                             }
                                         }

                                         @Override
                                         public void fail(Throwable e) {
                                             LogUtil.d("L-WL", "升级硬件版本 startUpgradeFirmwareRevision fail" + e
                                                     .toString());
                                             if (mView != null) {
                                                 mView.onError(e);
                                                 mView.hideLoading();
                                             }
                                         }
                                     });
    }
}
