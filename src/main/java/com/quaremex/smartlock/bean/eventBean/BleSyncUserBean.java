package com.quaremex.smartlock.bean.eventBean;

/**
 * Lock user list (0x30 reply, hex) to compare with the server.
 */
public class BleSyncUserBean {
    private String ctext;

    public BleSyncUserBean(String ctext) {
        this.ctext = ctext;
    }

    public String getCtext() {
        return ctext;
    }

    @Override
    public String toString() {
        return "BleSyncUserBean{" + ctext + "}";
    }
}
