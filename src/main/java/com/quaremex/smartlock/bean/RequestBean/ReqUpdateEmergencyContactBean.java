/*
 * Request pairing a lock id with an emergencyContact string, which is held as given and stays null
 * if setEmergencyContact is never called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateEmergencyContactBean extends BaseReqBean {
    private long lockId;
    private String emergencyContact;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }
}
