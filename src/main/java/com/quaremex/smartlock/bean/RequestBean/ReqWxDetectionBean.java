/*
 * Request carrying one wxCode string, which is null until setWxCode is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqWxDetectionBean extends BaseReqBean {
    private String wxCode;

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
