/*
 * Lock details: the Bluetooth MAC, the LockDtoBean, picture and kind strings, a lockUserId,
 * gateway presence, and the home's name and id.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetUserLockInfoForPopBean {
    private String lockBluetoothMac;
    private LockDtoBean lockDto;
    private String picture;
    private String kinds;
    /**
     * lockUserId and homeId are primitive longs, so unset ids read 0.
     */
    private long lockUserId;
    private int haveGateway;
    private String homeName;
    private long homeId;

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public String getPicture() {
        return picture;
    }

    public String getKinds() {
        return kinds;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public int getHaveGateway() {
        return haveGateway;
    }

    public String getHomeName() {
        return homeName;
    }

    public long getHomeId() {
        return homeId;
    }
}
