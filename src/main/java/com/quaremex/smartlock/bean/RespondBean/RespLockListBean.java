/*
 * One lock entry: lock, lock user and home ids as longs, the lock's Bluetooth MAC string and its
 * nested LockDtoBean, all read-only.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RespLockListBean {
    private long lockId;
    private long lockUserId;
    private long homeId;
    private String lockBluetoothMac;
    private LockDtoBean lockDto;

    public long getLockId() {
        return lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }
}
