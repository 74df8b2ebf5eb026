/*
 * Request carrying one mediaName string, which is null until setMediaName is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqOssUrlBean extends BaseReqBean {
    private String mediaName;

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }
}
