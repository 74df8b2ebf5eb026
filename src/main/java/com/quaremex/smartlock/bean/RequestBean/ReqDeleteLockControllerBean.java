/*
 * Request naming only a lock controller id. It stays 0 unless set, and the session data is stamped
 * at construction.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteLockControllerBean extends BaseReqBean {
    private long lockControllerId;

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }
}
