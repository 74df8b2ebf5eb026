/*
 * Drives the four server calls behind adding and deleting a lock user's password. Each public
 * method first checks for an attached view and a network connection, then shows loading and passes
 * the model's Observable to NetManager.doHttpPostRequest with a NetCallBack. For addLockPwd and
 * deleteLockPwd, the ctext field of a successful reply goes to BleManager. addLockPwdResult and
 * deleteLockPwdResult report an outcome and then call the view's matching OnSuccess method.
 * backFail receives a reply with its message and fail receives a Throwable, and both end loading
 * when a view is set.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.addPwd;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.frags.contract.device.addPwd.PwdContract;
import com.quaremex.smartlock.mvp.frags.model.device.addPwd.PwdModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class PwdPresenter extends BasePresenter<PwdContract.View> implements
        PwdContract.Presenter {

    /**
     * The constructor supplies this Context, and it is used only for the network check and the
     * toast.
     */
    private Context mContext;

    /**
     * Created together with the presenter, so every request here goes through PwdModel.
     */
    private PwdContract.Model mModel = new PwdModel();

    public PwdPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void deleteLockPwd(ReqDeleteLockPwdBean reqDeleteLockPwdBean) {
        // With no attached view, nothing is sent and nothing is shown.
        if (!isViewAttached()) return;
        // With no network the user sees a toast, and loading is never shown, so no matching
        // hideLoading call is needed.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        // The Observable comes from PwdModel.deleteLockPwd, and NetManager routes its outcome to
        // the callbacks below.
        NetManager.doHttpPostRequest(mModel.deleteLockPwd(reqDeleteLockPwdBean), new NetCallBack<RspDeleteLockPwdBean>() {
            @Override
            public void success(RspDeleteLockPwdBean rspDeleteLockPwdBean) {
                // The reply's ctext is handed to BleManager.sendDelLockPwd before loading is
                // hidden. The fragment reports the deletion outcome separately, from its
                // BleDelLockUserPwdBean event handler through deleteLockPwdResult.
                BleManager.getManager().sendDelLockPwd(rspDeleteLockPwdBean.getCtext());
                if (mView != null)
                    mView.hideLoading();
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                // mView is checked again here because it can become null while the request is in
                // flight.
                if (mView != null) {
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void addLockPwd(ReqAddLockPwdBean reqAddLockPwdBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();

        NetManager.doHttpPostRequest(mModel.addLockPwd(reqAddLockPwdBean), new NetCallBack<RspAddLockPwdBean>() {
            @Override
            public void success(RspAddLockPwdBean rspAddLockPwdBean) {

                String ctext = rspAddLockPwdBean.getCtext();
                // Unlike deleteLockPwd, this path leaves loading up after sending ctext. The
                // fragment's addLockPwdResultOnSuccess hides it once the lock's answer has been
                // reported.
                BleManager.getManager().sendAddLockPwd(ctext);
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                if (mView != null) {
                    // Here the message is shown through ToastUtils and is also wrapped in a
                    // Throwable for onError, whose getMessage returns the same text.
                    ToastUtils.show(message);
                    mView.onError(new Throwable(message));
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });

    }

    @Override
    public void addLockPwdResult(ReqAddLockPwdResultBean reqAddLockPwdResultBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        // Reports the lock's add outcome. On success the view's addLockPwdResultOnSuccess decides,
        // from the result it stored, whether to announce success.
        NetManager.doHttpPostRequest(mModel.addLockPwdResult(reqAddLockPwdResultBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView != null) {
                    mView.addLockPwdResultOnSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                if (mView != null) {
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void deleteLockPwdResult(ReqDeleteLockPwdResultBean reqDeleteLockPwdResultBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();

        // Follows the same shape as addLockPwdResult, but for the deletion outcome.
        NetManager.doHttpPostRequest(mModel.deleteLockPwdResult(reqDeleteLockPwdResultBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView != null) {
                    mView.deleteLockPwdResultOnSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                if (mView != null) {
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }
}
