package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x29.
 */
public class BleSyncNewUserBean {
    private String data;

    public BleSyncNewUserBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleSyncNewUserBean{" + data + "}";
    }
}
