/*
 * Holds a single ctext string, with a getter and no setter.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspDeleteLockUserBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }
}
