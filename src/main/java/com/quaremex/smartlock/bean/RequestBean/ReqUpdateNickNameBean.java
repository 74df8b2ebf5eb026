/*
 * Request giving a lock user, identified by lock id and lock-user id, a nickName string; the ids
 * default to 0 and the name to null.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateNickNameBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private String nickName;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
