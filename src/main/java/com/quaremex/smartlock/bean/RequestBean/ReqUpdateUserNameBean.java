/*
 * Request carrying one userName string, which is null until setUserName is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateUserNameBean extends BaseReqBean {
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
