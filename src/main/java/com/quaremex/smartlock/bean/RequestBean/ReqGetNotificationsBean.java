/*
 * Request with one boxed Integer type, which is left null unless setType is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGetNotificationsBean extends BaseReqBean {
    private Integer type;

    public void setType(Integer type) {
        this.type = type;
    }
}
