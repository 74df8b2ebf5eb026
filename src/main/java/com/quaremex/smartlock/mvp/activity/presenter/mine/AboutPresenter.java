/*
 * Asks the server about an app update through Network.api().updateVersion and gives the reply
 * unchanged to the view.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.mvp.activity.contract.mine.AboutContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

public class AboutPresenter extends BasePresenter<AboutContract.View> {

    private final Context mContext;

    public AboutPresenter(Context context) {
        this.mContext = context;
    }

    public void updateVersion(ReqUpdateVersion bean) {
        // Runs through NetManager with a ViewCallBack bound to this presenter, and only the
        // success path is written here.
        NetManager.doHttpPostRequest(Network.api().updateVersion(bean), new ViewCallBack<RespUpdateVersion>(this) {
            @Override
            protected void onSuccess(RespUpdateVersion data) {
                mView.updateVersionSuccess(data);
            }
        });
    }
}
