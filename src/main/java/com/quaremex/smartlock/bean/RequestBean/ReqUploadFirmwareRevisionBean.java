/*
 * Request reporting firmwareRevision and hardwareRevision strings for a lock id, along with an int
 * forWhat selector. forWhat is the same field the get, download and start-upgrade firmware
 * requests carry, and the strings stay null and the numbers 0 until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUploadFirmwareRevisionBean extends BaseReqBean {
    private long lockId;
    private String firmwareRevision;
    private String hardwareRevision;
    private int forWhat;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public void setForWhat(int forWhat) {
        this.forWhat = forWhat;
    }
}
