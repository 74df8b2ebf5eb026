/*
 * Carries a single ctext string, readable through its getter only.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspAddIDCardBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }
}
