/*
 * Links a presenter to its view between attachView and detachView. An annotated presenter joins
 * EventBus on attach, and any registered presenter leaves it on detach. isViewAttached lets
 * callbacks drop results that arrive after detach.
 */
package com.quaremex.smartlock.base;

import com.quaremex.smartlock.annotation.BindEventBus;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
        // The isRegistered check makes a repeated attach harmless.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void detachView() {
        this.mView = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
