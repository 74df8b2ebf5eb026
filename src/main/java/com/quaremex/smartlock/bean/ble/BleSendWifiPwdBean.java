package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x27 / 0x24 (Wi-Fi to lock / camera).
 */
public class BleSendWifiPwdBean {
    private String data;

    public BleSendWifiPwdBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleSendWifiPwdBean{" + data + "}";
    }
}
