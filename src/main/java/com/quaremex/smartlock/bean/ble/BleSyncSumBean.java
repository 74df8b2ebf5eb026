package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x83: user count.
 */
public class BleSyncSumBean {
    private String data;

    public BleSyncSumBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleSyncSumBean{" + data + "}";
    }
}
