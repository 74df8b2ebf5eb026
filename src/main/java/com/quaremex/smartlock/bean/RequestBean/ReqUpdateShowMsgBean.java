/*
 * Request setting an int showMsg for a lock user, named by lock id and lock-user id; each field is
 * 0 until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateShowMsgBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int showMsg;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setShowMsg(int showMsg) {
        this.showMsg = showMsg;
    }
}
