/*
 * Request carrying account details: open and union ids, nickname, platform, sex, code and phone.
 * Strings stay null and platform and sex stay 0 unless set. The session, token and time are taken
 * when the bean is built.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqBindAccountBean extends BaseReqBean {
    private String openId;
    private String unionId;
    private String nickname;
    private int platform;
    private int sex;
    private String code;
    private String phone;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
