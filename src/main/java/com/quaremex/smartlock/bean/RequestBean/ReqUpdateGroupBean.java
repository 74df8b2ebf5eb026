/*
 * Request assigning an int groupType to a lock user identified by lock id and lock-user id; all
 * three default to 0 if left unset.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateGroupBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int groupType;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
