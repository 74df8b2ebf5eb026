/*
 * Request holding a single int currentVersion, which can be read through its getter and is 0 if
 * never set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateVersion extends BaseReqBean {
    private int currentVersion;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }
}
