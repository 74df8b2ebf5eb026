/*
 * Request with a serial string and a home id. homeId is a boxed Long, so it stays null when unset.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBindGatewayBean extends BaseReqBean {
    private String sn;
    private Long homeId;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }
}
