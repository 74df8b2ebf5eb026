/*
 * One fingerprint record: fingerprintId and lockUserId longs plus fingerNum and type ints. Each
 * reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetLockFingerprintBean {
    private long fingerprintId;
    private long lockUserId;
    private int fingerNum;
    private int type;

    public long getFingerprintId() {
        return fingerprintId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public int getFingerNum() {
        return fingerNum;
    }

    public int getType() {
        return type;
    }
}
