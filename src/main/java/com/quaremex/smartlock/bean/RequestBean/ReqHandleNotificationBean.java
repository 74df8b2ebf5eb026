/*
 * Request naming a notification by id together with an int action code; both fields are primitives
 * and default to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqHandleNotificationBean extends BaseReqBean {
    private long notificationId;
    private int action;

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
