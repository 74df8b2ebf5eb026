package com.quaremex.smartlock.bean.ble;

/**
 * Lock notice 0x38: Wi-Fi, server and camera status bytes.
 */
public class BleWifiInternetAndServiceStatusBean {
    private String data;

    public BleWifiInternetAndServiceStatusBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleWifiInternetAndServiceStatusBean{" + data + "}";
    }
}
