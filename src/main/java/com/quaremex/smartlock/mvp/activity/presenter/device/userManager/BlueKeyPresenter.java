/*
 * Drives the server calls that list, read, add or update, disable and delete a lock's Bluetooth
 * keys, and also loads the lock's users. Each request method goes through ready(), which checks
 * the view and the network and shows loading, then hands the bean to the model. The model reports
 * back through the matching OnSuccess method or through netFail, and each of these hides loading
 * and forwards to the view. Nothing records which request is in flight, so the shared loading
 * indicator is ended by whichever reply arrives first.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyForbiddenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueKeyContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.BlueKeyModel;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

/** Bluetooth keys (e-keys) of a lock: server only. */
public class BlueKeyPresenter extends BasePresenter<BlueKeyContract.View> implements BlueKeyContract.Presenter {
    /**
     * Used only for the network check and the toast in ready().
     */
    private Context mContext;
    /**
     * The model receives this presenter so that it can call the OnSuccess methods and netFail on
     * it.
     */
    private BlueKeyContract.Model mModel = new BlueKeyModel(this);

    public BlueKeyPresenter(Context context) {
        mContext = context;
    }

    /**
     * Gate for every request. It returns false without sending anything when no view is attached,
     * or when there is no network (after showing a toast). Otherwise it shows loading and returns
     * true. Loading is shown only once the request will really go out, because no reply would
     * arrive to hide it if the request were skipped.
     */
    private boolean ready() {
        if (!isViewAttached()) return false;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return false;
        }
        mView.showLoading();
        return true;
    }

    /** A request failed. */
    public void netFail(String msg) {
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(msg);
        }
    }

    @Override
    public void getBlueKeyList(ReqBlueKeyListBean bean) {
        if (ready()) mModel.getBlueKeyList(bean);
    }

    /**
     * The success callbacks test mView directly rather than calling isViewAttached(), so a reply
     * is dropped whenever mView is null.
     */
    @Override
    public void getBlueKeyListOnSuccess(RspBlueKeyListBean bean) {
        if (mView != null) {
            mView.hideLoading();
            mView.getBlueKeyListOnSuccess(bean);
        }
    }

    @Override
    public void getBlueKeyDetail(ReqBlueKeyDetailBean bean) {
        if (ready()) mModel.getBlueKeyDetail(bean);
    }

    @Override
    public void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean bean) {
        if (mView != null) {
            mView.hideLoading();
            mView.getBlueKeyDetailOnSuccess(bean);
        }
    }

    @Override
    public void loadLockUser(ReqLockUserBean bean) {
        if (ready()) mModel.loadLockUser(bean);
    }

    @Override
    public void loadLockUserOnSuccess(RspLockUserBean bean) {
        if (mView != null) {
            mView.hideLoading();
            mView.loadLockUserOnSuccess(bean);
        }
    }

    /**
     * Passes the bean unchanged to the model's addOrUpdateBlueKey; the presenter and model method
     * names differ here.
     */
    @Override
    public void addOrUpdateBlue(ReqBlueKeyAddOrUpdateBean bean) {
        if (ready()) mModel.addOrUpdateBlueKey(bean);
    }

    @Override
    public void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean bean) {
        if (mView != null) {
            mView.hideLoading();
            mView.addOrUpdateBlueKeyOnSuccess(bean);
        }
    }

    @Override
    public void forbiddenBlueKey(ReqBlueKeyForbiddenBean bean) {
        if (ready()) mModel.forbiddenBlueKey(bean);
    }

    @Override
    public void forbiddenBlueKeyonSuccess(EmptyResponse emptyResponse) {
        if (mView != null) {
            mView.hideLoading();
            mView.forbiddenBlueKeyOnSuccess(emptyResponse);
        }
    }

    /**
     * Delete reuses the detail request bean, so a key is identified the same way as when its
     * detail is read.
     */
    @Override
    public void deleteBlueKey(ReqBlueKeyDetailBean bean) {
        if (ready()) mModel.deleteBlueKey(bean);
    }

    @Override
    public void deleteBlueKeyOnSuccess(EmptyResponse emptyResponse) {
        if (mView != null) {
            mView.hideLoading();
            mView.deleteBlueKeyOnSuccess(emptyResponse);
        }
    }
}
