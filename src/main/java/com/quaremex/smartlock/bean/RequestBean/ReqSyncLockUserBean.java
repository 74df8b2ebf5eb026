/*
 * Request carrying only a lock id, which stays 0 unless setLockId is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqSyncLockUserBean extends BaseReqBean {
    private long lockId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }
}
