/*
 * Result report with a lock id and result code, both 0 unless set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBindLockResultBean extends BaseReqBean {
    private long lockId;
    private int result;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
