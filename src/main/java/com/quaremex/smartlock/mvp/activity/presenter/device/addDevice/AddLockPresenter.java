/*
 * Asks the server which lock models can be added to a given home and hands the single response
 * object to the view. loadLockList checks for a view and a network, shows loading, then posts a
 * ReqLoadLockListBean that carries only the home id. Every callback hides loading before
 * reporting. Each callback checks mView again, because the view may detach while the request is
 * running.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.AddLockModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

/** Loads the lock models that can be added to a home, and whether the home has a gateway. */
public class AddLockPresenter extends BasePresenter<AddLockContract.View> implements AddLockContract.Presenter {
    /**
     * Needed only for the connectivity check and the toast.
     */
    private Context mContext;
    private AddLockContract.Model mModel = new AddLockModel();

    public AddLockPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadLockList(long homeId) {
        // With no view the call is a no-op, so loading is never shown unattached.
        if (!isViewAttached()) return;
        // A missing network is reported by toast only. No request is sent and the view state is
        // unchanged.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        ReqLoadLockListBean bean = new ReqLoadLockListBean();
        bean.setHomeId(homeId);
        // The reply is one RspLoadLockListBean, not a list, and it goes to onSuccess unchanged.
        NetManager.doHttpPostRequest(mModel.loadLockList(bean), new NetCallBack<RspLoadLockListBean>() {
            @Override
            public void success(RspLoadLockListBean data) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onSuccess(data);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }
}
