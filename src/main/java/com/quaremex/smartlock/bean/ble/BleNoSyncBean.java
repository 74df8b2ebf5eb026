package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x81.
 */
public class BleNoSyncBean {
    private String data;

    public BleNoSyncBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleNoSyncBean{" + data + "}";
    }
}
