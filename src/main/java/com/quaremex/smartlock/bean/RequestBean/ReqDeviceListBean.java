/*
 * Request with a boxed Integer type and a boxed Long homeId, filled either by the two-argument
 * constructor or by the no-argument one plus setHomeId.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeviceListBean extends BaseReqBean {
    /**
     * Stays null unless the constructor sets it, because there is no setter for it.
     */
    private Integer type;
    private Long homeId;

    public ReqDeviceListBean() {
    }

    public ReqDeviceListBean(Integer type, Long homeId) {
        this.type = type;
        this.homeId = homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }
}
