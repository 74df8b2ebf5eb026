package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x4B (video or voice prompt).
 */
public class BleVideoBean {
    private String data;

    public BleVideoBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleVideoBean{" + data + "}";
    }
}
