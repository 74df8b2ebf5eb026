/*
 * Request holding phone, appId and ctext strings, each stored as passed by its setter and null if
 * never set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqReviceBean extends BaseReqBean {
    private String phone;
    private String appId;
    private String ctext;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }
}
