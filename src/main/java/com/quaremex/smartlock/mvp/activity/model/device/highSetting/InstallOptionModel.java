/*
 * Uses two styles. encryptForLock returns the Observable for the caller to subscribe to. The other
 * four start their request at once through NetManager.doHttpPostRequest and answer through the
 * presenter. Each of their callbacks extends Back, which sends a thrown error's message to netFail
 * and a failed RspBean to backFail, so those four report failure the same way.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqResetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspResetBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.InstallOptionContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

/** Runs the install-option requests and reports each reply to the presenter. */
public class InstallOptionModel implements InstallOptionContract.Model {
    /**
     * Receives every callback result; the Context constructor argument is discarded.
     */
    private InstallOptionContract.Presenter mPresenter;

    public InstallOptionModel(Context context, InstallOptionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * An inner class so that subclasses reach mPresenter; each request overrides only success.
     */
    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
            mPresenter.netFail(throwable.getMessage());
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
            mPresenter.backFail(msg);
        }
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        // The only method here that returns a stream; no Back callback is attached, so its errors
        // go to the subscriber and never to netFail or backFail.
        return Network.api().encryptForLock(bean);
    }

    @Override
    public void updateSetting(final ReqUpdateSettingBean bean) {
        NetManager.doHttpPostRequest(Network.api().updateSetting(bean), new Back<RspUpdateSettingBean>() {
            @Override
            public void success(RspUpdateSettingBean data) {
                // Takes type and value from the request, not the reply, so the presenter knows
                // which setting succeeded; for example, a request with type 3 and value 1 yields
                // updateSettingSuccess(3, 1, data).
                mPresenter.updateSettingSuccess(bean.getType(), bean.getValue(), data);
            }
        });
    }

    @Override
    public void updateSettingResult(final ReqUpdateSettingResultBean bean) {
        NetManager.doHttpPostRequest(Network.api().updateSettingResult(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // Likewise passes on the request's type and result, since the reply is only an
                // EmptyResponse.
                mPresenter.updateSettingResultSuccess(bean.getType(), bean.getResult());
            }
        });
    }

    @Override
    public void resetSetting(ReqResetBean bean) {
        NetManager.doHttpPostRequest(Network.api().resetSetting(bean), new Back<RspResetBean>() {
            @Override
            public void success(RspResetBean data) {
                mPresenter.netResetSuccess(data);
            }
        });
    }

    @Override
    public void updateInstallSetting(ReqUpdateInstallSettingBean bean) {
        NetManager.doHttpPostRequest(Network.api().updateInstallSetting(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // Takes no argument: the presenter learns only that the server accepted the
                // install setting.
                mPresenter.netUpdateInstallSettingSuccess();
            }
        });
    }
}
