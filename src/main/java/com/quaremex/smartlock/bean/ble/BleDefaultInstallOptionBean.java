package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x4D: the default install option bytes as hex, "00" on failure.
 */
public class BleDefaultInstallOptionBean {
    private String result;

    public BleDefaultInstallOptionBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
