/*
 * Carries one ctext string, with a getter and no setter.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspAddLockPwdBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }
}
