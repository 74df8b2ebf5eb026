/*
 * Request carrying a lock id and a lock-user id with an int hasBluetooth flag, an int dateOn,
 * sTime and eTime longs, and a list of PeriodBean entries from RspUseTimeBean. The periods list is
 * kept by reference, so later changes to the caller's list also show up in this object.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RespondBean.RspUseTimeBean;

import java.util.List;

public class ReqUpdateUseTimeBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int hasBluetooth;
    private int dateOn;
    private long sTime;
    private long eTime;
    /**
     * This is null unless setPeriods is called, and an empty list remains a distinct value from
     * null.
     */
    private List<RspUseTimeBean.PeriodBean> periods;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setHasBluetooth(int hasBluetooth) {
        this.hasBluetooth = hasBluetooth;
    }

    public void setDateOn(int dateOn) {
        this.dateOn = dateOn;
    }

    public void setsTime(long sTime) {
        this.sTime = sTime;
    }

    public void seteTime(long eTime) {
        this.eTime = eTime;
    }

    public void setPeriods(List<RspUseTimeBean.PeriodBean> periods) {
        this.periods = periods;
    }
}
