package com.quaremex.smartlock.bean.ble;

/**
 * Lock notice 0x37 (Wi-Fi to server).
 */
public class BleSendWifiPwdToServiceBean {
    private String data;

    public BleSendWifiPwdToServiceBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleSendWifiPwdToServiceBean{" + data + "}";
    }
}
