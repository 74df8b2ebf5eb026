/*
 * Result report pairing a lock with a lock magnet id and a result code. Unset fields stay 0, and
 * session data comes from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBindDoorSensorResultBean extends BaseReqBean {
    private long lockId;
    private long lockMagnetId;
    private int result;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockMagnetId(long lockMagnetId) {
        this.lockMagnetId = lockMagnetId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
