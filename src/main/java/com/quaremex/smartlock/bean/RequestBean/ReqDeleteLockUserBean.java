/*
 * Request holding a lock id, a lock-user id and a password string. The two ids have getters and
 * setters, but the password has only a setter.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteLockUserBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private String password;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    /**
     * Stores the reference as given; if this is never called, password stays null while the long
     * ids default to 0.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
