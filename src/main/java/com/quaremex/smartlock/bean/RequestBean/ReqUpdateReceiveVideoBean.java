/*
 * Request setting an int value for a lock user, identified by lock id and lock-user id; all three
 * fields default to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateReceiveVideoBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int value;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
