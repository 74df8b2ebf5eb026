/*
 * Each method posts one account request through Network.api() and NetManager and passes the
 * successful reply to the view (for the sex change, only the fact of success). The calls share no
 * state and can run in any order.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserSexBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AccountSettingContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** The account page: profile, avatar upload token, sex, logout. */
public class AccountSettingPresenter extends BasePresenter<AccountSettingContract.View> {

    private final Context mContext;

    public AccountSettingPresenter(Context context) {
        this.mContext = context;
    }

    public void getUser(ReqUserBean bean) {
        // Fetches the profile, and the reply object goes to the view as it is.
        NetManager.doHttpPostRequest(Network.api().getUser(bean), new ViewCallBack<RspUserBean>(this) {
            @Override
            protected void onSuccess(RspUserBean data) {
                mView.getUserOnSuccess(data);
            }
        });
    }

    public void uploadToken(ReqUploadTokenBean bean) {
        // Only asks for the token; the upload itself is not done here.
        NetManager.doHttpPostRequest(Network.api().uploadToken(bean), new ViewCallBack<RspUploadTokenBean>(this) {
            @Override
            protected void onSuccess(RspUploadTokenBean data) {
                mView.uploadTokenOnSuccess(data);
            }
        });
    }

    /** sex: 1 male, 2 female. */
    public void updateUserSex(int sex) {
        // The value is sent as given with no range check here, so values other than 1 or 2 reach
        // the server.
        ReqUpdateUserSexBean bean = new ReqUpdateUserSexBean();
        bean.setSex(sex);
        NetManager.doHttpPostRequest(Network.api().updateUserSex(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                // The view gets no data, only the signal that the change was saved.
                mView.updateUserSexOnSuccess();
            }
        });
    }

    public void logout(ReqLogoutBean bean) {
        // Nothing is cleared here; handling after sign-out is left to the view's logoutOnSuccess.
        NetManager.doHttpPostRequest(Network.api().logout(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.logoutOnSuccess(data);
            }
        });
    }
}
