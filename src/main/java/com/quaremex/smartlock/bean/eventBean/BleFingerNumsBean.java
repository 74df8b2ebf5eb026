package com.quaremex.smartlock.bean.eventBean;

/**
 * Lock reply to 0x16: one byte (hex) per enrolled finger number.
 */
public class BleFingerNumsBean {
    private String data;

    public BleFingerNumsBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
