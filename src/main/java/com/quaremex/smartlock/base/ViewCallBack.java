/*
 * Each callback first checks isViewAttached, so replies that arrive after the view detached are
 * dropped without touching it. While attached, it closes loading before passing on the data, error
 * or message.
 */
package com.quaremex.smartlock.base;

import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.net.NetCallBack;

/** NetCallBack of a presenter: failures go to its view (if still attached), success to onSuccess. */
public abstract class ViewCallBack<T> implements NetCallBack<T> {

    /**
     * mView is read at callback time, not at construction, so the view that is attached when the
     * reply arrives is the one used.
     */
    private final BasePresenter<? extends BaseView> mPresenter;

    public ViewCallBack(BasePresenter<? extends BaseView> presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Called only while a view is attached and after hideLoading. Anything it throws passes out of
     * success.
     */
    protected abstract void onSuccess(T data) throws Exception;

    @Override
    public void success(T data) throws Exception {
        if (mPresenter.isViewAttached()) {
            mPresenter.mView.hideLoading();
            onSuccess(data);
        }
    }

    @Override
    public void fail(Throwable e) {
        if (mPresenter.isViewAttached()) {
            mPresenter.mView.hideLoading();
            mPresenter.mView.onError(e);
        }
    }

    @Override
    public void backFail(RspBean bean, String msg) throws Exception {
        // Only msg reaches the view; bean is not passed on.
        if (mPresenter.isViewAttached()) {
            mPresenter.mView.hideLoading();
            mPresenter.mView.showMsg(msg);
        }
    }
}
