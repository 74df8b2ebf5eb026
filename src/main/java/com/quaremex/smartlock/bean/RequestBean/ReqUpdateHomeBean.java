/*
 * Request carrying a lock id, a lock-user id and a home id together. All are primitive longs, so
 * any not set are 0 rather than null.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateHomeBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private long homeId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
