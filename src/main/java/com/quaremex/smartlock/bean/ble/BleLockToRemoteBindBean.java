package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x39 (key fob bind on the lock side): the lock's MAC and the reply DATA hex.
 */
public class BleLockToRemoteBindBean {
    private String mac;
    private String data;

    public BleLockToRemoteBindBean(String mac, String data) {
        this.mac = mac;
        this.data = data;
    }

    public String getMac() {
        return mac;
    }

    public String getData() {
        return data;
    }
}
