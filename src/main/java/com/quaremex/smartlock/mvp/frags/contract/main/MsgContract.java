/*
 * Callback for one page of messages, with the flag telling the view to replace or append.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;

import java.util.List;

public interface MsgContract {

    interface View extends BaseView {

        void getMessageOnSuccess(List<ResMessageListBean> list, boolean isFlush);
    }
}
