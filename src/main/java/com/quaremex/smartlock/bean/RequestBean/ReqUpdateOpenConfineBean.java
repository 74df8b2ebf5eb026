/*
 * Request holding a lock id, a lock-user id, an int openConfine and an int hasBluetooth flag.
 * Every field has both a getter and a setter, so its values can be read back after being set, and
 * all four default to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateOpenConfineBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int openConfine;
    private int hasBluetooth;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public int getOpenConfine() {
        return openConfine;
    }

    public void setOpenConfine(int openConfine) {
        this.openConfine = openConfine;
    }

    /**
     * Returns the stored int as is; the setter accepts any int, not just 0 or 1.
     */
    public int getHasBluetooth() {
        return hasBluetooth;
    }

    public void setHasBluetooth(int hasBluetooth) {
        this.hasBluetooth = hasBluetooth;
    }
}
