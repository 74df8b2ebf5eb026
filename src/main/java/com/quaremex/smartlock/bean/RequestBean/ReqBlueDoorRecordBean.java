/*
 * Request naming a lock, a lock user and a blue key id. Unset ids stay 0, and the session data is
 * stamped at construction.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBlueDoorRecordBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private long blueKeyId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setBlueKeyId(long blueKeyId) {
        this.blueKeyId = blueKeyId;
    }
}
