/*
 * Carries one update type, fixed at construction and only read afterwards; no setter exists.
 */
package com.quaremex.smartlock.bean.eventBean;

public class VersionCancelUpdateBean {
    private int updateType;

    public VersionCancelUpdateBean(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }
}
