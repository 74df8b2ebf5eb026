/*
 * Request carrying a single gateway id, which is 0 until setGatewayId is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGatewayInfoBean extends BaseReqBean {
    private long gatewayId;

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }
}
