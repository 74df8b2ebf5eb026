package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x32 (Wi-Fi disconnect).
 */
public class BleWifiDisconnectBean {
    private String data;

    public BleWifiDisconnectBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleWifiDisconnectBean{" + data + "}";
    }
}
