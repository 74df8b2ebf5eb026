/*
 * Carries one msgId, which is kept as a string rather than a number.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspRemoteCloseDoorBean {
    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
