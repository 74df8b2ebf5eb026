/*
 * Request that pairs a lock and lock user with a password string. Session, token and time are
 * stamped at construction.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqAddLockPwdBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private String password;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
