/*
 * Request with a lock id and an int electricity reading, stored without any range check and 0 when
 * unset.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateLockStatusBean extends BaseReqBean {
    private long lockId;
    private int electricity;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }
}
