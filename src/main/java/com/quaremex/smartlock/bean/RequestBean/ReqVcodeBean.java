/*
 * Request holding an int type and a phone string; type is 0 and phone is null until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqVcodeBean extends BaseReqBean {
    private int type;
    private String phone;

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
