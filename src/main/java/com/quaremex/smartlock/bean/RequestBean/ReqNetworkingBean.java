/*
 * Request linking a gateway id, a lock id and a lock-user id. All three are primitive longs that
 * default to 0 if their setters are skipped.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqNetworkingBean extends BaseReqBean {
    private long gatewayId;
    private long lockId;
    private long lockUserId;

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }
}
