/*
 * Request gathering phone, pwd, code, userName, an int platform and an int serviceAgreement, each
 * set through its own setter. The setters store values as given without validation, so strings
 * left unset stay null and the two ints stay 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqRegisterBean extends BaseReqBean {
    private String phone;
    private String pwd;
    private String code;
    private int platform;
    private String userName;
    private int serviceAgreement;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setServiceAgreement(int serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }
}
