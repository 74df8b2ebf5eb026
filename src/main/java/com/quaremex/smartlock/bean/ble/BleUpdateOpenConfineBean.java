package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x07 (user may open or not).
 */
public class BleUpdateOpenConfineBean {
    private String data;

    public BleUpdateOpenConfineBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleUpdateOpenConfineBean{" + data + "}";
    }
}
