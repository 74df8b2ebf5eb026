/*
 * Result report pairing a lock with a lock controller id and a result code. Unset fields stay 0,
 * and session data comes from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBindControllerResultBean extends BaseReqBean {
    private long lockId;
    private long lockControllerId;
    private int result;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
