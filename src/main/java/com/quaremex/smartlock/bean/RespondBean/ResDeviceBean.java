/*
 * Carries one device entry: ids for the lock, lock user, home and gateway, display strings, status
 * ints and a nested LockDtoBean. Only lockId, homeId, name and type have setters, so a caller can
 * rewrite those four locally while every other value stays as it was filled.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class ResDeviceBean {
    /**
     * The ids are primitive longs, so an unset id reads 0 and cannot be told apart from an id that
     * really is 0.
     */
    private long lockId;
    private long lockUserId;
    private long homeId;
    private long gatewayId;
    private String name;
    private String kinds;
    private int type;
    private int layoutType;
    private String picture;
    private int online;
    private int locked;
    private int shutDoor;
    private int insurance;
    private int electricity;
    private int haveGateway;
    private String firmwareRevision;
    private String lockBluetoothMac;
    /**
     * Held by reference: getLockDto returns this same object, so changes made through it show up
     * here. It is null until filled.
     */
    private LockDtoBean lockDto;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKinds() {
        return kinds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getPicture() {
        return picture;
    }

    public int getOnline() {
        return online;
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

    public int getElectricity() {
        return electricity;
    }

    public int getHaveGateway() {
        return haveGateway;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }
}
