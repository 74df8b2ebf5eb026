/*
 * Carries a ctext string and a lockControllerId long, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspDeleteLockControllerBean {
    private String ctext;
    private long lockControllerId;

    public String getCtext() {
        return ctext;
    }

    public long getLockControllerId() {
        return lockControllerId;
    }
}
