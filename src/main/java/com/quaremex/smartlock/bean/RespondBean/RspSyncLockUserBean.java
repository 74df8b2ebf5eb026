/*
 * Carries one ctext string, readable through its getter only.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspSyncLockUserBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }
}
