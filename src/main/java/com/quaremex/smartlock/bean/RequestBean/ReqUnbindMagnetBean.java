/*
 * Request carrying one lockMagnetId, a primitive long that reads 0 until it is set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUnbindMagnetBean extends BaseReqBean {
    private long lockMagnetId;

    public void setLockMagnetId(long lockMagnetId) {
        this.lockMagnetId = lockMagnetId;
    }
}
