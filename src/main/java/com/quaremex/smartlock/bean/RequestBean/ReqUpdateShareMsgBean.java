/*
 * Request setting an int shareMsg for a lock user, named by lock id and lock-user id; each field
 * is 0 until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateShareMsgBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int shareMsg;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setShareMsg(int shareMsg) {
        this.shareMsg = shareMsg;
    }
}
