/*
 * Runs the phone's single Bluetooth LE link to a lock. It scans for locks waiting to be added,
 * connects, enables notifications on one characteristic, verifies the app user, and then exchanges
 * hex-encoded command frames. Outgoing commands either go straight to sendCMD or are queued
 * through addSendQueue. A 100 ms polling loop started by initBle drains the queue only while the
 * app-level status is connected in normal mode. Incoming notifications pass through onNotify to
 * checkHead, which sends FA single frames to faHandleResult, BA headers into a multi-packet
 * receive, and header echoes into a multi-packet send. Results leave as EventBus posts, and
 * connection state lives in static fields shared by the singleton and the static status listener.
 */
package com.quaremex.smartlock.ble;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLockStatusBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadFirmwareRevisionBean;
import com.quaremex.smartlock.bean.ble.BleAddCardBean;
import com.quaremex.smartlock.bean.ble.BleAddFingerBean;
import com.quaremex.smartlock.bean.ble.BleAddUserBean;
import com.quaremex.smartlock.bean.ble.BleAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleBackLockVersionBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleBindingUserMsgBean;
import com.quaremex.smartlock.bean.ble.BleCloseDoorCheckBean;
import com.quaremex.smartlock.bean.ble.BleCloseLockBean;
import com.quaremex.smartlock.bean.ble.BleDefaultInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleDelCardBean;
import com.quaremex.smartlock.bean.ble.BleDelControllerBean;
import com.quaremex.smartlock.bean.ble.BleDelFingerBean;
import com.quaremex.smartlock.bean.ble.BleDelLockUserPwdBean;
import com.quaremex.smartlock.bean.ble.BleDelUserBean;
import com.quaremex.smartlock.bean.ble.BleDoorBellVolumeBean;
import com.quaremex.smartlock.bean.ble.BleElectronicLockedBean;
import com.quaremex.smartlock.bean.ble.BleGatewayNetBean;
import com.quaremex.smartlock.bean.ble.BleGetWifiStatusBean;
import com.quaremex.smartlock.bean.ble.BleIdCardDoorBean;
import com.quaremex.smartlock.bean.ble.BleInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleInsuranceDetectBean;
import com.quaremex.smartlock.bean.ble.BleKeyCheckBean;
import com.quaremex.smartlock.bean.ble.BleLockToRemoteBindBean;
import com.quaremex.smartlock.bean.ble.BleLockTurnsCheckBean;
import com.quaremex.smartlock.bean.ble.BleNewUserTimeBean;
import com.quaremex.smartlock.bean.ble.BleNoSyncBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleOpenDoorModeBean;
import com.quaremex.smartlock.bean.ble.BlePositionCorrectionBean;
import com.quaremex.smartlock.bean.ble.BlePwdDoorBean;
import com.quaremex.smartlock.bean.ble.BleReconnectionBean;
import com.quaremex.smartlock.bean.ble.BleResetBean;
import com.quaremex.smartlock.bean.ble.BleSendCmdStatusBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdToServiceBean;
import com.quaremex.smartlock.bean.ble.BleSetInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleStartAddFingerBean;
import com.quaremex.smartlock.bean.ble.BleSuperPwdBean;
import com.quaremex.smartlock.bean.ble.BleSyncNewUserBean;
import com.quaremex.smartlock.bean.ble.BleSyncSettingBean;
import com.quaremex.smartlock.bean.ble.BleSyncSumBean;
import com.quaremex.smartlock.bean.ble.BleUpLockBean;
import com.quaremex.smartlock.bean.ble.BleUpdateGroupBean;
import com.quaremex.smartlock.bean.ble.BleUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.ble.BleVideoBean;
import com.quaremex.smartlock.bean.ble.BleVoiceVolumeBean;
import com.quaremex.smartlock.bean.ble.BleWifiDisconnectBean;
import com.quaremex.smartlock.bean.ble.BleWifiInternetAndServiceStatusBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDelMagnetBean;
import com.quaremex.smartlock.bean.eventBean.BleAddFingerStepBean;
import com.quaremex.smartlock.bean.eventBean.BleAddLockUserPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleAppConnectStatusBean;
import com.quaremex.smartlock.bean.eventBean.BleBindBean;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.bean.eventBean.BleFingerNumsBean;
import com.quaremex.smartlock.bean.eventBean.BleOpenDoorBean;
import com.quaremex.smartlock.bean.eventBean.BleStartBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.bean.eventBean.BleSyncUserBean;
import com.quaremex.smartlock.bean.eventBean.BleUserInfoBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.ralnolor.common.bean.BleQueueBean;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.QueueHelper;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton reached through getManager(). The BleModelCallback methods are how the BleModel
 * created in initBle hands its results back to this manager.
 */
public class BleManager implements BleModelCallback {
    /**
     * Prefix of the advertised name that startScan requires before it forwards a scan result to
     * the listener.
     */
    public static final String BLE_DEFAULT_ADD_LOCK_NAME = "Quaremex-Join";
    public static final String BLE_MAC_ADDRESS = "BLE_MAC_ADDRESS";
    /**
     * Values shared by mBaseConnectStatus and mAppConnectStatus and returned by isConnected.
     * CONNECT_FAILURE is set only when mClient.connect reports code -1 or -2.
     */
    public static final int BLE_STATUS_CONNECTED = 1;
    public static final int BLE_STATUS_CONNECTING = 2;
    public static final int BLE_STATUS_DISCONNECT = 0;
    public static final int BLE_STATUS_CONNECT_FAILURE = 3;
    /**
     * NORMAL does three things: it runs user verification once notifications open, arms the
     * 30-second connect watchdog and lets the queue drain. SCAN, which connect(int) passes with no
     * lock id, does none of them. mBleConnectMode starts at -1, which matches neither mode.
     */
    public static final int BLE_CONNECT_MODE_NORMAL = 1;
    public static final int BLE_CONNECT_MODE_SCAN = 2;

    /**
     * Library client created in initBle. Every method that dereferences it throws a
     * NullPointerException if initBle has not run yet.
     */
    private static BluetoothClient mClient;
    /**
     * Compared with zero in the watchdog follow-up and set back to zero when that path gives up.
     */
    private int mConnectOutTimeCount;

    /**
     * Base status tracks the GATT link plus notification setup. App status becomes CONNECTED only
     * after the lock accepts the user (userVerResult, or an FA frame for cmd 49 or cmd 10), and
     * isConnected reports the app status.
     */
    private static int mBaseConnectStatus = BLE_STATUS_DISCONNECT;
    private static int mAppConnectStatus = BLE_STATUS_DISCONNECT;
    /**
     * Address of the current or last target lock. disconnect, send, notify and the status listener
     * all act on whatever it holds at call time.
     */
    private static String mDeviceMac;

