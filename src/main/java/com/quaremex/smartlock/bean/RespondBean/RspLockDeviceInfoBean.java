/*
 * Device details of a lock: its LockDtoBean, its Bluetooth MAC string and an sn string, all
 * read-only.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLockDeviceInfoBean {
    private LockDtoBean lockDto;
    private String lockBluetoothMac;
    private String sn;

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public String getSn() {
        return sn;
    }
}
