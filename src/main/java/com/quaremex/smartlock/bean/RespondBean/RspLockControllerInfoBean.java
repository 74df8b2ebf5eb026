/*
 * Holds a lockControllerId long, which reads 0 while unset, and a mac string.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLockControllerInfoBean {
    private long lockControllerId;
    private String mac;

    public long getLockControllerId() {
        return lockControllerId;
    }

    public String getMac() {
        return mac;
    }
}