    private static BluetoothStateListener mBleStateListener;
    /**
     * Static so that connect can register the same instance for each mac. It touches only static
     * state.
     */
    private static BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Status 16 is handled as the link being up. The app status is left alone here because
            // it waits for user verification.
            if (status == 16) {
                LogUtil.d("L-WL", "========== 基础蓝牙 连接成功 ==============");
                mBaseConnectStatus = BLE_STATUS_CONNECTED;
            } else if (status == 1) {
                LogUtil.d("L-WL", "========== 基础蓝牙 连接中 ==============");
                mBaseConnectStatus = BLE_STATUS_CONNECTING;
                mAppConnectStatus = BLE_STATUS_CONNECTING;
                mDisconnectDudge = true;
            } else if (status == 32) {
                LogUtil.d("L-WL", "========== 基础蓝牙 断开 ==============");
                mBaseConnectStatus = BLE_STATUS_DISCONNECT;
                mAppConnectStatus = BLE_STATUS_DISCONNECT;
                // Queued commands are kept for five minutes. If the base link is still not
                // connected when the timer fires, the whole queue is cleared; otherwise the
                // polling loop can still send them.
                Observable.timer(5, TimeUnit.MINUTES)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mBaseConnectStatus != BLE_STATUS_CONNECTED) {
                                    mQueueHelper.clear();
                                }
                            }
                        });
                isSendSubpackage = false;
                isReceiveSubpackage = false;
                mWifiBaCount = false;
                // Makes this report happen once per connect cycle: the flag is consumed here and
                // is re-armed only by status 1 or by a successful user verification.
                // bleOnceAppConnectStatus also resets the connect mode to NORMAL.
                if (mDisconnectDudge) {
                    mDisconnectDudge = false;
                    BleBaseConnectBean baseConnectBean = new BleBaseConnectBean();
                    baseConnectBean.setConnectStatus(mBaseConnectStatus);
                    BleBean<BleBaseConnectBean> baseConnectBleBean = new BleBean(0, "BLE_CMD_BASE_CONNECT_STATUS", baseConnectBean);
                    EventBus.getDefault().post(baseConnectBleBean);
                    bleOnceAppConnectStatus();
                }
            }
        }
    };

    private static BleManager sManager;
    private static BleModel mBleModel;
    /**
     * Holds pending BleQueueBean commands. addSendQueue adds to it, the polling loop takes from it
     * while holding its lock, and the watchdog and the five-minute timer clear it.
     */
    private static QueueHelper mQueueHelper;
    /**
     * True from sendSubpackage until the chunk thread finishes or the lock fails to echo the
     * header. While it is set, checkHead treats the next incoming data as the header echo.
     */
    private static boolean isSendSubpackage;
    /**
     * True between a BA header and the last payload chunk. While it is set, checkHead feeds every
     * notification into receiveSubpackage, whatever its prefix.
     */
    private static boolean isReceiveSubpackage;
    /**
     * Last notification text, kept for 100 ms so that an identical notification inside that window
     * is dropped.
     */
    private static String oldMsg;
    /**
     * Queued command in flight, or an open-door command waiting for a connection. The send timers
     * read it on expiry to choose the failure event, then set it to null.
     */
    private static BleQueueBean mSendBean;
    /**
     * Header frame last sent by sendSubpackage. The lock's echo must equal it, compared as hex
     * text ignoring case.
     */
    private byte[] mSendHead;
    /**
     * Chunks from BleSendData.subPackage waiting for the header echo. startSendSubpackage works on
     * a copy, so this list stays intact.
     */
    private List<byte[]> mSendMsgList = new ArrayList<>();
    /**
     * This and the next four fields hold one inbound multi-packet transfer: header byte, command
     * byte, declared length (raw and as an int) and the acknowledgement frame. clearSub resets all
     * of them.
     */
    private Byte mReHeadByte;
    private Byte mReCMD;
    private Byte mRePackLen;
    private int mRePackLenInt;
    private byte[] mReEndPack;
    /**
     * Lock id used for verification and server uploads. It is set by connect, sendBingingUserMsg
     * and lockUserVerification, and is null in scan mode.
     */
    private Long mLockId;
    /**
     * Protocol version that gates parsing. onNotify dispatches only while it is "01", and each BA
     * header overwrites it with its third byte.
     */
    private String mBleVersion = "01";
    /**
     * One-shot flag for reporting a disconnect; the status listener consumes it.
     */
    private static boolean mDisconnectDudge;


    private Disposable mDisposable;
    /**
     * mConnectOutTime is the 30-second watchdog from connect and mConnectOutTime2 its 1-second
     * follow-up. Verification disposes both. sendCheckConnectStatus treats a non-null
     * mConnectOutTime as a connect already in progress.
     */
    private Disposable mConnectOutTime, mConnectOutTime2;
    /**
     * Service and characteristic matching RECEIVE_CHAR_UUID. The same characteristic receives
     * notifications and carries every write in send, so sending needs a completed connect first.
     */
    private BleGattService mGattService;
    private BleGattCharacter mSendChar;
    /**
     * Starts at -1, which is not NORMAL, so the first connect call always goes through
     * disconnect() before connecting.
     */
    private static int mBleConnectMode = -1;

    /**
     * mSendOT1 waits 3 s and mSendOT2 waits 15 s for a reply. mSendOT points at the active one
     * (always mSendOT1 here) so that checkHead can cancel it. mReceiveOT limits a multi-packet
     * receive to 3 s.
     */
    private CountDownTimer mSendOT, mSendOT1, mSendOT2, mReceiveOT;

    /**
     * Revisions from the latest successful verification, uploaded to the server through BleModel.
     */
    private String mFirmwareRevision;
    private String mHardwareRevision;
    /**
     * Toggle for cmd 52 multi-packet replies: the first reply is read as Wi-Fi status and the next
     * as internet/service status. It is reset on disconnect, on an FA cmd 56 frame and by
     * resetWifiBaCount.
     */
    private static boolean mWifiBaCount;



    /**
     * 接收分包，封装保存
     */
    private List<Byte> mReMsgList = new ArrayList<>();
    /**
     * mReMsgList collects the reassembled payload bytes, and mReEndList builds the acknowledgement
     * sent once the payload is complete.
     */
    private List<Byte> mReEndList = new ArrayList<>();


    /**
     * Lazily creates the singleton. initBle must be called on it once before scanning, connecting
     * or sending, because it creates mClient, mBleModel and mQueueHelper.
     */
    public static BleManager getManager() {
        if (sManager == null) {
            sManager = new BleManager();
        }
        return sManager;
    }

    /**
     * Set to 1 on the first polling tick that sees the base link down and back to 0 once the link
     * is up, so it only ever holds 0 or 1.
     */
    private int mDisconnectCount = 0;
    /**
     * setPwd byte from the last accepted verification, passed along with the firmware upload.
     */
    private int mSetpwd = -1;
    /**
     * Counts successful writes during a multi-packet send so that mSendOT2 is cancelled only after
     * the second write; see send.
     */
    private int sendAbSum = 0;


    /**
     * Builds the three timers once. They are reused by cancel and start rather than recreated.
     */
    private BleManager() {
        // 15-second timer restarted by addSendQueue when the app link is not up. If it runs out
        // while an open-door command is remembered, that command is reported as failed.
        mSendOT2 = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                LogUtil.d("L-WL", "mSendOT2 onFinish");
                if (BleManager.mSendBean == null) {
                    return;
                }
                BleBean eventBean;
                String event;
                // Only open-door (cmd -128) has a named failure event. Every other remembered
                // command posts status 2 with a null event name.
                switch (mSendBean.getCmd()) {
                    case -128:
                        event = "BLE_OPEN_DOOR";
                        break;
                    default:
                        event = null;
                }
                // Status 2 marks a timeout. Setting mSendBean to null afterwards makes a later
                // expiry return early instead of reporting the same command again.
                eventBean = new BleBean(2, event, null);
                EventBus.getDefault().post(eventBean);
                mSendBean = null;
            }
        };
        // 3-second timer started before every direct or dequeued send. checkHead cancels it when
        // an FA frame, a BA header or a header echo arrives.
        mSendOT1 = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                LogUtil.d("L-WL", "mSendOT1");
            }

            @Override
            public void onFinish() {
                if (BleManager.mSendBean == null) {
                    return;
                }
                BleBean eventBean;
                String event;
                switch (mSendBean.getCmd()) {
                    case -128:
                        event = "BLE_OPEN_DOOR";
                        break;
                    default:
                        event = null;
                }
                eventBean = new BleBean(2, event, null);
                EventBus.getDefault().post(eventBean);
                mSendBean = null;
            }
        };
        // Receive timeout for multi-packet data. The 1 ms ticks do nothing; only onFinish matters,
        // and it drops the partial transfer.
        mReceiveOT = new CountDownTimer(3 * 1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                clearSub();
            }
        };
        // mSendOT must be non-null before the first notification arrives, because checkHead calls
        // cancel on it.
        mSendOT = mSendOT1;
    }

    /**
     * 初始化蓝牙
     */
    @SuppressLint("CheckResult")
    public void initBle() {
        // BleModel is given this manager as its callback, so verificationResult, syncUser and
        // netError are driven from it.
        mBleModel = new BleModel(this);
        mClient = new BluetoothClient(BaseApplication.getContext());
        // When phone Bluetooth turns on or off, the state is posted as BLE_OPEN_STATUS with code 0
        // for on and 1 for off. If commands are waiting, a normal-mode connect to the saved
        // address and lock id follows.
        mBleStateListener = new BluetoothStateListener() {

            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                LogUtil.d("L-WL", "蓝牙打开状态：" + openOrClosed);
                BleBean bleBean = new BleBean(openOrClosed ? 0 : 1, "BLE_OPEN_STATUS", new BleStateBean(openOrClosed));
                EventBus.getDefault().post(bleBean);
                if (mQueueHelper != null && mQueueHelper.notEmpty()) {
                    connect(SaveUtil.loadBleConnectAddr(), BLE_CONNECT_MODE_NORMAL, SaveUtil.getBleLockId());
                }
            }
        };
        // Needs both mClient and mBleStateListener from the lines above.
        registerBleStateListener();
        mQueueHelper = new QueueHelper();
        // Polling loop on RxJava's default computation scheduler, starting at once and ticking
        // every 100 ms. The subscription result is not kept, so nothing here stops it.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Posts the app status on every tick, so subscribers see it about ten
                        // times a second.
                        bleAppConnectStatus();
                        if (mBaseConnectStatus == BLE_STATUS_CONNECTED) {
                            mDisconnectCount = 0;
                        } else {
                            if (mBaseConnectStatus == BLE_STATUS_DISCONNECT && mDisconnectCount == 0) {
                                mDisconnectCount++;
                            }
                        }

                        // At most one queued command goes out per tick. That happens only when
                        // phone Bluetooth is on, the lock has accepted the user and the link is in
                        // normal mode; otherwise items stay queued.
                        if (mQueueHelper != null && mQueueHelper.notEmpty()) {
                            if (isBleOpen() && isConnected() == BLE_STATUS_CONNECTED) {
                                if (mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
                                    // Sleeping 200 ms while holding the queue lock spaces
                                    // consecutive commands at least that far apart. The sleep
                                    // blocks the scheduler thread running this tick.
                                    synchronized (mQueueHelper) {
                                        Thread.sleep(200);
                                        mSendOT = mSendOT1;
                                        // The 3-second reply timer runs from this send, and
                                        // mSendBean is what its onFinish inspects.
                                        mSendOT.start();
                                        mSendBean = mQueueHelper.getBleQueueBean();
                                        LogUtil.d("L-WL", "蓝牙队列发送：" + mSendBean.toString());
                                        sendCMD(mSendBean.getCmd(), mSendBean.getHexStr());
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 获取手机蓝牙模块开关状态
     */
    public boolean isBleOpen() {
        return mClient.isBluetoothOpened();
    }

    public void openBle() {
        mClient.openBluetooth();
    }

    private static void registerBleStateListener() {
        LogUtil.d("L-WL", "注册蓝牙打开状态监听");
        mClient.registerBluetoothStateListener(mBleStateListener);
    }

    /**
     * 蓝牙扫描时间基数 单位/毫秒
     */
    private static final int SCAN_TIME_OUT = 1000;

    /**
     * Scan callback. onScanResult is called once per device whose name has the lock prefix, and
     * onScanStopped when the whole search sequence ends; a cancelled search reports nothing.
     */
    public interface onScanResultListener {
        void onScanResult(SearchResult result);

        void onScanStopped();
    }

    /**
     * With Bluetooth off, this only asks for it to be turned on and does not scan. The caller must
     * call scan again after the BLE_OPEN_STATUS event.
     */
    public void scan(onScanResultListener listener) {
        if (isBleOpen()) {
            startScan(listener);
        } else {
            openBle();
        }
    }

    private void startScan(onScanResultListener listener) {
        LogUtil.d("L-WL", "基础蓝牙 扫描开始");
        // An app-connected lock is dropped at library level here, without the cmd -120 notice that
        // disconnect() would send.
        if (isConnected() == BLE_STATUS_CONNECTED) {
            mClient.disconnect(mDeviceMac);
        }
        // Alternates four LE scans of 6 s with three classic scans of 2 s: 4 × 6000 + 3 × 2000 ms,
        // about 30 s in all.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(SCAN_TIME_OUT * 6, 1)
                .searchBluetoothClassicDevice(SCAN_TIME_OUT * 2)
                .searchBluetoothLeDevice(SCAN_TIME_OUT * 6, 1)
                .searchBluetoothClassicDevice(SCAN_TIME_OUT * 2)
                .searchBluetoothLeDevice(SCAN_TIME_OUT * 6, 1)
                .searchBluetoothClassicDevice(SCAN_TIME_OUT * 2)
                .searchBluetoothLeDevice(SCAN_TIME_OUT * 6, 1)
                .build();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                LogUtil.d("L-WL", "基础蓝牙 onSearchStarted");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                LogUtil.d("L-WL", "基础蓝牙 扫描到：" + device.toString());
                //只返回待添加门锁的设备
                if (device.getName().startsWith(BLE_DEFAULT_ADD_LOCK_NAME)) {
                    listener.onScanResult(device);
                }

            }

            @Override
            public void onSearchStopped() {
                LogUtil.d("L-WL", "基础蓝牙 onSearchStopped");
                listener.onScanStopped();
            }

            @Override
            public void onSearchCanceled() {
                LogUtil.d("L-WL", "基础蓝牙 onSearchCanceled");
            }
        });
    }

    public void stopScan() {
        mClient.stopSearch();
    }

    private static void clearAllData() {
        //清除该设备的请求
        mClient.clearRequest(mDeviceMac, 0);
    }


    /**
     * Attaches the static listener to whatever mDeviceMac holds at that moment, so it must run
     * after mDeviceMac is updated, as connect does.
     */
    private static void registerConnectStatus() {
        mClient.registerConnectStatusListener(mDeviceMac, mBleConnectStatusListener);
    }


    /**
     * Always uses the saved address. Scan mode passes no lock id, so no verification follows the
     * connect.
     */
    public void connect(int bleConnectMode) {
        if (bleConnectMode == BLE_CONNECT_MODE_SCAN) {
            connect(SaveUtil.loadBleConnectAddr(), bleConnectMode, null);
        } else {
            connect(SaveUtil.loadBleConnectAddr(), bleConnectMode, SaveUtil.getBleLockId());
        }
    }

    @SuppressLint("CheckResult")
    private void connect(String mac, int bleConnectMode, Long lockId) {
        // If already app-connected in normal mode, the same mac is a no-op and a different one is
        // dropped first. In any other state, a previous mode other than NORMAL (scan or the
        // initial -1) also forces a disconnect before reconnecting.
        if (isConnected() == BLE_STATUS_CONNECTED && mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
            if (mac.equals(getConnectedMac())) {
                return;
            } else {
                disconnect();
            }
        } else {
            if (mBleConnectMode != BLE_CONNECT_MODE_NORMAL) {
                disconnect();
            }
        }
        // Target, mode and lock id are overwritten before the listener is registered, so
        // registerConnectStatus and the later callbacks use the new values.
        mDeviceMac = mac;
        mBleConnectMode = bleConnectMode;
        mLockId = lockId;
        LogUtil.d("L-WL", "========= 基础蓝牙 连接开始 =========== " + mDeviceMac);
        LogUtil.d("L-WL", "========= 基础蓝牙 连接开始 =========== lockId: " + lockId);
        registerConnectStatus();
        // No automatic connect retry and a 15 s connect timeout. Service discovery may be retried
        // 3 times, with a 20 s discovery timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(0)
                .setConnectTimeout(15000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20000)
                .build();
        if (mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
            LogUtil.d("L-WL", "基础蓝牙 连接计时 =================");
            // Watchdog: 30 s after starting, if the lock has not accepted the user, the link is
            // dropped and 1 s later the follow-up either reconnects or gives up. Giving up clears
            // queued commands, marks both statuses disconnected, resets BleModel's verification
            // count, posts the one-shot status and disposes both timers.
            mConnectOutTime = Observable.timer(30, TimeUnit.SECONDS)
                    .subscribe(tick -> {
                        if (getManager().isConnected() != BLE_STATUS_CONNECTED) {
                            LogUtil.d("L-WL", "基础蓝牙 连接计时 断开 " + " =================");
                            getManager().disconnect();
                            mConnectOutTime2 = Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribe(tick2 -> {
                                        // A counter below zero reconnects and counts up. At zero
                                        // or above, the give-up branch runs and the counter is set
                                        // back to 0.
                                        if (mConnectOutTimeCount < 0) {
                                            connect(SaveUtil.loadBleConnectAddr(), BLE_CONNECT_MODE_NORMAL, SaveUtil.getBleLockId());
                                            mConnectOutTimeCount++;
                                        } else {
                                            getManager().disconnect();
                                            mQueueHelper.clear();
                                            mConnectOutTimeCount = 0;
                                            mAppConnectStatus = BLE_STATUS_DISCONNECT;
                                            mBaseConnectStatus = BLE_STATUS_DISCONNECT;
                                            mBleModel.clearVerCount();
                                            bleOnceAppConnectStatus();
                                            if (mConnectOutTime != null) {
                                                mConnectOutTime.dispose();
                                            }
                                            if (mConnectOutTime2 != null) {
                                                mConnectOutTime2.dispose();
                                            }
                                            mConnectOutTime = null;
                                            mConnectOutTime2 = null;
                                        }
                                    });
                        }
                    });
        }

        // Both statuses go to CONNECTING before the library call, so the polling loop holds queued
        // commands and observers see the attempt.
        mBaseConnectStatus = BLE_STATUS_CONNECTING;
        mAppConnectStatus = BLE_STATUS_CONNECTING;
        BleBaseConnectBean baseConnectBean = new BleBaseConnectBean();
        baseConnectBean.setConnectStatus(mBaseConnectStatus);
        BleBean<BleBaseConnectBean> baseConnectBleBean =
                new BleBean(0, "BLE_CMD_BASE_CONNECT_STATUS", baseConnectBean);
        EventBus.getDefault().post(baseConnectBleBean);
        // The result callback only locates the characteristic and opens notifications. The base
        // status becomes CONNECTED later, in registerNotify's onResponse.
        mClient.connect(mDeviceMac, options, (code, data) -> {
            LogUtil.d("L-WL", "基础蓝牙 connect 状态 ==== " + code);
            if (code == 0) {
                // If several characteristics match RECEIVE_CHAR_UUID, the last one found is kept.
                for (BleGattService service : data.getServices()) {
                    for (BleGattCharacter character : service.getCharacters()) {
                        //接收消息
                        if (BLEParameters.RECEIVE_CHAR_UUID.equals(character.getUuid().toString())) {
                            mSendChar = character;
                            mGattService = service;
                            openNotify(mGattService, mSendChar);
                        }
                    }
                }
            } else {
                // Only codes -1 and -2 change state here, to CONNECT_FAILURE. Any other non-zero
                // code leaves both statuses at CONNECTING.
                if (code == -2 || code == -1) {
                    mBaseConnectStatus = BLE_STATUS_CONNECT_FAILURE;
                    mAppConnectStatus = BLE_STATUS_CONNECT_FAILURE;
                    BleBaseConnectBean bleBaseConnectBean = new BleBaseConnectBean();
                    bleBaseConnectBean.setConnectStatus(BLE_STATUS_DISCONNECT);
                    // This post is a bare BleBaseConnectBean carrying DISCONNECT, not the BleBean
                    // wrapper used for the other status posts, so subscribers must listen for that
                    // type.
                    EventBus.getDefault().post(bleBaseConnectBean);
                }
            }
        });
    }

    /**
     * Subscribes to changes on the same characteristic later used for writes. The outcome arrives
     * in registerNotify's onResponse.
     */
    private void openNotify(BleGattService service, BleGattCharacter character) {
        //打开通知
        LogUtil.d("L-WL", "基础蓝牙 通知打开");
        mClient.notify(mDeviceMac, service.getUUID(), character.getUuid(), registerNotify());
    }

    @SuppressLint("CheckResult")
    public void disconnect() {
        LogUtil.d("L-WL", "基础蓝牙 APP主动断开");
        if (mBaseConnectStatus == BLE_STATUS_CONNECTED) {
            sendBleDisconnect();
            String mac = mDeviceMac;
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(tick -> mClient.disconnect(mac));
        } else {
            mClient.disconnect(mDeviceMac);
        }
    }

    /**
     * Reports the app-level status, not the GATT one; CONNECTED here means the user was verified.
     */
    public int isConnected() {
        return mAppConnectStatus;
    }

    /**
     * Null unless app-connected, so connect does not treat a lock that is only base-connected as
     * the current connection.
     */
    public String getConnectedMac() {
        if (isConnected() == BLE_STATUS_CONNECTED) {
            return mDeviceMac;
        } else {
            return null;
        }
    }


    /**
     * Stops the watchdog but leaves both fields non-null, which sendCheckConnectStatus reads as a
     * connect in progress until verification or a new connect replaces them.
     */
    public void onCloseConnectActivity() {
        if (mConnectOutTime != null) {
            mConnectOutTime.dispose();
        }
        if (mConnectOutTime2 != null) {
            mConnectOutTime2.dispose();
        }

    }


    //=======================接口 返回=======================
    @Override
    public void verificationResult(String hexStr) {
        if (mBaseConnectStatus == BLE_STATUS_CONNECTED) {
            sendLockUserVerification(hexStr);
        }
    }

    @Override
    public void netError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void syncUser(String hexStr) {
        sendSyncUser(hexStr);
    }


    //======================蓝牙 返回====================================
    private BleNotifyResponse registerNotify() {
        return new BleNotifyResponse() {

            @Override
            public void onResponse(int code) {
                LogUtil.d("L-WL", "基础蓝牙 通知打开" + code);
                // Notifications enabled means the link can be used. The base status becomes
                // CONNECTED and, in normal mode, user verification starts through BleModel with
                // mLockId.
                if (code == 0) {
                    mBaseConnectStatus = BLE_STATUS_CONNECTED;
                    BleBaseConnectBean baseConnectBean = new BleBaseConnectBean(mBaseConnectStatus);
                    BleBean<BleBaseConnectBean> baseConnectBleBean =
                            new BleBean(0, "BLE_CMD_BASE_CONNECT_STATUS", baseConnectBean);
                    EventBus.getDefault().post(baseConnectBleBean);
                    if (mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
                        mBleModel.lockUserVerification(mLockId);
                    }
                } else {
                    // If notifications cannot be enabled, multi-packet state is dropped, the
                    // failure is posted with code 1 and the link is closed.
                    mBaseConnectStatus = BLE_STATUS_DISCONNECT;
                    isSendSubpackage = false;
                    isReceiveSubpackage = false;
                    clearSub();
                    BleBaseConnectBean baseConnectBean = new BleBaseConnectBean(mBaseConnectStatus);
                    BleBean<BleBaseConnectBean> baseConnectBleBean =
                            new BleBean(1, "BLE_CMD_BASE_CONNECT_STATUS", baseConnectBean);
                    EventBus.getDefault().post(baseConnectBleBean);
                    disconnect();
                }
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Data is handled as upper-case hex text from here on, e.g. bytes FA 31 01 FF
                // become "FA3101FF".
                String msg = HexUtil.bytes2HexStr(value).toUpperCase();
                LogUtil.d("L-WL", "基础蓝牙 接收 onCharacteristicChanged: " + msg);
                // A message identical to the previous one within 100 ms is dropped, including a
                // genuine repeat sent by the lock in that window.
                if (msg.equals(oldMsg)) {
                    LogUtil.d("L-WL", "基础蓝牙 接受到同样的");
                    return;
                }
                oldMsg = msg;
                // Forgets the remembered message after 100 ms. Only the newest subscription is
                // kept in mDisposable.
                mDisposable = Observable
                        .timer(100, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                oldMsg = null;
                            }
                        });
                if (TextUtils.isEmpty(mBleVersion)) {
                    return;
                }
                // Only protocol "01" is parsed; notifications are ignored while mBleVersion holds
                // any other value.
                switch (mBleVersion) {
                    case "01":
                        checkHead(msg);
                        break;
                }

            }
        };
    }


    /**
     * 协议头校验、分派结果处理
     */
    private void checkHead(String msg) {
        LogUtil.d("L-WL", "基础蓝牙 接收 checkHead: " + msg);
        LogUtil.d("L-WL", "基础蓝牙 接收 isReceiveSubpackage ========" + isReceiveSubpackage);
        LogUtil.d("L-WL", "基础蓝牙 接收 isSendSubpackage ========" + isSendSubpackage);

        // Order matters. An active receive takes every notification as payload, even one starting
        // with FA, and an active send treats the next notification as the header echo. Only when
        // neither is active is the frame type read from its prefix.
        if (isReceiveSubpackage) {
            LogUtil.d("L-WL", "基础蓝牙 接收 checkHead  isReceiveSubpackage: ");
            mReceiveOT.cancel();
            receiveSubpackage(msg);
        } else if (isSendSubpackage) {
            LogUtil.d("L-WL", "基础蓝牙 接收 checkHead  isSendSubpackage: ");
            LogUtil.d("L-WL", "基础蓝牙 checkHead: isSendSubpackage");
            mSendOT.cancel();
            // The lock acknowledges a send header by echoing it exactly. On a match the chunks go
            // out from a copy of the list; anything else abandons the send without a retry.
            if (msg.equalsIgnoreCase(HexUtil.bytes2HexStr(mSendHead))) {
                LogUtil.d("L-WL", "基础蓝牙 checkHead: ");
                startSendSubpackage(new ArrayList<>(mSendMsgList));
            } else {
                isSendSubpackage = false;
            }
        } else if (msg.startsWith("FA")) {
            LogUtil.d("L-WL", "基础蓝牙 接收 checkHead  FA: ");
            // A single frame ends any partial inbound transfer before it is handled.
            clearSub();
            mSendOT.cancel();
            faHandleResult(msg);
        } else if (msg.startsWith("BA")) {
            LogUtil.d("L-WL", "基础蓝牙 接收 checkHead  BA: ");
            mSendOT.cancel();
            clearSub();
            // BA frames carry only the header; their payload arrives in the following
            // notifications through receiveSubpackage.
            receiveSubHead(msg);
            return;
        } else if (msg.startsWith("AB")) {
            LogUtil.d("L-WL", "基础蓝牙 接收 checkHead  AB: ");
            // Only AB05 is acted on; other AB frames are ignored.
            if (msg.startsWith("AB05")) {
                BleStartAddFingerBean bleStartAddFingerBean = new BleStartAddFingerBean();
                EventBus.getDefault().post(bleStartAddFingerBean);
            }
        }
    }

    /**
     * Assumes the single-frame layout "FA", one command byte, one length byte, then that many
     * payload bytes, all as hex text. Extra trailing characters are allowed and ignored by
     * analyzeBleStr. Each branch matches its command through getMsgCmd and posts its own event.
     */
    private void faHandleResult(String msg) {

        // Guards every branch below against a length byte that promises more payload than arrived.
        if (!isFrameComplete(msg)) {
            LogUtil.d("L-WL", "基础蓝牙 接收 数据长度不符: " + msg);
            return;
        }

        // Cmd -120 from the lock runs the same disconnect path the app uses itself.
        if (getMsgCmd((byte) -120, msg)) {
            LogUtil.d("L-WL", "蓝牙 接收到断开");
            disconnect();
        } else if (getMsgCmd((byte) 0, msg)) {
            userVer(msg);
        } else if (getMsgCmd((byte) 49, msg)) {
            // A cmd 49 reply marks the app link connected without any verification payload.
            mAppConnectStatus = BLE_STATUS_CONNECTED;
            bleOnceAppConnectStatus();
        } else if (getMsgCmd((byte) 48, msg)) {
            // Single-frame cmd 48 replies go to BleModel for comparison with the server's users,
            // like the multi-packet form.
            mBleModel.diffLockUser(analyzeBleStr(msg), mLockId);
        } else if (getMsgCmd((byte) 1, msg)) {
            BleStartBindBean bleBean = new BleStartBindBean();
            bleBean.setData(analyzeBleStr(msg));
            bleBean.setMac(mDeviceMac);
            BleBean<BleStartBindBean> baseConnectBleBean =
                    new BleBean(0, "BLE_BINDING", bleBean);
            EventBus.getDefault().post(baseConnectBleBean);
            LogUtil.d("L-WL", "蓝牙 绑定失败：" + msg);
        }else if (getMsgCmd((byte) 2, msg)) {
            BleBindingUserMsgBean bleBindingUserMsgBean = new BleBindingUserMsgBean(analyzeBleStr(msg));
            BleBean<BleBindingUserMsgBean> bindingUserMsgBleBean =
                    new BleBean(0, "BINDING_USER_MSG", bleBindingUserMsgBean);
            EventBus.getDefault().post(bindingUserMsgBleBean);
            LogUtil.d("L-WL", "蓝牙 绑定门锁结果123：" + msg);
        } else if (getMsgCmd((byte) 10, msg)) {
            // A cmd 10 reply sets the app link connected and the mode to NORMAL whatever its
            // payload, before the result is posted.
            mAppConnectStatus = BLE_STATUS_CONNECTED;
            mBleConnectMode = BLE_CONNECT_MODE_NORMAL;
            BleSuperPwdBean bleSuperPwdBean = new BleSuperPwdBean(analyzeBleStr(msg));
            LogUtil.d("L-WL", "基础蓝牙 验证密码:" + bleSuperPwdBean.getData());
            BleBean<BleSuperPwdBean> baseConnectBleBean = new BleBean(0, "BLE_SUPER_PWD", bleSuperPwdBean);
            EventBus.getDefault().post(baseConnectBleBean);
        } else if (getMsgCmd((byte) 38, msg)) {
            String blueBle = analyzeBleStr(msg);
            // For cmd 38, a payload longer than one byte (two hex characters) is uploaded as the
            // lock's Bluetooth address. Cmd 42 is then queued to ask for the lock version in every
            // case.
            if (blueBle.length() > 2) {
                mBleModel.uploadLockBluetoothMacRevision(mLockId, blueBle);
            }
            sendBackLockVersion();
        } else if (getMsgCmd((byte) -128, msg)) {
            BleOpenDoorBean bleOpenDoorBean = new BleOpenDoorBean();
            // Open-door state is parsed as decimal text, so only digit payloads work; payload "01"
            // gives 1.
            bleOpenDoorBean.setOpenState(Integer.valueOf(analyzeBleStr(msg)));
            BleBean<BleOpenDoorBean> openDoorBean = new BleBean(0, "BLE_OPEN_DOOR", bleOpenDoorBean);
            EventBus.getDefault().post(openDoorBean);
        } else if (getMsgCmd((byte) 8, msg)) {
            //组网结果
            BleGatewayNetBean bleGatewayNetBean = new BleGatewayNetBean(analyzeBleStr(msg));
            BleBean<BleGatewayNetBean> gatewayNetBean = new BleBean(0, "BLE_NETWORKING", bleGatewayNetBean);
            EventBus.getDefault().post(gatewayNetBean);
        } else if (getMsgCmd((byte) 16, msg)) {
            //锁音量
            BleVoiceVolumeBean bleVoiceVolumeBean = new BleVoiceVolumeBean(analyzeBleStr(msg));
            BleBean<BleVoiceVolumeBean> voiceVolumeBean = new BleBean(0, "BLE_VOICE_VOLUME", bleVoiceVolumeBean);
            EventBus.getDefault().post(voiceVolumeBean);
        } else if (getMsgCmd((byte) 17, msg)) {
            //门铃音量
            BleDoorBellVolumeBean bleDoorBellVolumeBean = new BleDoorBellVolumeBean(analyzeBleStr(msg));
            BleBean<BleDoorBellVolumeBean> doorBellVolumeBean = new BleBean(0, "BLE_DOORBELL_VOLUME", bleDoorBellVolumeBean);
            EventBus.getDefault().post(doorBellVolumeBean);
        } else if (getMsgCmd((byte) 24, msg)) {
            //开锁模式
            BleOpenDoorModeBean bleOpenDoorModeBean = new BleOpenDoorModeBean(analyzeBleStr(msg));
            BleBean<BleOpenDoorModeBean> openDoorModeBean = new BleBean(0, "BLE_OPEN_DOOR_MODE", bleOpenDoorModeBean);
            EventBus.getDefault().post(openDoorModeBean);
        } else if (getMsgCmd((byte) 18, msg)) {
            //锁关门检查
            BleCloseDoorCheckBean bleCloseDoorCheckBean = new BleCloseDoorCheckBean(analyzeBleStr(msg));
            BleBean<BleCloseDoorCheckBean> closeDoorCheckBean = new BleBean(0, "BLE_CLOSE_DOOR", bleCloseDoorCheckBean);
            EventBus.getDefault().post(closeDoorCheckBean);
        } else if (getMsgCmd((byte) 25, msg)) {
            //抬门锁钩检查
            BleUpLockBean bleUpLockBean = new BleUpLockBean(analyzeBleStr(msg));
            BleBean<BleUpLockBean> upLockBean = new BleBean(0, "BLE_UP_LOCK", bleUpLockBean);
            EventBus.getDefault().post(upLockBean);
        } else if (getMsgCmd((byte) 19, msg)) {
            //密码开锁过程检测
            BlePwdDoorBean blePwdDoorBean = new BlePwdDoorBean(analyzeBleStr(msg));
            BleBean<BlePwdDoorBean> pwdDoorBean = new BleBean(0, "BLE_PWD_DOOR", blePwdDoorBean);
            EventBus.getDefault().post(pwdDoorBean);
        } else if (getMsgCmd((byte) 20, msg)) {
            //身份证开锁过程检测
            BleIdCardDoorBean bleIdCardDoorBean = new BleIdCardDoorBean(analyzeBleStr(msg));
            BleBean<BleIdCardDoorBean> idCardDoorBean = new BleBean(0, "BLE_ID_CARD_DOOR", bleIdCardDoorBean);
            EventBus.getDefault().post(idCardDoorBean);
        } else if (getMsgCmd((byte) 21, msg)) {
            //电子锁检测
            BleElectronicLockedBean bleElectronicLockedBean = new BleElectronicLockedBean(analyzeBleStr(msg));
            BleBean<BleElectronicLockedBean> electronicLockedBean = new BleBean(0, "BLE_ELECTRONIC_LOCKED", bleElectronicLockedBean);
            EventBus.getDefault().post(electronicLockedBean);
        } else if (getMsgCmd((byte) 35, msg)) {
            //检测按键有无
            BleKeyCheckBean bleKeyCheckBean = new BleKeyCheckBean(analyzeBleStr(msg));
            BleBean<BleKeyCheckBean> keyCheckBean = new BleBean(0, "BLE_KEY_CHECK", bleKeyCheckBean);
            EventBus.getDefault().post(keyCheckBean);
        } else if (getMsgCmd((byte) -125, msg)) {
            LogUtil.d("L-WL", "基础蓝牙 本地记录: ");
            //用户同步数量
            BleSyncSumBean bleSetLockSyncNumBean = new BleSyncSumBean(analyzeBleStr(msg));
            BleBean<BleSyncSumBean> setLockSyncNumBean = new BleBean(0, "BLE_SYNC_SUM", bleSetLockSyncNumBean);
            EventBus.getDefault().post(setLockSyncNumBean);
        } else if (getMsgCmd((byte) 3, msg)) {
            //新增用户
            BleAddUserBean bleAddUserBean = new BleAddUserBean(analyzeBleStr(msg));
            BleBean<BleAddUserBean> addUserBean = new BleBean(0, "BLE_ADD_USER", bleAddUserBean);
            EventBus.getDefault().post(addUserBean);
            // Cmd 3 also posts a BleCommandBean carrying the result, as cmd 32 does.
            EventBus.getDefault().post(new BleCommandBean(3, bleAddUserBean.getResult()));
        } else if (getMsgCmd((byte) 23, msg)) {
            //获取用户信息：管理组、用户数、临时用户密码设置
            String string = msg.substring(6, 6 + 2 * Integer.valueOf(msg.substring(4, 6), 16));

            int groudType = Integer.valueOf(string.substring(0, 2));
            int userSum = Integer.valueOf(string.substring(2, 4), 16);
            int setPwd = Integer.valueOf(string.substring(4, 6), 16);
            BleUserInfoBean bleUserInfoBean = new BleUserInfoBean(groudType, userSum, setPwd);
            BleBean<BleUserInfoBean> userInfoBean = new BleBean(0, "BLE_USER_INFO", bleUserInfoBean);
            EventBus.getDefault().post(userInfoBean);

        } else if (getMsgCmd((byte) 4, msg)) {
            //删除用户
            BleDelUserBean bleDelUserBean = new BleDelUserBean(analyzeBleStr(msg));
            BleBean<BleDelUserBean> delUserBean = new BleBean(0, "BLE_DEL_USER", bleDelUserBean);
            EventBus.getDefault().post(delUserBean);
        } else if (getMsgCmd((byte) 7, msg)) {
            //开门锁钩超时判定
            BleUpdateOpenConfineBean bleUpdateOpenConfineBean = new BleUpdateOpenConfineBean(analyzeBleStr(msg));
            BleBean<BleUpdateOpenConfineBean> updateOpenConfineBean = new BleBean(0, "BLE_UPDATE_OPEN_CONFINE", bleUpdateOpenConfineBean);
            EventBus.getDefault().post(updateOpenConfineBean);
        } else if (getMsgCmd((byte) 32, msg)) {
            //蓝牙锁用户权限设置
            BleUpdateGroupBean bleUpdateGroupBean = new BleUpdateGroupBean(analyzeBleStr(msg));
            BleBean<BleUpdateGroupBean> upDateGroupBean = new BleBean(0, "BLE_UPDATE_GROUP", bleUpdateGroupBean);
            EventBus.getDefault().post(upDateGroupBean);
            EventBus.getDefault().post(new BleCommandBean(32, bleUpdateGroupBean.getResult()));
        }else if (getMsgCmd((byte) 22, msg)) {
            //获取指纹
            BleFingerNumsBean bleFingerNumsBean = new BleFingerNumsBean(analyzeBleStr(msg));
            BleBean<BleFingerNumsBean> fingerNumsBeanBle = new BleBean(0, "BLE_GET_FINGER", bleFingerNumsBean);
            EventBus.getDefault().post(fingerNumsBeanBle);
        } else if (getMsgCmd((byte) 6, msg)) {
            //删除指纹
            BleDelFingerBean bleDelFingerBean = new BleDelFingerBean(analyzeBleStr(msg));
            BleBean<BleDelFingerBean> delFingerBean = new BleBean<>(0, "BLE_DEL_FINGER", bleDelFingerBean);
            EventBus.getDefault().post(delFingerBean);
        } else if (getMsgCmd((byte) 5, msg)) {
            //新增指纹
            BleAddFingerBean bleAddFingerBean = new BleAddFingerBean(analyzeBleStr(msg));
            BleBean<BleAddFingerBean> addFingerBeanBle = new BleBean<>(0, "BLE_ADD_FINGER", bleAddFingerBean);
            EventBus.getDefault().post(addFingerBeanBle);
        } else if (getMsgCmd((byte) 37, msg)) {
            //录入指纹步骤
            int addFingerStep = Integer.valueOf(analyzeBleStr(msg), 16);
            BleAddFingerStepBean bleAddFingerStepBean = new BleAddFingerStepBean(addFingerStep);
            BleBean<BleAddFingerStepBean> addFingerStepBeanBle = new BleBean<>(0, "BLE_ADD_FINGER_STEP", bleAddFingerStepBean);
            EventBus.getDefault().post(addFingerStepBeanBle);
        } else if (getMsgCmd((byte) 12, msg)) {
            //删除锁用户密码
            BleDelLockUserPwdBean delLockUserPwdBean = new BleDelLockUserPwdBean(analyzeBleStr(msg));
            BleBean<BleDelLockUserPwdBean> addFingerBeanBle = new BleBean<>(0, "BLE_DEL_LOCK_USER_PWD", delLockUserPwdBean);
            EventBus.getDefault().post(addFingerBeanBle);
        } else if (getMsgCmd((byte) 11, msg)) {
            //新增密码
            String blueBle = analyzeBleStr(msg);
            // Cmds 11 and 13 read their payload as decimal text, unlike the hex step above.
            BleAddLockUserPwdBean addLockUserPwdBean = new BleAddLockUserPwdBean(Integer.valueOf(blueBle));
            BleBean<BleAddLockUserPwdBean> addLockUserPwdBeanBeanBle = new BleBean<>(0, "BLE_ADD_LOCK_USER_PWD", addLockUserPwdBean);
            EventBus.getDefault().post(addLockUserPwdBeanBeanBle);
        } else if (getMsgCmd((byte) 13, msg)) {
            //新增卡
            String blueBle = analyzeBleStr(msg);
            BleAddCardBean addCardBean = new BleAddCardBean(Integer.valueOf(blueBle));
            BleBean<BleAddCardBean> addCardBeanBle = new BleBean<>(0, "BLE_ADD_CARD", addCardBean);
            EventBus.getDefault().post(addCardBeanBle);
        } else if (getMsgCmd((byte) 14, msg)) {
            //删除卡
            BleDelCardBean delCardBean = new BleDelCardBean(analyzeBleStr(msg));
            BleBean<BleDelCardBean> delCardBeanBle = new BleBean<>(0, "BLE_DEL_CARD", delCardBean);
            EventBus.getDefault().post(delCardBeanBle);
        } else if (getMsgCmd((byte) 34, msg)) {
            //超时时间设置
            BleNewUserTimeBean newUserTimeBean = new BleNewUserTimeBean(analyzeBleStr(msg));
            BleBean<BleNewUserTimeBean> newUserTimeBeanBle = new BleBean<>(0, "BLE_NEW_USE_TIME", newUserTimeBean);
            EventBus.getDefault().post(newUserTimeBeanBle);
        } else if (getMsgCmd((byte) 64, msg)) {
            //超远开关，不做处理
        } else if (getMsgCmd((byte) 39, msg)) {
            BleSendWifiPwdBean bleBleSendWifiPwdBean = new BleSendWifiPwdBean(analyzeBleStr(msg));
            BleBean<BleSendWifiPwdBean> bleSendWifiPwdBeanBleBean = new BleBean(0, "BLE_SEND_WIFI_PWD", bleBleSendWifiPwdBean);
            EventBus.getDefault().post(bleSendWifiPwdBeanBleBean);
        } else if (getMsgCmd((byte) 55, msg)) {
            BleSendWifiPwdToServiceBean bleBleSendWifiPwdBean = new BleSendWifiPwdToServiceBean(analyzeBleStr(msg));
            BleBean<BleSendWifiPwdToServiceBean> bleSendWifiPwdToServiceBeanBleBean = new BleBean(0, "BLE_SEND_WIFI_PWD_TO_SERVICE", bleBleSendWifiPwdBean);
            EventBus.getDefault().post(bleSendWifiPwdToServiceBeanBleBean);
        } else if (getMsgCmd((byte) 40, msg)) {
            BleSyncSettingBean bleSyncSettingBean = new BleSyncSettingBean(analyzeBleStr(msg));
            BleBean<BleSyncSettingBean> syncSettingBeanBleBean = new BleBean(0, "BLE_SEND_SYNC_SETTING", bleSyncSettingBean);
            EventBus.getDefault().post(syncSettingBeanBleBean);
        } else if (getMsgCmd((byte) 52, msg)) {
            BleGetWifiStatusBean bleGetWifiStatusBean = new BleGetWifiStatusBean(analyzeBleStr(msg));
            BleBean<BleGetWifiStatusBean> getWifiStatusBeanBleBean = new BleBean(0, "BLE_GET_WIFI_STATUS", bleGetWifiStatusBean);
            EventBus.getDefault().post(getWifiStatusBeanBleBean);
        } else if (getMsgCmd((byte) 50, msg)) {
            BleWifiDisconnectBean bleWifiDisconnectBean = new BleWifiDisconnectBean(analyzeBleStr(msg));
            BleBean<BleWifiDisconnectBean> wifiDisconnectBeanBleBean = new BleBean(0, "BLE_WIFI_DISCONNECT", bleWifiDisconnectBean);
            EventBus.getDefault().post(wifiDisconnectBeanBleBean);
        } else if (getMsgCmd((byte) 56, msg)) {
            // An FA cmd 56 frame resets the cmd 52 toggle, so the next multi-packet cmd 52 reply
            // is read as Wi-Fi status again.
            mWifiBaCount = false;
            BleWifiInternetAndServiceStatusBean bleWifiInternetAndServiceStatusBean = new BleWifiInternetAndServiceStatusBean(analyzeBleStr(msg));
            BleBean<BleWifiInternetAndServiceStatusBean> wifiInternetAndServiceStatusBeanBleBean = new BleBean(0, "BLE_WIFI_INTERNET_STATUS_AND_SERVICE_STATUS", bleWifiInternetAndServiceStatusBean);
            EventBus.getDefault().post(wifiInternetAndServiceStatusBeanBleBean);
        } else if (getMsgCmd((byte) 72, msg)) {
            //锁默认的设置
            BleInstallOptionBean bleInstallOptionBean = new BleInstallOptionBean(analyzeBleStr(msg));
            BleBean<BleInstallOptionBean> installOptionBeanBleBean = new BleBean(0, "BLE_INSTALL_OPTION", bleInstallOptionBean);
            EventBus.getDefault().post(installOptionBeanBleBean);
        } else if (getMsgCmd((byte) 73, msg)) {
            //设置默认的安装效果
            BleSetInstallOptionBean bleSetInstallOptionBean = new BleSetInstallOptionBean(analyzeBleStr(msg));
            BleBean<BleSetInstallOptionBean> setInstallOptionBeanBleBean = new BleBean(0, "BLE_SET_INSTALL_OPTION", bleSetInstallOptionBean);
            EventBus.getDefault().post(setInstallOptionBeanBleBean);
        } else if (getMsgCmd((byte) 67, msg)) {
            BleDelControllerBean bleDelControllerBean = new BleDelControllerBean(analyzeBleStr(msg));
            BleBean<BleDelControllerBean> setDelControllerBeanBleBean = new BleBean(0, "BLE_DEL_CONTROLLER", bleDelControllerBean);
            EventBus.getDefault().post(setDelControllerBeanBleBean);
        } else if (getMsgCmd((byte) 82, msg)) {
            BleDelMagnetBean bleDelMagnetBean = new BleDelMagnetBean(analyzeBleStr(msg));
            BleBean<BleDelMagnetBean> setDelMagnetBeanBleBean = new BleBean(0, "BLE_DEL_MAGNET", bleDelMagnetBean);
            EventBus.getDefault().post(setDelMagnetBeanBleBean);
        } else if (getMsgCmd((byte) 36, msg)) {
            //收到摄像头的wifi密码
            BleSendWifiPwdBean bleSendWifiPwdToCamBean = new BleSendWifiPwdBean(analyzeBleStr(msg));
            BleBean<BleSendWifiPwdBean> setSendwifiToCamBLeBean = new BleBean(0, "BLE_SEND_WIFI_PWD_TO_CAM", bleSendWifiPwdToCamBean);
            EventBus.getDefault().post(setSendwifiToCamBLeBean);
        } else if (getMsgCmd((byte) -124, msg)) {
            //关锁检查
            BleCloseLockBean bleCloseLockBean = new BleCloseLockBean(analyzeBleStr(msg));
            BleBean<BleCloseLockBean> setCloseLockBLeBean = new BleBean(0, "BLE_CLOSE_LOCK", bleCloseLockBean);
            EventBus.getDefault().post(setCloseLockBLeBean);
        } else if (getMsgCmd((byte) 74, msg)) {
            //锁位置矫正检查
            BlePositionCorrectionBean blePositionCorrectionBean = new BlePositionCorrectionBean(analyzeBleStr(msg));
            BleBean<BlePositionCorrectionBean> setPositionCorrectionBLeBean = new BleBean(0, "BLE_POSITION_CORRECTION", blePositionCorrectionBean);
            EventBus.getDefault().post(setPositionCorrectionBLeBean);
        } else if (getMsgCmd((byte) 42, msg)) {
            //锁版本号
            BleBackLockVersionBean bleBackLockVersionBean = new BleBackLockVersionBean(analyzeBleStr(msg));
            BleBean<BleBackLockVersionBean> backLockVersionBLeBean = new BleBean(0, "BLE_BACK_LOCK_VERSION", bleBackLockVersionBean);
            EventBus.getDefault().post(backLockVersionBLeBean);
            // The payload is extracted again for the upload, and it must be at least 8 hex
            // characters for the substrings in uploadBackLockVersion.
            uploadBackLockVersion(analyzeBleStr(msg));
        } else if (getMsgCmd((byte) 75, msg)) {
            //播放视频或者语音
            BleVideoBean bleVideoBean = new BleVideoBean(analyzeBleStr(msg));
            BleBean<BleVideoBean> videoBDLeBean = new BleBean(0, "BLE_VIDEO", bleVideoBean);
            EventBus.getDefault().post(videoBDLeBean);
        } else if (getMsgCmd((byte) 76, msg)) {
            //是否重置成功
            BleResetBean bleResetBean = new BleResetBean(analyzeBleStr(msg));
            BleBean<BleResetBean> resetBLeBean = new BleBean(0, "BLE_RESET", bleResetBean);
            EventBus.getDefault().post(resetBLeBean);
        }else if(getMsgCmd((byte) 77, msg)){
            //默认的安装效果
            BleDefaultInstallOptionBean bleDefaultInstallOptionBean = new BleDefaultInstallOptionBean(analyzeBleStr(msg));
            BleBean<BleDefaultInstallOptionBean> defaultInstallOptionBLeBean = new BleBean(0, "BLE_DEFAULT_SETTING", bleDefaultInstallOptionBean);
            EventBus.getDefault().post(defaultInstallOptionBLeBean);
        }else if(getMsgCmd((byte) 79, msg)) {
            //转数指令是否发送成功
            BleLockTurnsCheckBean bleLockTurnsCheckBean = new BleLockTurnsCheckBean(analyzeBleStr(msg));
            BleBean<BleLockTurnsCheckBean> lockTurnsCheckBLeBean = new BleBean(0, "BLE_LOCK_TURNS_CHECK", bleLockTurnsCheckBean);
            EventBus.getDefault().post(lockTurnsCheckBLeBean);
        }else if(getMsgCmd((byte) 44, msg)){
            //从net断线中恢复
            BleReconnectionBean bleReconnectionBean = new BleReconnectionBean(analyzeBleStr(msg));
            BleBean<BleReconnectionBean> reconnectionBLeBean = new BleBean(0, "BLE_RECONNECTION", bleReconnectionBean);
            EventBus.getDefault().post(reconnectionBLeBean);
        }else if(getMsgCmd((byte) 65, msg)){
            //扭紧保险的指令是否发送成功
            BleInsuranceDetectBean bleInsuranceDetectBean = new BleInsuranceDetectBean(analyzeBleStr(msg));
            BleBean<BleInsuranceDetectBean> insuranceDetectBLeBean = new BleBean(0, "BLE_INSURANCE_DETECTN", bleInsuranceDetectBean);
            EventBus.getDefault().post(insuranceDetectBLeBean);
        }


    }

    /**
     * Hardware revision is hex characters 2 to 8 of the payload and firmware revision the rest,
     * uploaded with type 2. "01112233AABB" gives "112233" and "AABB".
     */
    void uploadBackLockVersion(String str) {
        String hr = str.substring(2, 8);
        String fv = str.substring(8);
        mBleModel.uploadFirmwareRevision(mLockId, hr, fv, 2);
    }

    /**
     * 校验指令字符串长度与长度字节是否一致
     */
    private boolean isFrameComplete(String msg) {
        // Rejects frames shorter than "FA", command and length, which take six characters.
        // "FA0A03123456" passes: length byte 03 needs 6 + 2 × 3 = 12 characters, and it has 12.
        if (msg == null || msg.length() < 6) {
            return false;
        }
        int len = Integer.parseInt(msg.substring(4, 6), 16);
        return msg.length() >= 6 + 2 * len;
    }

    /**
     * 拆分蓝牙返回的指令字符串
     */
    private String analyzeBleStr(String msg) {
        // Returns only the payload; for "FA0A03123456" that is "123456". isFrameComplete must pass
        // first, or substring throws.
        String string = msg.substring(6, 6 + 2 * Integer.valueOf(msg.substring(4, 6), 16));
        return string;
    }

    /**
     * 用户验证结果、与锁控制系统版本
     */
    private void userVer(String msg) {
        // Payload layout: group type (decimal), user count, setPwd and hardware revision, one byte
        // each, then the firmware revision, optionally followed by a battery block.
        LogUtil.d("L-WL", "基础蓝牙 checkHead: " + "用户验证:" + msg);
        String messageStr = msg.substring(6, 6 + 2 * Integer.valueOf(msg.substring(4, 6), 16));
        // The four fixed bytes, eight hex characters, must all be present.
        if (messageStr.length() < 8) {
            LogUtil.d("L-WL", "用户验证 数据长度不足:" + messageStr);
            return;
        }

        int groudType = Integer.valueOf(messageStr.substring(0, 2));
        int userSum = Integer.valueOf(messageStr.substring(2, 4), 16);
        int setPwd = Integer.valueOf(messageStr.substring(4, 6), 16);
        String hr = messageStr.substring(6, 8);
        String fr;

        String power = null;
        // Whether a battery block follows depends on the saved kind and firmware version of the
        // current device.
        if (Common.DeviceInfo.Kind.onHaveBlePower(SaveUtil.getCurrentConnectDevcieKinds(), SaveUtil.getCurrentConnectDevcieFv())) {
            // The last hex digit sizes the tail: hexLen = (digit + 1) × 2 characters, covering the
            // block and that size byte. For "0102000512AB01500003", the digit is 3, so hexLen is
            // 8, the block is "015000" and the firmware revision is "12AB". One digit allows tails
            // up to 16 bytes.
            int lastByte = Integer.valueOf(messageStr.substring(messageStr.length() - 1), 16);

            int hexLen = (lastByte + 1) * 2;
            power = messageStr.substring(messageStr.length() - hexLen, messageStr.length() - 2);
            LogUtil.d("L-WL", "用户验证 messageStr:" + messageStr);
            LogUtil.d("L-WL", "用户验证 lastLength:" + lastByte);
            LogUtil.d("L-WL", "用户验证 changePart:" + power);
            fr = messageStr.substring(8, messageStr.length() - hexLen);
        } else {
            // Without a battery block, the firmware revision is capped at 12 hex characters
            // (positions 8 to 20) and the stored battery value is set to -1.
            if (messageStr.length() > 20) {
                fr = messageStr.substring(8, 20);
            } else {
                fr = messageStr.substring(8);
            }
            SaveUtil.saveCurrentConnectDevciePower(-1);
        }


        // Verification has arrived, so the watchdog and its follow-up are stopped whatever the
        // group result below.
        if (mConnectOutTime != null) {
            LogUtil.d("L-WL", "基础蓝牙 取消连接计时1 =================");
            mConnectOutTime.dispose();
            mConnectOutTime = null;
        }
        if (mConnectOutTime2 != null) {
            LogUtil.d("L-WL", "基础蓝牙 取消连接计时2 =================");
            mConnectOutTime2.dispose();
            mConnectOutTime2 = null;
        }

        // The block's first byte is its own length: "015000" has length 01, so the level is "50",
        // which is 80. It is sent to the server as the lock's electricity.
        if (power != null) {
            int powerLength = Integer.valueOf(power.substring(0, 2), 16);
            LogUtil.d("L-WL", "用户验证 powerLength:" + powerLength);
            power = power.substring(2, 2 + powerLength * 2);
            int powerInt = Integer.valueOf(power, 16);
            LogUtil.d("L-WL", "用户验证 power:" + powerInt);
            ReqUpdateLockStatusBean bean = new ReqUpdateLockStatusBean();
            bean.setLockId(mLockId);
            bean.setElectricity(powerInt);
            mBleModel.updateLockStatus(bean);
        }

        // Status is preset to CONNECTED; userVerResult decides from the group type whether that
        // stands.
        BleAppConnectStatusBean bleAppConnectStatusBean = new BleAppConnectStatusBean();
        bleAppConnectStatusBean.setConnectStatus(BLE_STATUS_CONNECTED);
        bleAppConnectStatusBean.setGroupType(groudType);
        bleAppConnectStatusBean.setUserSum(userSum);
        bleAppConnectStatusBean.setSetPWD(setPwd);
        bleAppConnectStatusBean.setFirmwareRevision(fr);
        bleAppConnectStatusBean.setHardwareRevision(hr);
        userVerResult(bleAppConnectStatusBean);
    }

    /**
     * 用户验证结果处理
     */
    private void userVerResult(BleAppConnectStatusBean bleAppConnectStatusBean) {
        // Group types 1 to 3 are accepted. 0 and every other value fall through to the failure
        // branch.
        switch (bleAppConnectStatusBean.getGroupType()) {
            case 1:
            case 2:
            case 3:
                mSetpwd = bleAppConnectStatusBean.getSetPWD();
                LogUtil.d("L-WL", "基础蓝牙 连接锁成功2 bean: " + bleAppConnectStatusBean.getFirmwareRevision());
                mFirmwareRevision = bleAppConnectStatusBean.getFirmwareRevision();
                mHardwareRevision = bleAppConnectStatusBean.getHardwareRevision();
                ReqUploadFirmwareRevisionBean bean = new ReqUploadFirmwareRevisionBean();
                bean.setLockId(mLockId);
                bean.setFirmwareRevision(mFirmwareRevision);
                bean.setHardwareRevision(mHardwareRevision);
                bean.setForWhat(1);
                LogUtil.d("L-WL", "基础蓝牙 连接锁成功2 bean2: " + bleAppConnectStatusBean.toString());
                // Firmware and hardware revisions are uploaded with forWhat 1, together with
                // setPwd.
                mBleModel.uploadFirmwareRevision(bean, mSetpwd);

                if (mConnectOutTime != null) {
                    LogUtil.d("L-WL", "基础蓝牙 取消连接计时3 =================");
                    mConnectOutTime.dispose();
                    mConnectOutTime = null;
                }
                if (mConnectOutTime2 != null) {
                    LogUtil.d("L-WL", "基础蓝牙 取消连接计时4 =================");
                    mConnectOutTime2.dispose();
                    mConnectOutTime = null;
                }
                LogUtil.d("L-WL", "蓝牙 用户验证结果返回界面：" + bleAppConnectStatusBean.getUserSum());
                LogUtil.d("L-WL", "蓝牙 用户验证结果返回界面 mQueueHelper" + mQueueHelper.toString());
                // A user count other than 1 starts user sync with cmd 48. It is sent directly,
                // because the app status only becomes CONNECTED on the lines below and the queue
                // would hold it.
                if (bleAppConnectStatusBean.getUserSum() != 1) {
                    sendUserNum();
                } else {
                    LogUtil.d("L-WL", "蓝牙 用户验证结果返回界面");
                }
                mAppConnectStatus = BLE_STATUS_CONNECTED;
                bleOnceAppConnectStatus();
                // Re-arms the one-shot disconnect report for this session.
                mDisconnectDudge = true;
                break;
            case 0:

            default:
                // Failure leaves the app status at DISCONNECT, reports it once and closes the
                // link, which first sends cmd -120 if the base link is up.
                LogUtil.d("L-WL", "基础蓝牙 用户验证失败");
                mAppConnectStatus = BLE_STATUS_DISCONNECT;
                bleOnceAppConnectStatus();
                if (mConnectOutTime != null) {
                    mConnectOutTime.dispose();
                }
                getManager().disconnect();
        }
    }

    /**
     * Called by the polling loop every 100 ms. While disconnected, it also resets BleModel's
     * verification count on every tick.
     */
    private void bleAppConnectStatus() {
        BleAppConnectBean bleAppConnectBean = new BleAppConnectBean(mAppConnectStatus);
        BleBean<BleAppConnectBean> appConnectBean =
                new BleBean(0, "BLE_CMD_APP_CONNECT_STATUS", bleAppConnectBean);
        EventBus.getDefault().post(appConnectBean);
        if (mAppConnectStatus == BLE_STATUS_DISCONNECT) {
            mBleModel.clearVerCount();
        }
    }

    /**
     * 发送一次性app连接状态
     */
    private static void bleOnceAppConnectStatus() {
        LogUtil.d("L-WL", "蓝牙连接状态 lockbind 2");
        mBleConnectMode = BLE_CONNECT_MODE_NORMAL;
        BleOnceAppConnectBean bleAppConnectBean = new BleOnceAppConnectBean(mAppConnectStatus);
        BleBean<BleOnceAppConnectBean> appConnectBean =
                new BleBean(0, "BLE_CMD_ONCE_APP_CONNECT_STATUS", bleAppConnectBean);
        EventBus.getDefault().post(appConnectBean);
    }

    /**
     * 验证接收指令CMD
     */
    private boolean getMsgCmd(byte cmd, String msg) {
        // Matches the "FA" prefix followed by the command byte in hex. Cmd 49 matches frames
        // starting "FA31", and cmd -128, whose bits are 0x80, matches "FA80".
        return msg.startsWith(("FA" + HexUtil.byteToHexStr(cmd)).toUpperCase());
    }

    /**
     * 处理 协议头，接收分包逻辑
     */
    private void receiveSubpackage(String msg) {
        // Appends each chunk's bytes. The transfer completes only when the count equals the
        // declared length exactly, so a count that overshoots never completes.
        LogUtil.d("L-WL", "基础蓝牙 receiveSubpackage:" + msg);
        byte[] bytes = HexUtil.hexStr2Bytes(msg);
        for (byte b : bytes) {
            mReMsgList.add(b);
        }
        if (mReMsgList.size() == mRePackLenInt) {
            LogUtil.d("L-WL", "基础蓝牙 分包接收成功！");
            mReEndList.clear();
            // Acknowledgement layout: header byte, command byte, 0x01, the 8-bit sum of the
            // payload, the 8-bit sum of those four bytes, then 0xBB. With header 0xBA, cmd 0x24
            // and payload 10 20, the sum is 0x30; 0xBA + 0x24 + 0x01 + 0x30 = 0x10F is kept as
            // 0x0F, giving BA 24 01 30 0F BB.
            mReEndList.add(mReHeadByte);
            mReEndList.add(mReCMD);
            mReEndList.add((byte) 0x01);

            byte check = 0;
            for (Byte b : mReMsgList) {
                check += b;
            }
            mReEndList.add(check);

            byte isAll = 0;
            for (Byte b : mReEndList) {
                isAll += b;
            }
            mReEndList.add(isAll);
            mReEndList.add((byte) 0xBB);
            mReEndPack = new byte[mReEndList.size()];
            for (int i = 0; i < mReEndList.size(); i++) {
                mReEndPack[i] = mReEndList.get(i);
            }
            //发是否接收成功指令
            isReceiveSubpackage = false;
            // The flag was cleared just before this write, so a reply to the acknowledgement is
            // parsed as a normal frame rather than as payload.
            send(mReEndPack);
            LogUtil.d("L-WL", "基础蓝牙 receiveSubpackage: mReEndPack:" + HexUtil.bytes2HexStr(mReEndPack));
            byte[] b = new byte[mReMsgList.size()];
            for (int i = 0; i < mReMsgList.size(); i++) {
                b[i] = mReMsgList.get(i);
            }
            LogUtil.d("L-WL", "基础蓝牙 接收分包 CMD: " + mReCMD);
            // Dispatches by the command byte saved from the header. The collected bytes are
            // cleared only after handling.
            receiveSubpackageResultHandle(b);
            mReMsgList.clear();
            isReceiveSubpackage = false;
        }
    }

    /**
     * Commands not listed here are still acknowledged but produce no event.
     */
    private void receiveSubpackageResultHandle(byte[] bytes) {
        switch (mReCMD) {
            case 36://wifi密码
                BleSendWifiPwdBean bleSendWifiPwdToCamBean = new BleSendWifiPwdBean(HexUtil.bytes2HexStr(bytes));
                BleBean<BleSendWifiPwdBean> setSendwifiToCamBLeBean = new BleBean(0, "BLE_SEND_WIFI_PWD_TO_CAM", bleSendWifiPwdToCamBean);
                EventBus.getDefault().post(setSendwifiToCamBLeBean);
                break;
            case 39://wifi密码
                BleSendWifiPwdBean bleBleSendWifiPwdBean = new BleSendWifiPwdBean(HexUtil.bytes2HexStr(bytes));
                BleBean<BleSendWifiPwdBean> bleSendWifiPwdBeanBleBean = new BleBean(0, "BLE_SEND_WIFI_PWD", bleBleSendWifiPwdBean);
                EventBus.getDefault().post(bleSendWifiPwdBeanBleBean);
                break;
            case -127://分包 多条无效数据
                BleNoSyncBean bleNoSyncBean = new BleNoSyncBean(HexUtil.bytes2HexStr(bytes));
                BleBean<BleNoSyncBean> noSyncBean = new BleBean(0, "BLE_NO_SYNC", bleNoSyncBean);
                EventBus.getDefault().post(noSyncBean);
                break;
            case 41://分包 用户新增同步
                BleSyncNewUserBean bleSyncNewUserBean = new BleSyncNewUserBean(HexUtil.bytes2HexStr(bytes));
                BleBean<BleSyncNewUserBean> syncNewUserBean = new BleBean(0, "BLE_SYNC_NEW_USER", bleSyncNewUserBean);
                EventBus.getDefault().post(syncNewUserBean);
                break;
            case 48://分包 用户同步 锁的数据，密码 比对APP数据
                BleSyncUserBean bleSyncUserBean = new BleSyncUserBean(HexUtil.bytes2HexStr(bytes));
                LogUtil.d("L-WL", "基础蓝牙 接收分包 用户同步: " + mReCMD);
                LogUtil.d("L-WL", "基础蓝牙 接收分包 用户同步: " + bleSyncUserBean.toString());
                mBleModel.diffLockUser(bleSyncUserBean.getCtext(), mLockId);
                break;
            case 1://绑定
                BleStartBindBean bleBean = new BleStartBindBean();
                bleBean.setData(HexUtil.bytes2HexStr(bytes));
                bleBean.setMac(mDeviceMac);
                BleBean<BleStartBindBean> baseConnectBleBean =
                        new BleBean(0, "BLE_BINDING", bleBean);
                EventBus.getDefault().post(baseConnectBleBean);
                break;
            case 52://wifi状态
                // After a reset, the first reply is Wi-Fi status and the second is internet and
                // service status; after that the two alternate.
                if (!mWifiBaCount) {
                    BleGetWifiStatusBean bleGetWifiStatusBean = new BleGetWifiStatusBean(HexUtil.bytes2HexStr(bytes));
                    BleBean<BleGetWifiStatusBean> getWifiStatusBeanBleBean = new BleBean(0, "BLE_GET_WIFI_STATUS", bleGetWifiStatusBean);
                    EventBus.getDefault().post(getWifiStatusBeanBleBean);
                    mWifiBaCount = true;
                } else {
                    mWifiBaCount = false;
                    BleWifiInternetAndServiceStatusBean bleWifiInternetAndServiceStatusBean = new BleWifiInternetAndServiceStatusBean(HexUtil.bytes2HexStr(bytes));
                    BleBean<BleWifiInternetAndServiceStatusBean> wifiInternetAndServiceStatusBeanBleBean = new BleBean(0, "BLE_WIFI_INTERNET_STATUS_AND_SERVICE_STATUS", bleWifiInternetAndServiceStatusBean);
                    EventBus.getDefault().post(wifiInternetAndServiceStatusBeanBleBean);
                }
                break;
            case 57://远程绑定
                BleLockToRemoteBindBean bleLockToRemoteBindBean = new BleLockToRemoteBindBean(mDeviceMac, HexUtil.bytes2HexStr(bytes));
                BleBean<BleLockToRemoteBindBean> removeBindBean = new BleBean(0, "BLE_REMOTE_BIND", bleLockToRemoteBindBean);
                EventBus.getDefault().post(removeBindBean);
                break;
        }
    }


    /**
     * 清空分包相关配置
     */
    private void clearSub() {
        // Leaves isSendSubpackage and mBleVersion alone, so an outgoing multi-packet send survives
        // it.
        isReceiveSubpackage = false;
        mReMsgList.clear();
        mReCMD = null;
        mRePackLen = null;
        mRePackLenInt = 0;
        mReEndPack = null;
        mReHeadByte = null;
        mReEndList.clear();
    }

    /**
     * 启动分包接收
     */
    private void receiveSubHead(String msg) {
        LogUtil.d("L-WL", "基础蓝牙 receiveSubHead:");
        byte[] bytes = HexUtil.hexStr2Bytes(msg);
        // Needs head, command, version and length bytes. Shorter headers are ignored without any
        // state change.
        if (bytes == null || bytes.length < 4) {
            return;
        }
        mReHeadByte = bytes[0];
        mReCMD = bytes[1];
        // Every header's version byte becomes the parser gate; byte 0x01 gives "01".
        mBleVersion = HexUtil.bytes2HexStr(new byte[]{bytes[2]});
        mRePackLen = bytes[3];
        LogUtil.d("L-WL", "基础蓝牙 分包长度:" + Integer.valueOf(HexUtil.byteToHexStr(mRePackLen), 16));
        // Declared payload length in bytes, read unsigned from hex: 0x96 gives 150, not the signed
        // byte value -106.
        mRePackLenInt = Integer.valueOf(HexUtil.byteToHexStr(mRePackLen), 16);
        isReceiveSubpackage = true;
        mReceiveOT.start();
        // The header is written back to the lock unchanged as its acknowledgement, after the
        // receive timer has started.
        send(bytes);
    }

    /**
     * 发送数据
     */
    private void send(byte[] bytes) {
        LogUtil.d("L-WL", "基础蓝牙 发送 send: " + HexUtil.bytes2HexStr(bytes));
        // Every write targets the characteristic found in connect, so send works only after a
        // connect has located it.
        mClient.write(mDeviceMac, mGattService.getUUID(), mSendChar.getUuid(), bytes, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    LogUtil.d("L-WL", "基础蓝牙 发送成功");
                    // During a multi-packet send, the 15 s timer is cancelled only on the second
                    // successful write (sendAbSum goes 1, then 2, then back to 0). Otherwise any
                    // successful write cancels it. Each write result is also posted as
                    // BleSendCmdStatusBean with 1 or 0.
                    if (isSendSubpackage || sendAbSum == 1) {
                        sendAbSum++;
                        if (sendAbSum == 2) {
                            mSendOT2.cancel();
                            sendAbSum = 0;
                        }
                    } else {
                        mSendOT2.cancel();
                    }
                    BleSendCmdStatusBean sendCmdStatusBean = new BleSendCmdStatusBean(1);
                    EventBus.getDefault().post(sendCmdStatusBean);
                } else {
                    LogUtil.d("L-WL", "基础蓝牙 发送失败");
                    BleSendCmdStatusBean sendCmdStatusBean = new BleSendCmdStatusBean(0);
                    EventBus.getDefault().post(sendCmdStatusBean);
                }
            }
        });
    }

    /**
     * 自定义CMD，判断数据是否分包
     */
    private void sendCMD(byte cMD, String message) {
        LogUtil.d("L-WL", "基础蓝牙 sendCMD: " + message);
        // Every command, whether listed or not, goes to connectStatusSend unchanged.
        switch (cMD) {
            case 1:
            case 2:
            case 10:
            case 0:
            case 48:
            case 49:
                connectStatusSend(cMD, message);
                break;
            default:
                connectStatusSend(cMD, message);
        }

    }

    private void connectStatusSend(byte cMD, String message) {
        byte[] msgs = HexUtil.hexStr2Bytes(message);
        // BleSendData.isSingle chooses between one framed packet and the header-plus-chunks
        // exchange. The single frame carries the byte count cast to a byte.
        if (BleSendData.isSingle(msgs)) {
            byte[] pack = BleSendData.dataJoint(true, cMD, (byte) msgs.length, msgs);
            send(pack);
        } else {
            // Multi-packet sending exists only for protocol "01"; under any other version the
            // message is not sent.
            switch (mBleVersion) {
                case "01":
                    sendSubpackage(cMD, msgs);
                    break;
            }
        }
    }

    /**
     * 开始分包发送
     */
    private void startSendSubpackage(List<byte[]> list) {

        // Runs on its own thread, so the 100 ms gaps between chunks do not block the notification
        // callback. A drop of the base link stops it early, and the flag is cleared when the loop
        // ends.
        new Thread(() -> {
            while (list.size() != 0) {
                if (mBaseConnectStatus == BLE_STATUS_DISCONNECT) {
                    break;
                }
                byte[] pack = list.get(0);
                send(pack);
                // Removes the array just sent, matched by identity, which is the head of the list.
                list.remove(pack);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isSendSubpackage = false;
        }
        ).start();
    }

    /**
     * 准备分包内容 启动分包
     */
    private void sendSubpackage(byte cMD, byte[] message) {
        // Order: set the flag, store the chunks, then send the header. The chunks wait until
        // checkHead sees the echo.
        isSendSubpackage = true;
        mSendMsgList.clear();
        mSendMsgList = BleSendData.subPackage(message);
        // Length and checksum are single bytes. The length keeps the low 8 bits, so a 300-byte
        // message announces 44, and the sum wraps: bytes 0xF0 and 0x20 give 0x10.
        byte packLen = (byte) (message.length);
        byte sum = 0;
        for (byte b : message) {
            sum += b;
        }

        LogUtil.d("L-WL", "基础蓝牙 sendSubpackage: ");
        mSendHead = BleSendData.dataJoint(false, cMD, packLen, new byte[]{sum});
        send(mSendHead);
    }

    /**
     * Starts a normal-mode connect only if both statuses are disconnected and no watchdog field is
     * set. With Bluetooth off, it asks to turn it on, and the state listener reconnects afterwards
     * if commands are waiting.
     */
    private void sendCheckConnectStatus() {
        LogUtil.d("L-WL", "蓝牙超时：mConnectOutTime：" + (mConnectOutTime != null));
        if (mClient.isBluetoothOpened()) {
            if (isConnected() == BLE_STATUS_DISCONNECT && mBaseConnectStatus == BLE_STATUS_DISCONNECT
                    && mConnectOutTime == null) {
                connect(SaveUtil.loadBleConnectAddr(), BLE_CONNECT_MODE_NORMAL, SaveUtil.getBleLockId());
            }
        } else {
            mClient.openBluetooth();
        }
    }


    /**
     * Path shared by every queued send. It enqueues the command, then, if the app link is down,
     * restarts the 15 s timer, remembering an open-door command so its timeout posts BLE_OPEN_DOOR
     * with status 2. Finally it tries to bring the link up.
     */
    private void addSendQueue(byte cmd, String str) {
        BleQueueBean bleQueueBean = new BleQueueBean(cmd, str);
        mQueueHelper.setBleQueueBean(bleQueueBean);
        if (mAppConnectStatus != BLE_STATUS_CONNECTED) {
            mSendOT2.cancel();
            mSendOT2.start();
            if (cmd == -128) {
                mSendBean = bleQueueBean;
            }
        }
        sendCheckConnectStatus();
    }

    public void resetWifiBaCount() {
        mWifiBaCount = false;
    }


    /**
     * Sent directly rather than queued, because it is used while tearing the link down.
     */
    private void sendBleDisconnect() {

        sendCMD((byte) -120, "ff");
    }


    /**
     * 发送开始绑定命令 - 带延时
     */
    @SuppressLint("CheckResult")
    public void sendStartBind() {
        // The 3 s reply timer starts now, 4 s before cmd 1 is actually sent, and a BleBindBean(1,
        // "") is posted right after the send.
        mSendOT = mSendOT1;
        mSendOT.start();
        Observable.timer(4, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCMD((byte) 1, "ff");
                        BleBindBean bleBindBean = new BleBindBean(1, "");
                        EventBus.getDefault().post(bleBindBean);
                    }
                });
    }

    /**
     * 发送开始绑定命令-无延时
     */
    public void sendRealStartBind() {
        sendCMD((byte) 1, "ff");
    }

    /**
     * 发送绑定用户信息
     */
    public void sendBingingUserMsg(String str, Long lockId) {
        // Stores the lock id for the later verification and uploads before cmd 2 goes out.
        mLockId = lockId;
        mSendOT = mSendOT1;
        mSendOT.start();
        sendCMD((byte) 2, str);
    }

    /**
     * 用户验证
     */
    private void sendLockUserVerification(String str) {
        // This and the other direct sends skip the queue, which drains only once the app status is
        // CONNECTED; verification and user sync run before that point.
        mSendOT = mSendOT1;
        mSendOT.start();
        sendCMD((byte) 0, str);
    }

    /**
     * 用户数量同步
     */
    private void sendUserNum() {
        mSendOT = mSendOT1;
        mSendOT.start();
        sendCMD((byte) 48, "01");
    }

    /**
     * 同步用户
     */
    private void sendSyncUser(String str) {
        mSendOT = mSendOT1;
        mSendOT.start();
        sendCMD((byte) 49, str);
    }

    /**
     * app输入锁内超级密码
     */
    public void sendSuperPwd(String str) {
        mSendOT = mSendOT1;
        mSendOT.start();
        sendCMD((byte) 10, str);
    }

    /**
     * 请求版本信息
     */
    public void sendBleVersion() {
        mSendOT = mSendOT1;
        mSendOT.start();
        sendCMD((byte) 38, "FF");
    }

    /**
     * Queued sends from here on wait for an app-level connection and are spaced out by the polling
     * loop. The hex argument becomes the payload unchanged.
     */
    public void sendNetworking(String hexStr) {
        addSendQueue((byte) 8, hexStr);
        LogUtil.d("L-WL", "蓝牙 组网：" + mQueueHelper.toString());
    }

    public void sendOpenDoor(String hexStr) {
        addSendQueue((byte) -128, hexStr);
    }

    public void sendVoiceVolume(String hexStr) {
        addSendQueue((byte) 16, hexStr);
    }

    public void sendDoorbellVolume(String hexStr) {
        addSendQueue((byte) 17, hexStr);
    }

    public void sendOpenDoorMode(String hexStr) {
        addSendQueue((byte) 24, hexStr);
    }

    public void sendCloseDoor(String hexStr) {
        addSendQueue((byte) 18, hexStr);
    }

    public void sendUpLock(String hexStr) {
        addSendQueue((byte) 25, hexStr);
    }

    public void sendPwdDoor(String hexStr) {
        addSendQueue((byte) 19, hexStr);
    }

    public void sendIdCardDoor(String hexStr) {
        addSendQueue((byte) 20, hexStr);
    }

    public void sendElectronicLocked(String hexStr) {
        addSendQueue((byte) 21, hexStr);
    }

    public void sendKeyCheck(String hexStr) {
        addSendQueue((byte) 35, hexStr);
    }

    /**
     * Fixed payloads such as "00" and "01" each go out as a single byte.
     */
    public void sendSyncSum() {
        addSendQueue((byte) -125, "00");
    }

    public void sendNoSync() {
        addSendQueue((byte) -127, "01");
    }


    public void sendAddUser(String hexStr) {
        addSendQueue((byte) 3, hexStr);
    }


    public void sendUserInfo(String hexStr) {
        addSendQueue((byte) 23, hexStr);
    }


    public void sendDeleteUser(String hexStr) {
        addSendQueue((byte) 4, hexStr);
    }

    public void sendupdateOpenConfine(String hexStr) {
        addSendQueue((byte) 7, hexStr);
    }

    public void sendUpdateGroup(String hexStr) {
        addSendQueue((byte) 32, hexStr);
    }

    public void sendGetFinger(String hexStr) {
        addSendQueue((byte) 22, hexStr);
    }

    public void sendDelFinger(String hexStr) {
        addSendQueue((byte) 6, hexStr);
    }

    public void sendAddFinger(String hexStr) {
        addSendQueue((byte) 5, hexStr);
    }

    /**
     * Sent at once as cmd 0x35 (53), skipping the queue and its wait for an app-level connection.
     */
    public void sendCancelAddFinger(String hexStr) {
        LogUtil.d("L-WL", "取消录入指纹：" + hexStr);
        sendCMD((byte) 0X35, hexStr);
    }

    public void sendDelLockPwd(String hexStr) {
        addSendQueue((byte) 12, hexStr);
    }

    public void sendAddLockPwd(String hexStr) {
        addSendQueue((byte) 11, hexStr);
    }

    public void sendAddCard(String hexStr) {
        addSendQueue((byte) 13, hexStr);
    }

    public void sendDelCard(String hexStr) {
        addSendQueue((byte) 14, hexStr);
    }

    public void sendNewUseTime(String hexStr) {
        addSendQueue((byte) 34, hexStr);
    }


    /**
     * Sets mLockId and hands verification to BleModel. The cmd 0 frame is sent only if BleModel
     * calls verificationResult while the base link is up.
     */
    public void lockUserVerification(long lockId) {
        mLockId = lockId;
        mBleModel.lockUserVerification(lockId);
    }

    public void sendWifiPwd(String hexStr) {
        addSendQueue((byte) 39, hexStr);
    }

    public void sendWifiPwdToCam(String hexStr) {
        addSendQueue((byte) 36, hexStr);
    }

    public void sendSyncSetting(String hexStr) {
        addSendQueue((byte) 40, hexStr);
    }


    public void sendSyncNewUser(String hexStr) {
        addSendQueue((byte) 41, hexStr);
    }

    public void sendGetWifiStatus() {
        addSendQueue((byte) 52, "00");
    }

    public void sendWifiDisconnect() {
        addSendQueue((byte) 50, "00");
    }

    public void sendRemoteBind(String hexStr) {
        addSendQueue((byte) 57, hexStr);
    }

    /**
     * faHandleResult has no branch for cmd 71, so no result event follows this command.
     */
    public void sendRemoteBindDisconnect(String hexStr) {
        addSendQueue((byte) 71, hexStr);
    }

    public void sendDelController(String hexStr){
        addSendQueue((byte) 67, hexStr);
    }

    public void sendDelMagnet(String hexStr){
        addSendQueue((byte) 82, hexStr);
    }

    public void sendInstallOption(String hexStr) {
        addSendQueue((byte) 72, hexStr);
    }

    public void sendSetInstallOption(String hexStr) {
        addSendQueue((byte) 73, hexStr);
    }

    public void sendCloseLock() {
        addSendQueue((byte) -124, "01");
    }

    public void sendPositionCorrection() {
        addSendQueue((byte) 74, "01");
    }

    /**
     * Also queued automatically after a cmd 38 reply. The cmd 42 answer is posted and uploaded as
     * the lock version.
     */
    public void sendBackLockVersion() {
        addSendQueue((byte) 42, "00");
    }

    public void sendVideo(String hexStr) {
        addSendQueue((byte) 75, hexStr);
    }

    public void sendLockTurnsCheck(String hexStr) {
        addSendQueue((byte) 79, hexStr);
    }

    /**
     * Reset and default-setting requests carry a one-byte "00" payload; their answers come back as
     * cmds 76 and 77.
     */
    public void sendReset(){
        addSendQueue((byte) 76, "00");
    }

    public void sendGetDefaultSetting(){
        addSendQueue((byte) 77, "00");
    }

    public  void sendReconnection(String hexStr){
        addSendQueue((byte) 44, hexStr);
    }

    public void sendInsuranceDetect(String hexStr){
        addSendQueue((byte) 65, hexStr);
    }
}
