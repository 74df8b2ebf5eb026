/*
 * Title-bar variant of the MVP activity base. Here hideLoading does nothing and only onError
 * closes the loading UI. onDestroy detaches the presenter.
 */
package com.quaremex.smartlock.base;

public abstract class BaseTitleMvpActivity<P extends BasePresenter> extends BaseTitleActivity implements BaseView {

    protected P mPresenter;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
