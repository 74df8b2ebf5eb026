/*
 * Request holding a primitive home id. Unlike ReqDeviceListBean's Long, it cannot be null and
 * defaults to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLoadGatewaysOfHomeBean extends BaseReqBean {
    private long homeId;

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
