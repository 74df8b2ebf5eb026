/*
 * View-only contract with one callback that receives the RespUpdateVersion payload.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;

public interface AboutContract {

    interface View extends BaseView {

        void updateVersionSuccess(RespUpdateVersion bean);
    }
}
