/*
 * Requests a temporary password for a lock from the server and hands the reply to the view. The
 * caller builds the request bean. The presenter shows loading, posts the model's request through
 * NetManager and forwards the reply, leaving all other reply handling to ViewCallBack.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqTemporaryPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspTemporaryPwdBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.TemporaryPwdContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.TemporaryPwdModel;
import com.quaremex.smartlock.net.NetManager;

public class TemporaryPwdPresenter extends BasePresenter<TemporaryPwdContract.View> implements TemporaryPwdContract.Presenter {
    private TemporaryPwdContract.Model mModel = new TemporaryPwdModel();

    @Override
    public void temporaryPwd(ReqTemporaryPwdBean bean) {
        // No request is sent while no view is attached.
        if (!isViewAttached()) return;
        mView.showLoading();
        NetManager.doHttpPostRequest(mModel.temporaryPwd(bean), new ViewCallBack<RspTemporaryPwdBean>(this) {
            @Override
            protected void onSuccess(RspTemporaryPwdBean data) {
                mView.temporaryPwdOnSuccess(data);
            }
        });
    }
}
