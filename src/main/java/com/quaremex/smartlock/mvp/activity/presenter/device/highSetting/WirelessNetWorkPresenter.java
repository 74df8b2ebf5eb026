/*
 * Sets up and manages a lock's Wi-Fi over BLE. initWifi picks how the screen starts: with no Wi-Fi
 * on the lock it offers the phone's own network and a scan, otherwise it asks the lock for its
 * status. sendWifiPwd packs the credentials, has the server encrypt them and sends the ctext to
 * the lock. The lock's replies arrive as EventBus events in onEventMsg, which moves the view from
 * joining to connected or failed. mJoining links the join reply to later status reports, and
 * mReconnectType carries the reconnect target from reconnection to its reply.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleGetWifiStatusBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleReconnectionBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdToServiceBean;
import com.quaremex.smartlock.bean.ble.BleWifiDisconnectBean;
import com.quaremex.smartlock.bean.ble.BleWifiInternetAndServiceStatusBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.WirelessNetWorkContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.WirelessNetWorkModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.WifiUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Wi-Fi setup of a lock over BLE. The SSID and password go through the server (ctext) to the lock
 * (0x27); the lock reports joining the Wi-Fi (0x27) and then reaching the server (0x37). With
 * Wi-Fi set up, the lock is asked for its SSID and link states (0x34), can drop its Wi-Fi (0x32)
 * or reconnect to the server / camera server (0x2C).
 */
@BindEventBus
public class WirelessNetWorkPresenter extends BasePresenter<WirelessNetWorkContract.View> implements WirelessNetWorkContract.Presenter {
    private Context mContext;
    private WirelessNetWorkContract.Model mModel = new WirelessNetWorkModel();
    private BleManager mBleManager = BleManager.getManager();
    private long mLockId;
    /**
     * Target of the last reconnection call; it is handed back to the view together with the reply.
     */
    private int mReconnectType;
    /** Wi-Fi joined, waiting to hear whether the lock reached the server */
    private boolean mJoining;

    public WirelessNetWorkPresenter(Context context, long lockId, String kinds, String hardwareRevision) {
        mContext = context;
        mLockId = lockId;
    }

    @Override
    public void initWifi(int hasGateway) {
        if (mView == null) return;
        if (hasGateway == 0) {
            // Lock has no Wi-Fi yet: offer the phone's current network.
            if (WifiUtil.getConnectStatus(mContext) == 1) {
                mView.onSetSSID(WifiUtil.getPhoneConnectedSSID(mContext), WifiUtil.check5GWifi(mContext));
            } else {
                mView.hideLoading();
                mView.onNoConnectHint();
            }
            // The scan runs whether or not the phone is connected. Its callback may arrive after
            // the view is gone, hence the null check before loadWifiList.
            WifiUtil.get24GWifiList(mContext, list -> {
                // the screen warns of 5 GHz unless the phone's network is among these
                Set<String> ssids = new HashSet<>();
                for (ScanResult result : list) {
                    // frequency is in MHz: a 2412 MHz network is kept, while a 5180 MHz one is
                    // left out of the saved set.
                    if (result.frequency < 5000) ssids.add(result.SSID);
                }
                SaveUtil.saveWifiList(ssids);
                if (mView != null) mView.loadWifiList(list);
            });
        } else {
            // Any non-zero hasGateway lands here: the lock is asked for its SSID and link states,
            // which come back as status events handled in onEventMsg.
            mBleManager.resetWifiBaCount();
            mBleManager.sendGetWifiStatus();
        }
    }

    @Override
    public void sendWifiPwd(long lockId, String ssid, String pwd) {
        sendWifiPwd(lockId, ssid, pwd, null, null);
    }

