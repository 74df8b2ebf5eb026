/*
 * Request with a lock id and an int forWhat value, the same pair of fields the download and
 * start-upgrade requests carry.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGetFirmwareRevisionBean extends BaseReqBean {
    private long lockId;
    private int forWhat;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setForWhat(int forWhat) {
        this.forWhat = forWhat;
    }
}
