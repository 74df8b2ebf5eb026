package com.quaremex.smartlock.bean.eventBean;

/**
 * Lock reply to 0x01 (start bind): its bind DATA hex and the MAC it was reached at.
 */
public class BleStartBindBean {
    private String data;
    private String mac;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
