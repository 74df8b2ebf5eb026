/*
 * Carries one ctext string, read-only through its getter.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspEncryptForLockBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }
}
