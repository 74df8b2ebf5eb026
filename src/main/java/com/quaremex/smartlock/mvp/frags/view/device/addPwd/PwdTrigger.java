/*
 * Implemented by the host activity; PwdFragment passes its success text here.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addPwd;

public interface PwdTrigger {
    void triggerSucceed(String result);
}
