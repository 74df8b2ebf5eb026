package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x23 (key check).
 */
public class BleKeyCheckBean {
    private String data;

    public BleKeyCheckBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleKeyCheckBean{" + data + "}";
    }
}
