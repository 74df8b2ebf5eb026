package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x0A: 01 ok, 00 wrong password.
 */
public class BleSuperPwdBean {
    private String data;

    public BleSuperPwdBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleSuperPwdBean{" + data + "}";
    }
}
