/*
 * Sends two independent requests, one that adds a home and one for a verification code. Each is
 * built by Network.api() and run by NetManager, and each successful reply goes to the view; this
 * class does no network check and shows no loading itself.
 */
package com.quaremex.smartlock.mvp.activity.presenter.home;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.mvp.activity.contract.home.AddHomeContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

public class AddHomePresenter extends BasePresenter<AddHomeContract.View> {

    private final Context mContext;

    public AddHomePresenter(Context context) {
        this.mContext = context;
    }

    public void addHome(ReqAddHomeBean bean) {
        // ViewCallBack is given this presenter, and onSuccess passes the reply to the view
        // unchanged.
        NetManager.doHttpPostRequest(Network.api().addHome(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.addHomeOnSuccess(data);
            }
        });
    }

    public void getVerification(ReqVcodeBean bean) {
        // Independent of addHome: neither call waits for the other or shares any state with it.
        NetManager.doHttpPostRequest(Network.api().verification(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.getVerificationOnSuccess(data);
            }
        });
    }
}
