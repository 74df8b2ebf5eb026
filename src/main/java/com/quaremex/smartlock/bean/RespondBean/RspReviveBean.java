/*
 * Holds a toLogin int plus secToken and sysConfig strings, the same names used in KeyBean.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspReviveBean {
    private int toLogin;
    private String secToken;
    private String sysConfig;

    public int getToLogin() {
        return toLogin;
    }

    public String getSecToken() {
        return secToken;
    }

    public String getSysConfig() {
        return sysConfig;
    }
}
