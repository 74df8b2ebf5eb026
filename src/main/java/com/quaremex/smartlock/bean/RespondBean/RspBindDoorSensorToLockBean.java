/*
 * Carries a ctext string and a lockMagnetId long, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspBindDoorSensorToLockBean {
    private String ctext;
    private long lockMagnetId;

    public String getCtext() {
        return ctext;
    }

    public long getLockMagnetId() {
        return lockMagnetId;
    }
}
