/*
 * Request with a gateway id, home id, mac, data and kinds. gatewayId is a boxed Long and may stay
 * null, while homeId is primitive and defaults to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBindLockBean extends BaseReqBean {
    /**
     * Boxed, unlike homeId, so it can be left null.
     */
    private Long gatewayId;
    private long homeId;
    private String mac;
    private String data;
    private String kinds;

    public void setGatewayId(Long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }
}
