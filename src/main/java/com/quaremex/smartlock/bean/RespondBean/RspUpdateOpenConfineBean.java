/*
 * Holds a single ctext string, read-only through its getter.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspUpdateOpenConfineBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }
}
