package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqRemoteOpenDoorBean extends BaseReqBean {
    private long lockId;
    /** The user's keypad password (or the super password) typed to allow the remote open. */
    private String password;

    public ReqRemoteOpenDoorBean() {
    }

    public ReqRemoteOpenDoorBean(long lockId, String password) {
        this.lockId = lockId;
        this.password = password;
    }
}
