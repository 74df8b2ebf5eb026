/*
 * Request carrying one int sex value, which is 0 until setSex is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateUserSexBean extends BaseReqBean {
    private int sex;

    public void setSex(int sex) {
        this.sex = sex;
    }
}
