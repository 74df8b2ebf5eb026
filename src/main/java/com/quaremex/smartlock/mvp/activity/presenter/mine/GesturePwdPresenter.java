package com.quaremex.smartlock.mvp.activity.presenter.mine;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.BaseView;

/** The gesture screens keep their password locally; their presenter has no server calls. */
public class GesturePwdPresenter extends BasePresenter<BaseView> {
}
