package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x2A: 01, rear hardware (3B), rear firmware (3B).
 */
public class BleBackLockVersionBean {
    private String data;

    public BleBackLockVersionBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleBackLockVersionBean{" + data + "}";
    }
}