    /** DATA: ssid length, ssid (UTF-8), password length, password [, ip (4 B), port (2 B)]. */
    @Override
    public void sendWifiPwd(long lockId, String ssid, String pwd, Integer ip, Short port) {
        // Example: SSID "Home" and password "12345678" give 0x04, the 4 SSID bytes, 0x08, then the
        // 8 password bytes, 14 bytes in all. With ip and port, 6 more bytes follow.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = pwd.getBytes(StandardCharsets.UTF_8);
        // Each length takes one byte, because write(int) keeps only the low 8 bits of its
        // argument.
        out.write(s.length);
        out.write(s, 0, s.length);
        out.write(p.length);
        out.write(p, 0, p.length);
        // Written only when both are given, most significant byte first. For example, ip
        // 0x01020304 gives 01 02 03 04 and port 8080 (0x1F90) gives 1F 90. A port over 32767
        // passed as a negative short still yields the right two bytes, since each write keeps only
        // the low 8 bits.
        if (ip != null && port != null) {
            out.write(ip >>> 24);
            out.write(ip >>> 16);
            out.write(ip >>> 8);
            out.write(ip);
            out.write(port >>> 8);
            out.write(port);
        }
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(lockId);
        bean.setHexStr(HexUtil.bytes2HexStr(out.toByteArray()));
        NetManager.doHttpPostRequest(mModel.encryptForLock(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // The lock's answer comes later as a BLE_SEND_WIFI_PWD event.
                mBleManager.sendWifiPwd(data.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                // A server failure is shown both as a failed password set and as a failed
                // connection.
                if (mView != null) {
                    mView.onWifiPwdSetFail(msg);
                    mView.onShowConnectFail(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onWifiPwdSetFail(e.getMessage());
                    mView.onShowConnectFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void disconnect() {
        if (mView != null) mView.showLoading();
        // The loading stays up until the BLE_WIFI_DISCONNECT reply arrives or the BLE link drops.
        mBleManager.sendWifiDisconnect();
    }

    /** type 0: the lock's server link, 1: the camera server link. */
    @Override
    public void reconnection(int type) {
        mReconnectType = type;
        if (mView != null) mView.showLoading();
        // The target goes to the lock as a single byte in hex.
        mBleManager.sendReconnection(HexUtil.byteToHexStr((byte) type));
    }

    /**
     * Reads byte i of a status report, or 0 when the data is null or too short, so a missing state
     * reads as not connected.
     */
    private static int at(byte[] bytes, int i) {
        return bytes != null && bytes.length > i ? bytes[i] : 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (!(object instanceof BleBean) || mView == null) return;
        BleBean bean = (BleBean) object;
        String cmd = bean.getCmd();
        if ("BLE_SEND_WIFI_PWD".equals(cmd)) {
            if (((BleSendWifiPwdBean) bean.getT()).getResult() == 1) {
                mView.onChangeConnectionStatus();
                // From here the join waits for either BLE_SEND_WIFI_PWD_TO_SERVICE or a status
                // report showing the server link up; the status query is sent at once to get the
                // latter.
                mJoining = true;
                mBleManager.resetWifiBaCount();
                mBleManager.sendGetWifiStatus();
            } else {
                mView.onShowConnectFail("无线网络连接失败，请检查无线网络名称和密码！");
            }
        } else if ("BLE_SEND_WIFI_PWD_TO_SERVICE".equals(cmd)) {
            // This reply ends the join whatever its result.
            mJoining = false;
            if (((BleSendWifiPwdToServiceBean) bean.getT()).getResult() == 1) {
                mView.onShowWifiConnectedSuccess();
            } else {
                mView.onShowConnectFail("无线网络连接成功，服务器连接失败，请检测网络！");
            }
        } else if ("BLE_GET_WIFI_STATUS".equals(cmd)) {
            // DATA: connected (1 B), the SSID the lock is set to
            byte[] data = HexUtil.hexStr2Bytes(((BleGetWifiStatusBean) bean.getT()).getData());
            // A reply shorter than 2 bytes shows an empty name. Otherwise the first byte is
            // skipped and the rest is decoded as UTF-8.
            mView.onShowWifiName(data == null || data.length < 2 ? "" : new String(data, 1, data.length - 1, StandardCharsets.UTF_8));
        } else if ("BLE_WIFI_INTERNET_STATUS_AND_SERVICE_STATUS".equals(cmd)) {
            // DATA: Wi-Fi link, server link, camera link (1 = connected)
            byte[] status = HexUtil.hexStr2Bytes(((BleWifiInternetAndServiceStatusBean) bean.getT()).getData());
            // While joining, a server-link state of 1 counts as success and ends the join, so this
            // path reports success only once. The three states are still passed to the view on
            // every report.
            if (mJoining && at(status, 1) == 1) {
                mJoining = false;
                mView.onShowWifiConnectedSuccess();
            }
            mView.onRefreshInternetAndServiceStatus(at(status, 0), at(status, 1), at(status, 2));
        } else if ("BLE_WIFI_DISCONNECT".equals(cmd)) {
            mView.hideLoading();
            if (((BleWifiDisconnectBean) bean.getT()).getResult() == 1) {
                mView.onDelPWDSuccess();
            } else {
                mView.showMsg("断开无线网络失败");
            }
        } else if ("BLE_RECONNECTION".equals(cmd)) {
            mView.hideLoading();
            if (((BleReconnectionBean) bean.getT()).getResult() == 1) {
                mView.showMsg("重连成功");
                // The view gets back the target given to reconnection, 0 for the lock's server
                // link or 1 for the camera server link.
                mView.onReconnection(mReconnectType);
            } else {
                mView.showMsg("重连失败");
            }
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(cmd)) {
            int status = ((BleOnceAppConnectBean) bean.getT()).getConnectStatus();
            LogUtil.d("L-WL", "wifi 蓝牙连接状态：" + status);
            // Any status other than connected hides the loading of a pending disconnect or
            // reconnect and shows the failure.
            if (status != BleManager.BLE_STATUS_CONNECTED) {
                mView.hideLoading();
                mView.onShowConnectFail("门锁蓝牙连接失败");
            }
        }
    }
}
