/*
 * Carries a ctext string and a bluetoothChannel int, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspUpdateSettingBean {
    private String ctext;
    private int bluetoothChannel;

    public String getCtext() {
        return ctext;
    }

    public int getBluetoothChannel() {
        return bluetoothChannel;
    }
}
