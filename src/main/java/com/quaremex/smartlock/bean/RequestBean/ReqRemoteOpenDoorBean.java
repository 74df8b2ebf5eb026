package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqRemoteOpenDoorBean extends BaseReqBean {
    private long lockId;
    private String msgId;

    public ReqRemoteOpenDoorBean() {
    }

    public ReqRemoteOpenDoorBean(long lockId, String msgId) {
        this.lockId = lockId;
        this.msgId = msgId;
    }
}
