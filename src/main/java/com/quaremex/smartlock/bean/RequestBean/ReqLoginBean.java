/*
 * Request with phone, pwd, an int platform and deviceId, each set by its own setter with no
 * checks. The three strings stay null and platform stays 0 if they are left unset.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLoginBean extends BaseReqBean {
    private String phone;
    private String pwd;
    private int platform;
    private String deviceId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
