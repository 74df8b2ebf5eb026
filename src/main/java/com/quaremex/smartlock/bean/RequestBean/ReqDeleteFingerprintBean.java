/*
 * Request naming a lock, a lock user and a finger number. Unset values stay 0, and session data
 * comes from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteFingerprintBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int fingerNum;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setFingerNum(int fingerNum) {
        this.fingerNum = fingerNum;
    }
}
