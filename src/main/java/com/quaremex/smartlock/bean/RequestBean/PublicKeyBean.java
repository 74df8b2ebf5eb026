/*
 * Request carrying an app id and a public key string, plus the session, token and time that
 * BaseReqBean fills in at construction.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class PublicKeyBean extends BaseReqBean {
    private String appId;
    private String pubKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
}
