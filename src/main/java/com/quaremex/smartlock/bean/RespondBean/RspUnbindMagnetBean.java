/*
 * Carries a ctext string and a magnetVar long, which reads 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspUnbindMagnetBean {
    private String ctext;
    private long magnetVar;

    public String getCtext() {
        return ctext;
    }

    public long getMagnetVar() {
        return magnetVar;
    }
}
