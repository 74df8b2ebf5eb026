package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x19 (lift-handle locking).
 */
public class BleUpLockBean {
    private String data;

    public BleUpLockBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleUpLockBean{" + data + "}";
    }
}
