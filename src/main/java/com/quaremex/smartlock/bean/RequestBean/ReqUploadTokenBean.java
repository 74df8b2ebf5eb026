/*
 * Request carrying one int type, which is 0 until setType is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUploadTokenBean extends BaseReqBean {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
