/*
 * Request naming a lock, lock user and blue key, plus a forbidden flag. All four fields stay 0
 * unless set, and session data comes from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBlueKeyForbiddenBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private long blueKeyId;
    private int forbidden;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setBlueKeyId(long blueKeyId) {
        this.blueKeyId = blueKeyId;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }
}
