/*
 * Asks the server to encrypt the lock's add-finger command for one lock. After checking that a
 * view is attached and that the device has a network, the presenter tells the view enrolment has
 * started, then posts the lock id and the hex command through StartFingerModel. On success the
 * view receives the ctext. A rejection or error is reported through showMsg or onError instead.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.finger;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.mvp.frags.model.device.finger.StartFingerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

/** Gets the server's ctext for the lock's add-finger command; the host sends it over BLE. */
public class StartFingerPresenter extends BasePresenter<StartFingerContract.View> implements StartFingerContract.Presenter {
    private Context mContext;
    private StartFingerContract.Model mModel = new StartFingerModel();
    /**
     * Fixed when the presenter is constructed, so every request from this presenter targets the
     * same lock.
     */
    private long mLockId;

    public StartFingerPresenter(Context context, long lockId) {
        mContext = context;
        mLockId = lockId;
    }

    @Override
    public void encryptForLock(String hex) {
        if (!isViewAttached()) return;
        // Without a network the view gets neither addingFinger nor a request, only the toast.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // This presenter uses addingFinger instead of showLoading and never calls hideLoading, so
        // the view decides how to leave the "adding" state on each outcome.
        mView.addingFinger();
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        // The server gets the lock id next to the hex, so it can encrypt the command for that
        // particular lock.
        bean.setLockId(mLockId);
        bean.setHexStr(hex);
        NetManager.doHttpPostRequest(mModel.encryptForLock(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // Only the ctext string is passed on, and the rest of the response is discarded.
                if (mView != null) mView.addCtext(data.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                if (mView != null) mView.showMsg(msg);
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) mView.onError(e);
            }
        });
    }
}
