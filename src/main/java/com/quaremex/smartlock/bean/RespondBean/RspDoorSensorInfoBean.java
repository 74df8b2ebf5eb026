/*
 * Holds one lockMagnetId long, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspDoorSensorInfoBean {
    private long lockMagnetId;

    public long getLockMagnetId() {
        return lockMagnetId;
    }
}
