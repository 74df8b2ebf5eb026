package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x48: the 8 install option bytes (00 = wrong password).
 */
public class BleInstallOptionBean {
    private String data;

    public BleInstallOptionBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleInstallOptionBean{" + data + "}";
    }
}
