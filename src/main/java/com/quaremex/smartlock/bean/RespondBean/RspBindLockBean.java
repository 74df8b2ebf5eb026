/*
 * Carries a ctext string plus lockId and lockUserId longs. Both ids read 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspBindLockBean {
    private String ctext;
    private long lockId;
    private long lockUserId;

    public String getCtext() {
        return ctext;
    }

    public long getLockId() {
        return lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }
}
