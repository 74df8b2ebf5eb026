/*
 * Request holding one primitive home id, which cannot be null and is 0 until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLoadLockListBean extends BaseReqBean {
    private long homeId;

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
