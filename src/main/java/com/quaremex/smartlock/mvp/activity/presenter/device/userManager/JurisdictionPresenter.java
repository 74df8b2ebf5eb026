/*
 * Updates a permission group on the server and relays the update to the lock. updateGroup posts a
 * ReqUpdateGroupBean. On success it forwards the returned ctext to BleManager.sendUpdateGroup and
 * hides loading, with no view callback. updateGroupResult posts a separate result bean and reports
 * success to the view through updateGroupResultOnSuccess. Both methods use the same guard order:
 * attached view, then network, then loading.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.JurisdictionContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.JurisdictionModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class JurisdictionPresenter extends BasePresenter<JurisdictionContract.View> implements JurisdictionContract.Presenter {
    /**
     * Always a JurisdictionModel, built in the constructor.
     */
    private JurisdictionContract.Model mModel;
    private Context mContext;

    public JurisdictionPresenter(Context context) {
        this.mModel = new JurisdictionModel();
        this.mContext = context;
    }

    @Override
    public void updateGroup(ReqUpdateGroupBean bean) {
        // With no view attached, no request is made and the call returns silently.
        if (!isViewAttached())
            return;
        // The network check runs before showLoading, so a failed check shows only a toast.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateGroup(bean), new NetCallBack<RspUpdateGroupBean>() {
            @Override
            public void success(RspUpdateGroupBean bean) {
                // The server's ctext goes to the lock over Bluetooth; the view learns nothing from
                // this success beyond loading being hidden.
                BleManager.getManager().sendUpdateGroup(bean.getCtext());
                if (mView != null)
                    mView.hideLoading();
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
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
    public void updateGroupResult(ReqUpdateGroupResultBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateGroupResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
                // The view is notified before loading is hidden, so its handler runs while the
                // loading state is still visible.
                if (mView != null) {
                    mView.updateGroupResultOnSuccess(response);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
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
