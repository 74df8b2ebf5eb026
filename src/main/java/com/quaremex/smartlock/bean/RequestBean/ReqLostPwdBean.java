/*
 * Request holding phone, pwd and code strings, each stored exactly as passed; any setter left
 * uncalled leaves its field null.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLostPwdBean extends BaseReqBean {
    private String phone;
    private String pwd;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
