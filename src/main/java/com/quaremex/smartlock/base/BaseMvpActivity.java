/*
 * Base for MVP screens that holds the presenter a subclass creates. hideLoading and onError both
 * close the loading UI, and onDestroy detaches the presenter before the activity goes.
 */
package com.quaremex.smartlock.base;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    /**
     * Set by subclasses; left null, nothing is detached.
     */
    protected P mPresenter;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
