package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;

/** Same exchange as GatewayNetContract (its Model), with connect / binding steps shown. */
public interface LockBindGatewayContract {
    interface View extends BaseView {
        void onConnect();
        void onBinding();
        void onSuccess();
        void onError(String error);
    }

    interface Presenter {
        void networking(long gatewayId, long lockId, long lockUserId);
    }
}
