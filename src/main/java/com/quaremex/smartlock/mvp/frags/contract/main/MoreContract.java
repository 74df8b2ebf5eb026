/*
 * Callback for the user record that the drawer header shows.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

public interface MoreContract {

    interface View extends BaseView {

        void getUserOnSuccess(RspUserBean bean);
    }
}
