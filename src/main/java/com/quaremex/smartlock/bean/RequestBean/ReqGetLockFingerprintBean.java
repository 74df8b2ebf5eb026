/*
 * Request naming a lock and one of its lock users by id; both are primitive longs, so an unset id
 * reads as 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGetLockFingerprintBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }
}
