/*
 * Holds a temporary password string and an eTime long. The geteTime name keeps the derived
 * property name eTime.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspTemporaryPwdBean {
    private String tempPwd;
    private long eTime;

    public String getTempPwd() {
        return tempPwd;
    }

    public long geteTime() {
        return eTime;
    }
}
