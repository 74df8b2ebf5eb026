package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x34: CONNECTED(1B) then the SSID.
 */
public class BleGetWifiStatusBean {
    private String data;

    public BleGetWifiStatusBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleGetWifiStatusBean{" + data + "}";
    }
}
