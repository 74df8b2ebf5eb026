/*
 * Carries a lock id, a home id and a type. The boxed ids stay null until set, and type stays 0
 * until set.
 */
package com.quaremex.smartlock.bean.eventBean;

public class MessagePostBean {
    private Long lockId;
    private int type;
    private Long homeId;

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public Long getLockId() {
        return lockId;
    }

    public int getType() {
        return type;
    }

    public Long getHomeId() {
        return homeId;
    }
}
