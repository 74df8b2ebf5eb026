/*
 * Request with openId, unionId, an int platform and deviceId. It shares ReqLoginBean's platform
 * and deviceId fields but replaces phone and pwd with the two ids, and unset strings stay null.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqWxLoginBean extends BaseReqBean {
    private String openId;
    private String unionId;
    private int platform;
    private String deviceId;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
