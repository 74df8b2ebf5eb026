/*
 * Declares the Wi-Fi setup contract. encryptForLock is the only network call the Model offers. The
 * presenter reports to the View through callbacks for the scanned ScanResult list, the chosen
 * SSID, connection progress and three int status values. onSetSSID also carries a flag named
 * isForbid5GWifi.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import android.net.wifi.ScanResult;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;

import java.util.List;

import io.reactivex.Observable;

public interface WirelessNetWorkContract {
    interface Model {
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean);
    }

    interface View extends BaseView {
        void onInitData(int status);
        void loadWifiList(List<ScanResult> list);
        void onShowWifiName(String ssid);
        void onWifiPwdSetFail(String msg);
        void onShowWifiConnectedSuccess();
        void onShowConnectLoading();
        void onShowConnectFail(String errorMsg);
        void onShowWifiEdit();
        void onChangeConnectionStatus();
        void onRefreshInternetAndServiceStatus(int wifiStatus, int serviceStatus, int cameraStatus);
        void onDelPWDSuccess();
        void onSetSSID(String ssid, boolean isForbid5GWifi);
        void onNoConnectHint();
        void onReconnection(int status);
    }

    interface Presenter {
        void initWifi(int hasGateway);
        void sendWifiPwd(long lockId, String ssid, String pwd);
        /**
         * Overload that also passes an ip and a port; Integer and Short are boxed types, so a
         * caller can pass null for either.
         */
        void sendWifiPwd(long lockId, String ssid, String pwd, Integer ip, Short port);
        void disconnect();
        void reconnection(int type);
    }
}
