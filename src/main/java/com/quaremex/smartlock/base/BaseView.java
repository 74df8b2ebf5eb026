/*
 * Callbacks a presenter uses to drive its screen: loading, messages, errors.
 */
package com.quaremex.smartlock.base;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void onError(Throwable throwable);
}
