/*
 * Status of one lock for a user: lock and lock user ids, name, kind, picture, group type,
 * electricity, online and protection ints, locked, shutDoor and insurance states, gateway presence
 * and the nested LockDtoBean.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetUserLockInfoBean {
    private long lockId;
    private long lockUserId;
    private String name;
    private String kinds;
    private String picture;
    private int groupType;
    /**
     * These status values are ints with no value mapping defined here. Each reads 0 while unset,
     * which cannot be told apart from a 0 that was actually set.
     */
    private int electricity;
    private int online;
    private int onlineProtection;
    private int locked;
    private int shutDoor;
    private int insurance;
    private int haveGateway;
    private LockDtoBean lockDto;

    public long getLockId() {
        return lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public String getName() {
        return name;
    }

    public String getKinds() {
        return kinds;
    }

    public String getPicture() {
        return picture;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getElectricity() {
        return electricity;
    }

    public int getOnline() {
        return online;
    }

    public int getOnlineProtection() {
        return onlineProtection;
    }

    public int getLocked() {
        return locked;
    }

    public int getShutDoor() {
        return shutDoor;
    }

    public int getInsurance() {
        return insurance;
    }

    public int getHaveGateway() {
        return haveGateway;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }
}
