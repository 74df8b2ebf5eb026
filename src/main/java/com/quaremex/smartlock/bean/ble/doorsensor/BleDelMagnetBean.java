package com.quaremex.smartlock.bean.ble.doorsensor;

/**
 * Lock reply to 0x52 (delete door sensor).
 */
public class BleDelMagnetBean {
    private String data;

    public BleDelMagnetBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleDelMagnetBean{" + data + "}";
    }
}
