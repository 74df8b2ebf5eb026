/*
 * Base for MVP fragments that owns a centred loading popup and the presenter. onDestroyView closes
 * the popup, detaches the presenter, then lets BaseFragment unbind views and EventBus.
 */
package com.quaremex.smartlock.base;

import android.view.Gravity;

import com.quaremex.smartlock.widget.LoadingPop;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mPresenter;
    protected LoadingPop mLoadingPop;

    protected void initLoading() {
        // Makes a new popup on every call and centres it over the fragment's root. This needs
        // getView to be non-null, so call it only after onCreateView.
        mLoadingPop = new LoadingPop(getContext(), false);
        mLoadingPop.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    protected boolean loadingIsShow() {
        return mLoadingPop != null && mLoadingPop.isShowing();
    }

    protected void dismissLoading() {
        if (loadingIsShow()) {
            mLoadingPop.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
