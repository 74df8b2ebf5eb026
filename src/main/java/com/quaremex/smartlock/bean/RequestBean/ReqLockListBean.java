/*
 * Request type that declares no fields, relying entirely on BaseReqBean's inherited members.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLockListBean extends BaseReqBean {
}
