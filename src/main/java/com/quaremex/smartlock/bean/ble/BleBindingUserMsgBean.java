package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x02 (bound to the user).
 */
public class BleBindingUserMsgBean {
    private String data;

    public BleBindingUserMsgBean(String data) {
        this.data = data;
    }

    /** The reply DATA as a number: 1 ok, 0 fail. */
    public int getResult() {
        return Integer.parseInt(data, 16);
    }

    @Override
    public String toString() {
        return "BleBindingUserMsgBean{" + data + "}";
    }
}
