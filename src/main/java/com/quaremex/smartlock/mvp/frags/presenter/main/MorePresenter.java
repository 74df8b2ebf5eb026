/*
 * Loads the user record for the drawer header by posting the request through NetManager and
 * passing the result to the view. Failures are left to ViewCallBack's default handling.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MoreContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** The drawer menu's account header. */
public class MorePresenter extends BasePresenter<MoreContract.View> {

    private final Context mContext;

    public MorePresenter(Context context) {
        this.mContext = context;
    }

    public void getUser(ReqUserBean bean) {
        // No loading popup is shown, so the header simply keeps its old content until the reply
        // arrives.
        NetManager.doHttpPostRequest(Network.api().getUser(bean), new ViewCallBack<RspUserBean>(this) {
            @Override
            protected void onSuccess(RspUserBean data) {
                mView.getUserOnSuccess(data);
            }
        });
    }
}
