/*
 * Carries a ctext string and a lockUserId long, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspAddLockUserBean {
    private String ctext;
    private long lockUserId;

    public String getCtext() {
        return ctext;
    }

    public long getLockUserId() {
        return lockUserId;
    }
}
