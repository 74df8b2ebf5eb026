/*
 * Request pairing a lock id with a cameraRevision string, held as given; the string stays null if
 * it is not set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUploadCameraVersion extends BaseReqBean {
    private long lockId;
    private String cameraRevision;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setCameraRevision(String cameraRevision) {
        this.cameraRevision = cameraRevision;
    }
}
