package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x0C (delete keypad password).
 */
public class BleDelLockUserPwdBean {
    private String data;

    public BleDelLockUserPwdBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleDelLockUserPwdBean{" + data + "}";
    }
}
