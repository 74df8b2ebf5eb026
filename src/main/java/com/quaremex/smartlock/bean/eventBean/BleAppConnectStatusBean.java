/*
 * Gathers the fields of the lock's verification answer in one mutable object. It has only the
 * implicit no-arg constructor, so a caller fills it field by field through the setters. Any field
 * left unset stays 0, or null for the revisions.
 */
package com.quaremex.smartlock.bean.eventBean;

/**
 * The lock's answer to the user verification (0x00).
 */
public class BleAppConnectStatusBean {
    private int connectStatus;
    private int groupType;
    private int userSum;
    /**
     * Read and written through getSetPWD and setSetPWD, the bean-style names derived from this
     * field.
     */
    private int setPWD;
    private String firmwareRevision;
    private String hardwareRevision;

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getUserSum() {
        return userSum;
    }

    public void setUserSum(int userSum) {
        this.userSum = userSum;
    }

    public int getSetPWD() {
        return setPWD;
    }

    public void setSetPWD(int setPWD) {
        this.setPWD = setPWD;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    @Override
    public String toString() {
        // Tags each value with a short label to keep log lines compact. Unset revisions print as
        // the text null.
        return "BleAppConnectStatusBean{" + connectStatus + ", group " + groupType + ", users " + userSum
                + ", setPwd " + setPWD + ", fw " + firmwareRevision + ", hw " + hardwareRevision + "}";
    }
}
