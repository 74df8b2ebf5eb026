/*
 * Request naming a lock, a lock user and a card id. All three stay 0 unless set, and session data
 * is stamped at construction.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteIDCardBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private long cardId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }
}
