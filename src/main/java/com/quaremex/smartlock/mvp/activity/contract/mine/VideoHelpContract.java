/*
 * View-only contract with one callback that takes the list of RspVideoHelpBean items to show.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspVideoHelpBean;

import java.util.List;

public interface VideoHelpContract {

    interface View extends BaseView {

        void showVideoList(List<RspVideoHelpBean> list);
    }
}
