/*
 * Request pairing a lock id with a password string, with the session data stamped at construction.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqCheckSuperPwdBean extends BaseReqBean {
    private long lockId;
    private String password;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
