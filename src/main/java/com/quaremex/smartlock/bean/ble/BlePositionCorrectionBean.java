package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x4A (position correction).
 */
public class BlePositionCorrectionBean {
    private String data;

    public BlePositionCorrectionBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BlePositionCorrectionBean{" + data + "}";
    }
}
