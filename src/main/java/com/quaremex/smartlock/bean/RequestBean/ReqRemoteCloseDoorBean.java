/*
 * Request holding a lock id and a msgId. msgId is kept as a String, not a number, and is null
 * until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqRemoteCloseDoorBean extends BaseReqBean {
    private long lockId;
    private String msgId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
