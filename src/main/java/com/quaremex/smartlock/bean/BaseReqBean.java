package com.quaremex.smartlock.bean;

import com.quaremex.smartlock.utils.SaveUtil;

import java.io.Serializable;

/** Parent of every request: carries the session, its token and the request time (ms). */
public abstract class BaseReqBean implements Serializable {
    private String sessionId;
    private String token;
    private long time;

    public BaseReqBean() {
        sessionId = SaveUtil.loadSessionId();
        token = SaveUtil.loadToken();
        time = System.currentTimeMillis();
    }
}
