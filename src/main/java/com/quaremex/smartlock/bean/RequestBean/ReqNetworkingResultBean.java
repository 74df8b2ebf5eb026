/*
 * Request reporting an int result for a gateway id and lock id pair. Unlike ReqNetworkingBean, it
 * carries no lock-user id.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqNetworkingResultBean extends BaseReqBean {
    private long gatewayId;
    private long lockId;
    private int result;

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
