/*
 * Reports firmware state: the available, current firmware and hardware revisions, a package index
 * and count, a progress flag and the lock's LockDtoBean.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetFirmwareRevisionBean {
    private String availableVersion;
    private String firmwareRevision;
    private String hardwareRevision;
    /**
     * The index and the count are separate ints, so any progress ratio is left to callers, who
     * must guard against a packageSum of 0.
     */
    private int packageIndex;
    private int packageSum;
    private int progressFlag;
    private LockDtoBean lockDto;

    public String getAvailableVersion() {
        return availableVersion;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public int getPackageSum() {
        return packageSum;
    }

    public int getProgressFlag() {
        return progressFlag;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }
}
