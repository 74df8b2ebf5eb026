/*
 * Describes one gateway: its name, an sn string, an online int, and lockNames, which is a single
 * string rather than a list.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGatewayInfoBean {
    private String name;
    private String sn;
    private int online;
    private String lockNames;

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public int getOnline() {
        return online;
    }

    public String getLockNames() {
        return lockNames;
    }
}
