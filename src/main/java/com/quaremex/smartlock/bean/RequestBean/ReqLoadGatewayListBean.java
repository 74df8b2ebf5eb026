/*
 * Request type with no fields of its own beyond those inherited from BaseReqBean.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLoadGatewayListBean extends BaseReqBean {
}
