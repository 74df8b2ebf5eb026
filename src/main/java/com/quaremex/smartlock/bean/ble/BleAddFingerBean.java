package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x05 (finger enrolled or not).
 */
public class BleAddFingerBean {
    private String data;

    public BleAddFingerBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleAddFingerBean{" + data + "}";
    }
}
