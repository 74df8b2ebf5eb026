/*
 * Result report for a lock and lock user with a result code. All three fields stay 0 unless set,
 * and session data comes from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqAddLockPwdResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int result;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
