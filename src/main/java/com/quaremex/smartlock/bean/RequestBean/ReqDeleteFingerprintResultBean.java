/*
 * Result report naming a lock, lock user and fingerprint id, plus a result code. All four fields
 * stay 0 unless set, and session data comes from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteFingerprintResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private long fingerprintId;
    private int result;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setFingerprintId(long fingerprintId) {
        this.fingerprintId = fingerprintId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
