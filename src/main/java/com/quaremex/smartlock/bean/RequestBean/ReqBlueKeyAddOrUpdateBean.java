/*
 * Request describing a blue key: owner lock and user, key id, name, remark, times, limited, use
 * scope and a start and end time. blueKeyId is a boxed Long and stays null when unset, while the
 * other numeric fields default to 0. The setter names setsTime and seteTime follow the field
 * names.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBlueKeyAddOrUpdateBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Boxed, so it can be null, unlike the primitive lockId and lockUserId.
     */
    private Long blueKeyId;
    private String keyName;
    private String remark;
    private int times;
    private int limited;
    private int useScope;
    private long sTime;
    private long eTime;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setBlueKeyId(Long blueKeyId) {
        this.blueKeyId = blueKeyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public void setUseScope(int useScope) {
        this.useScope = useScope;
    }

    public void setsTime(long sTime) {
        this.sTime = sTime;
    }

    public void seteTime(long eTime) {
        this.eTime = eTime;
    }
}
