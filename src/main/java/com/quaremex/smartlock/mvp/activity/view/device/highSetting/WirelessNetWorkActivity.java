/*
 * Drives a lock's Wi-Fi setup screen. initArgs reads the lock's details from the launch Bundle.
 * initWidget builds the presenter, registers a Wi-Fi state receiver and loads images, and initData
 * then runs ininWifi. ininWifi branches on mHasGateway: without a gateway it checks location,
 * phone Wi-Fi and the current SSID, and with one it shows a status panel filled by presenter
 * callbacks. Four panels (edit, connecting, connected, failed) are swapped by visibility, and the
 * callbacks return early unless the expected panel is showing. mHasGateway and mReturnMain decide
 * what back and finish actions lead to.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.eventBean.RefreshLockControlBean;
import com.quaremex.smartlock.bean.eventBean.WifiStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.WirelessNetWorkContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.WirelessNetWorkPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.receiver.WifiStateReceiver;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.ralnolor.common.utils.WifiUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无线网络配置
 */
@BindEventBus
public class WirelessNetWorkActivity extends BaseMvpActivity<WirelessNetWorkPresenter> implements WirelessNetWorkContract.View {

    /**
     * Bundle keys for show(); initArgs reads lock id, return mode, kind, gateway flag, picture
     * path and hardware revision from them.
     */
    public static final String BUNDLE_LOCKID = "BUNDLE_LOCKID";
    public static final String BUNDLE_RETURN = "BUNDLE_RETURN";
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    public static final String BUNDLE_HAS_GATEWAY = "BUNDLE_HAS_GATEWAY";
    public static final String BUNDLE_PIC_URL = "BUNDLE_PIC_URL";
    public static final String BUNDLE_HARDWARE_REVISION = "BUNDLE_HARDWARE_REVISION";
    public static final String BUNDLE_IS_MERGE = "BUNDLE_IS_MERGE";

    @BindView(R.id.im_wifi_fail_lock)
    ImageView mImWifiFailLock;
    @BindView(R.id.im_connected_lock)
    ImageView mImConnectedLock;
    @BindView(R.id.im_connect_lock)
    ImageView mImConnectLock;
    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;
    @BindView(R.id.tv_service_status)
    TextView mTvServiceStatus;
    @BindView(R.id.tv_wifi_status)
    TextView mTvWifiStatus;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.et_wifi_name)
    EditText mEtWifiName;
    @BindView(R.id.btn_video_reconnection)
    Button mBtnVideoReconnection;
    @BindView(R.id.iv_video_loading)
    ImageView mIvVideoLoading;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_wifi_status_loading)
    ImageView mIvWifiStatusLoading;
    @BindView(R.id.iv_service_loading)
    ImageView mIvServiceLoading;
    @BindView(R.id.iv_wifi_name_loading)
    ImageView mIvWifiNameLoading;
    @BindView(R.id.rl_wifi_connected)
    RelativeLayout mRlWifiConnected;
    @BindView(R.id.im_connect_loading)
    ImageView mImConnectLoading;
    @BindView(R.id.tv_connection_status)
    TextView mTvConnectionStatus;
    @BindView(R.id.rl_connect_loading)
    RelativeLayout mRlConnectLoading;
    @BindView(R.id.iv_wifi_refresh)
    ImageView mIvWifiRefresh;
    @BindView(R.id.et_wifi_pwd)
    EditText mEtWifiPwd;
    @BindView(R.id.cb_merge_wifi)
    CheckBox mCbMergeWifi;
    @BindView(R.id.ll_merge_wifi)
    LinearLayout mLlMergeWifi;
    @BindView(R.id.tv_wifi_fail)
    TextView mTvWifiFail;
    @BindView(R.id.rl_wifi_fail)
    RelativeLayout mRlWifiFail;
    @BindView(R.id.ll_edit)
    RelativeLayout mLlEdit;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.btn_wifi_connect)
    Button mBtnWifiConnect;
    @BindView(R.id.btn_wifi_disconnect)
    TextView mBtnWifiDisconnect;
    @BindView(R.id.btn_wifi_reconnection)
    Button mBtnWifiReconnection;
    @BindView(R.id.tv_5g)
    TextView mTv5g;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.ll_wifi_select)
    LinearLayout mLlWifiSelect;


    @BindView(R.id.ll_contact_status)
    RelativeLayout mLlContactStatus;
    @BindView(R.id.tv_not_connect)
    TextView mTvNotConnect;

    private String mKinds;//锁的kind
    private long mLockId;//lockId
    private int mReturnMain;//是否返回主页
    private String mPicUrl;//图片地址
    /**
     * Passed to the presenter only on the camera-kind path of wifiConnect, together with mPort.
     */
    private Integer mIp;//IP 地址
    private Short mPort;//端口
    private int mHasGateway;//是否有网关
    private String mHardwareRevision;//硬件版本号
    /**
     * Kept in step with mCbMergeWifi's checked state by the listener set in initWidget.
     */
    private boolean isMergeWifi;
    /**
     * Holds the 3-second timer started in onShowWifiConnectedSuccess, so onDestroy can dispose it
     * before its navigation runs on a destroyed screen.
     */
    private Disposable mSuccDisp;
    private int mWifiStatus;
    /**
     * Saved SSIDs loaded once in initArgs; ininWifi treats the phone's current network as 2.4 GHz
     * only when its SSID is in this set.
     */
    private Set<String> mWifiList;

    EasyPopup m5GPopup;
    EasyPopup m5GWifiPopup;
    EasyPopup mWifiNoConnectPopup;

    /**
     * Request code for the location settings screen opened from openGPSSEtting.
     */
    private int GPS_REQUEST_CODE = 1;
    /**
     * Values for mReturnMain; any value other than RETURN_BACK sends the user to MainActivity2 on
     * back or after failure.
     */
    public static final int RETURN_MAIN = 0;
    public static final int RETURN_BACK = 1;
    /**
     * Values for mHasGateway, which picks the status panel (HAS_GATEWAY) or the edit panel
     * (NO_GATEWAY) and is passed on to ininWifi.
     */
    public static final int NO_GATEWAY = 0;
    public static final int HAS_GATEWAY = 1;
    /**
     * Registered at most once by initWifiState and unregistered in onDestroy.
     */
    private WifiStateReceiver mWifiStateReceiver;


    //当前连接的无线网络是否为 2.4G
    private boolean mHave24G = false;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wireless_network;
    }


    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WirelessNetWorkActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Missing keys fall back to Bundle defaults: 0 for lock id, and 0 for return mode and gateway
     * flag, which means RETURN_MAIN and NO_GATEWAY. mKinds must be present, because initWifiStatus
     * and onRefreshInternetAndServiceStatus call equals on it.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(BUNDLE_LOCKID);
        mReturnMain = bundle.getInt(BUNDLE_RETURN);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mHasGateway = bundle.getInt(BUNDLE_HAS_GATEWAY);
        mPicUrl = bundle.getString(BUNDLE_PIC_URL);
        mHardwareRevision = bundle.getString(BUNDLE_HARDWARE_REVISION);
        // Read once per launch, so SSIDs saved later are not seen until the activity restarts.
        mWifiList = SaveUtil.getWifiList();

        LogUtil.d("L-WL", "WirelessNetWorkActivity mHasGateway:" + mHasGateway);

        return true;
    }

    /**
     * onReconnection(1) can run this again. The receiver guard in initWifiState prevents a second
     * registration, but the presenter is rebuilt each time.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();

        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        // Built before any other call here uses mPresenter; initData attaches the view afterwards.
        mPresenter = new WirelessNetWorkPresenter(this, mLockId, mKinds, mHardwareRevision);

        initWifiState();

        initZ1pro();


        // Makes the password field editable and focused so the keyboard can target it right away.
        mEtWifiPwd.setEnabled(true);
        mEtWifiPwd.setFocusable(true);
        mEtWifiPwd.setFocusableInTouchMode(true);
        mEtWifiPwd.requestFocus();
        RequestOptions options = new RequestOptions();
        // Lock picture is decoded at 70 dp square with center crop; dipToPx returns a float, and
        // the cast truncates it to whole pixels.
        options.override((int) Ui.dipToPx(getResources(), 70), (int) Ui.dipToPx(getResources(), 70))
                .centerCrop();
        // URL is the saved picture domain followed by mPicUrl; the same picture goes into the
        // success and the failure panels.
        Glide.with(this).load(SaveUtil.getPictureDomain() + mPicUrl).apply(options).into(mImConnectedLock);
        Glide.with(this).load(SaveUtil.getPictureDomain() + mPicUrl).apply(options).into(mImWifiFailLock);
        //按渠道设置刷新图标
        mIvWifiRefresh.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_wifi_refresh : R.drawable.ug_ic_wifi_refresh);

        mCbMergeWifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isMergeWifi = isChecked;
        });

        // Runs after the views and presenter are ready, because it swaps panels and loads spinner
        // GIFs into bound views.
        initWifiStatus();


    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Reached from onInitData, onShowWifiEdit, onDelPWDSuccess and the Wi-Fi-enabled event, so it
     * must tolerate repeated calls.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // Reset before ininWifi because ininWifi only ever sets this flag true. Without the reset,
        // a previous 2.4 GHz match would survive a switch to another network.
        mHave24G = false;
        ininWifi(mHasGateway);
    }

    private void getIpAndPort() {
    }

    private void initWifiState() {
        // Stops a second registration when initWidget re-runs, which would otherwise leave a
        // receiver that onDestroy never unregisters.
        if (mWifiStateReceiver != null) return;
        mWifiStateReceiver = new WifiStateReceiver();
        registerReceiver(mWifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }


    /**
     * Shows loading and then either queries the phone side (NO_GATEWAY) or resets the status panel
     * and asks the presenter for gateway status (any other flag).
     */
    private void ininWifi(int flag) {
        showLoading();
        if (flag == NO_GATEWAY) {
            // Location must be on before anything else is checked; otherwise the settings dialog
            // is offered and the loading popup is left for the next run.
            if (checkGpsIsOpen()) {
                if (WifiUtil.isOpen(this)) {
                    int connectStatus = WifiUtil.getConnectStatus(this);
                    // Any connect status other than 1 counts as not connected; the popup hides the
                    // loading indicator and the method stops before asking the presenter.
                    if (connectStatus != 1) {
                        showWifiNoConnectP();
                        return;
                    }
                    mPresenter.initWifi(0);
                    // Example: if the phone is on "HomeNet" and "HomeNet" is in mWifiList,
                    // mHave24G becomes true and the 5 GHz hint is hidden. Otherwise the hint
                    // shows, and the connect button first raises show5GWifiPopup.
                    for (String wifi : mWifiList) {
                        if (wifi.equals(WifiUtil.getPhoneConnectedSSID(this))) {
                            mHave24G = true;
                        }
                    }

                    if (mHave24G) {
                        mTv5g.setVisibility(View.GONE);
                    } else {
                        mTv5g.setVisibility(View.VISIBLE);
                    }

                } else {
                    // The rest of this flow resumes through onEventMsg when Wi-Fi reports enabled.
                    WifiUtil.openWifi(this);
                }
            } else {
                openGPSSEtting();
            }
        } else {
            // Clears the old values and shows all four spinners until
            // onRefreshInternetAndServiceStatus and onShowWifiName fill in the new ones.
            mTvWifiStatus.setText("");
            mTvServiceStatus.setText("");
            mTvVideo.setText("");
            mTvWifiName.setText("");
            mIvWifiStatusLoading.setVisibility(View.VISIBLE);
            mIvServiceLoading.setVisibility(View.VISIBLE);
            mIvVideoLoading.setVisibility(View.VISIBLE);
            mIvWifiNameLoading.setVisibility(View.VISIBLE);
            mPresenter.initWifi(1);
        }


    }

    @SuppressLint("CheckResult")
    private void initWifiStatus() {
        // Only switches to the status panel. It never switches back, so callers leaving gateway
        // mode, such as onDelPWDSuccess, restore the edit panel themselves.
        if (mHasGateway == HAS_GATEWAY) {
            mLlContactStatus.setVisibility(View.VISIBLE);
            mLlEdit.setVisibility(View.GONE);
        }

        // The video row appears only for kind "010D" with a non-null revision for which
        // VersionComparedUtil.comparison against "4.0" returns true. It is never hidden again
        // here.
        if (mKinds.equals("010D") && mHardwareRevision != null && VersionComparedUtil.comparison(mHardwareRevision, "4.0")) {
            mRlVideo.setVisibility(View.VISIBLE);
        }

        RequestOptions options = new RequestOptions();
        // Caches the spinner GIF fully on disk, since the same resource is loaded into four views
        // and again on every call.
        options.fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(options).into(mIvWifiStatusLoading);
        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(options).into(mIvServiceLoading);
        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(options).into(mIvWifiNameLoading);
        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(options).into(mIvVideoLoading);

    }


    @OnClick({R.id.btn_wifi_connect, R.id.btn_wifi_reconnection, R.id.btn_wifi_disconnect,
            R.id.btn_wifi_fail, R.id.fl_back, R.id.btn_video_reconnection, R.id.iv_down, R.id.iv_wifi_refresh})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fl_back:
                hideInput();
                // Same routing as onBackPressed, with the keyboard hidden first.
                if (mReturnMain != RETURN_BACK) {
                    SaveUtil.saveAddStatue(true);
                    MainActivity2.show(this);
                } else {
                    if (mLlEdit.getVisibility() == View.VISIBLE || mLlContactStatus.getVisibility() == View.VISIBLE) {
                        finish();
                    } else {
                        onShowWifiEdit();
                    }
                }
                break;

            case R.id.iv_down:
                hideInput();
                break;
            //连接无线网络
            case R.id.btn_wifi_connect:
                hideInput();
                // Without a 2.4 GHz match the user must confirm in the popup, whose continue
                // button calls wifiConnect.
                if (!mHave24G) {
                    show5GWifiPopup();
                    return;
                }
                getIpAndPort();
                wifiConnect();
                break;

            //断开无线网络
            case R.id.btn_wifi_disconnect:
                hideInput();
                // The presenter performs the disconnect, and the screen changes arrive through its
                // view callbacks.
                mPresenter.disconnect();
                break;

            //连接失败后返回
            case R.id.btn_wifi_fail:
                // RETURN_BACK returns to the edit panel to retry; any other mode marks the add
                // status and opens the main screen.
                if (mReturnMain == RETURN_BACK) {
                    onShowWifiEdit();
                } else {
                    SaveUtil.saveAddStatue(true);
                    MainActivity2.show(this);
                }
                break;

            //服务器重连
            case R.id.btn_wifi_reconnection:
                // Argument 0 asks for a server reconnection and 1 for a camera server
                // reconnection. Only the latter leads onReconnection to rebuild the widgets.
                mPresenter.reconnection(0);
                break;

            //cam服务器重连
            case R.id.btn_video_reconnection:
                mPresenter.reconnection(1);
                break;


            case R.id.iv_wifi_refresh:
                showLoading();
                // Waits 2 s, then re-checks on the main thread. ininWifi shows loading again, and
                // the hideLoading right after dismisses it as soon as ininWifi returns, even while
                // presenter work is still pending.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ininWifi(mHasGateway);

                                hideLoading();

                            }
                        });

                break;

        }
    }


    @SuppressLint("CheckResult")
    private void show5GWifiPopup() {
        // Uses the shared two-button layout with its input field hidden. The left button opens the
        // system Wi-Fi picker and the right one proceeds with the current network.
        m5GWifiPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((contentV, popup) -> {
                    TextView tv_hint = contentV.findViewById(R.id.tv_hint);
                    Button btn_cancel = contentV.findViewById(R.id.btn_cancel);
                    Button btn_confirm = contentV.findViewById(R.id.btn_confirm);
                    EditText et_admin_pwd = contentV.findViewById(R.id.et_admin_pwd);

                    tv_hint.setText("当前连接的 5 GHz Wi-Fi 可能导致添加设备失败，建议切换成 2.4 GHz Wi-Fi\n是否继续？");
                    btn_cancel.setText("切换 Wi-Fi");
                    btn_confirm.setText("继续");
                    et_admin_pwd.setVisibility(View.GONE);
                    btn_cancel.setBackgroundColor(getResources().getColor(R.color.textGray, null));
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.bg_main_top, null));

                    btn_cancel.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                        startActivity(intent);
                        popup.dismiss();
                    });


                    btn_confirm.setOnClickListener(v -> {
                        getIpAndPort();
                        wifiConnect();
                        popup.dismiss();
                    });


                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Centered on the root layout, at 300 by 160 dp with a dimmed background.
        m5GWifiPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    /**
     * Empty password is allowed and sent as is; only an empty SSID stops the flow, with a toast
     * and no panel change.
     */
    private void wifiConnect() {
        String pwd = mEtWifiPwd.getText().toString();
        String SSID = mEtWifiName.getText().toString();
        if (TextUtils.isEmpty(SSID)) {
            ToastUtil.showLayoutToast(WirelessNetWorkActivity.this, "请选择一个无线网络或输入一个无线网络！");
            return;
        }

        // The connecting panel must be visible before sending, because onShowWifiConnectedSuccess
        // and onShowConnectFail ignore results while it is hidden.
        onShowConnectLoading();
        // A kind for which onHaveCam returns 1 uses the overload that also carries mIp and mPort.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {
            mPresenter.sendWifiPwd(mLockId, SSID, pwd, mIp, mPort);
        } else {
            mPresenter.sendWifiPwd(mLockId, SSID, pwd);
        }

    }


    @Override
    public void onBackPressed() {
        // From the connecting, connected or failed panel, RETURN_BACK goes back to the edit panel.
        // From the edit or status panel it finishes; super is not called, so the system default
        // never runs.
        if (mReturnMain != RETURN_BACK) {
            SaveUtil.saveAddStatue(true);
            MainActivity2.show(this);
        } else {
            if (mLlEdit.getVisibility() == View.VISIBLE || mLlContactStatus.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                onShowWifiEdit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the BLE manager's Wi-Fi counter, then stops the pending success timer.
        BleManager.getManager().resetWifiBaCount();
        if (mSuccDisp != null) mSuccDisp.dispose();

        // Assumes initWidget registered the receiver earlier; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(mWifiStateReceiver);

    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(WirelessNetWorkActivity.this, msg);
    }

    @Override
    public void showLoading() {
        // Reuses the existing loading popup and skips it if already showing. When none exists yet,
        // initLoading is called instead of showing one directly.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else
            initLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The status argument is ignored; every call reruns the full initData path.
     */
    @Override
    public void onInitData(int status) {
        initData();
    }

    @Override
    public void loadWifiList(List<ScanResult> list) {
        // The scan results are not used here; only the loading popup is dismissed, posted to the
        // UI thread because the callback may arrive off it.
        runOnUiThread(() -> {
            hideLoading();
        });

    }


    @Override
    public void onShowWifiName(String SSID) {
        // Stops the name spinner that the gateway branch of ininWifi started.
        LogUtil.d("L-WL", "蓝牙接收 wifi 名字：" + SSID);
        mIvWifiNameLoading.setVisibility(View.GONE);
        mTvWifiName.setText(SSID);
        hideLoading();
    }

    @Override
    public void onWifiPwdSetFail(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onShowWifiConnectedSuccess() {
        // Only accepts success while the connecting panel is showing, so a late or duplicate
        // report after failure or leaving the flow is dropped.
        if (mRlConnectLoading.getVisibility() != View.VISIBLE) return;
        mHasGateway = HAS_GATEWAY;
        mRlConnectLoading.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.GONE);
        mLlMergeWifi.setVisibility(View.GONE);
        mRlWifiConnected.setVisibility(View.VISIBLE);
        // Tells other screens to refresh lock controls now that the lock is online.
        EventBus.getDefault().post(new RefreshLockControlBean());
        // The timer emits on RxJava's computation scheduler, which is why view work in the else
        // branch is posted with runOnUiThread.
        mSuccDisp = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    // mReturnMain 0 means RETURN_MAIN, which goes to the main screen and closes
                    // this one.
                    if (mReturnMain == 0) {
                        SaveUtil.saveAddStatue(true);
                        MainActivity2.show(this);
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With mHasGateway at 1, onShowWifiEdit shows the edit panel, and
                                // its call to initWifiStatus then swaps in the status panel, so
                                // the user ends on the status view.
                                mHasGateway = 1;
                                onShowWifiEdit();
                            }
                        });

                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void onShowConnectLoading() {
        // Hides the other three panels first so that only the connecting panel remains visible.
        mRlWifiConnected.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.GONE);
        mRlConnectLoading.setVisibility(View.VISIBLE);
        mTvConnectionStatus.setText("正在连接无线网络");
        RequestOptions options = new RequestOptions();
        // 260 dp square for the animated connecting GIF; the lock picture below it uses the same
        // 70 dp size as the other panels.
        options.override((int) Ui.dipToPx(getResources(), 260), (int) Ui.dipToPx(getResources(), 260))
                .centerCrop();
        Glide.with(this).asGif().load(R.drawable.gif_wifi_loading).apply(options).into(mImConnectLoading);
        RequestOptions options2 = new RequestOptions();
        options2.override((int) Ui.dipToPx(getResources(), 70), (int) Ui.dipToPx(getResources(), 70))
                .centerCrop();
        Glide.with(this).load(SaveUtil.getPictureDomain() + mPicUrl).apply(options2).into(mImConnectLock);
        LogUtil.d("L-WL", "wifi连接锁图片：" + SaveUtil.getPictureDomain() + mPicUrl);
    }

    @Override
    public void onShowConnectFail(String errorMsg) {
        // Same visibility guard as the success callback, so only one of the two outcomes can take
        // effect per attempt.
        if (mRlConnectLoading.getVisibility() != View.VISIBLE) return;
        LogUtil.d("L-WL", "onShowConnectFail: " + errorMsg);
        mRlConnectLoading.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.GONE);
        mRlWifiConnected.setVisibility(View.GONE);
        mLlMergeWifi.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.VISIBLE);
        mTvWifiFail.setText(errorMsg);
        // Exact text match: only the message reporting Wi-Fi joined but server unreachable marks a
        // gateway, so a later return to edit shows the status panel. Any other text resets to
        // NO_GATEWAY. errorMsg must be non-null.
        if (errorMsg.equals("无线网络连接成功，服务器连接失败，请检测网络！")) {
            mHasGateway = HAS_GATEWAY;
        } else
            mHasGateway = NO_GATEWAY;

    }

    @Override
    public void onShowWifiEdit() {
        mRlWifiConnected.setVisibility(View.GONE);
        mRlConnectLoading.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.VISIBLE);
        mEtWifiPwd.setText("");
        // Applied after the edit panel is made visible, so a gateway lock is switched on to the
        // status panel.
        initWifiStatus();
        mPresenter.initWifi(0);
        BleManager.getManager().resetWifiBaCount();
        initData();
    }

    @Override
    public void onChangeConnectionStatus() {
        // Second phase of the connecting panel, shown while the connecting panel stays visible.
        mTvConnectionStatus.setText("正在连接服务器");
    }


    @Override
    public void onRefreshInternetAndServiceStatus(int wifiStatus, int serviceStatus, int cameraStatus) {
        // Ignored unless the status panel is showing, so reports arriving in edit mode change
        // nothing.
        if (mLlContactStatus.getVisibility() != View.VISIBLE) return;
        mTvWifiStatus.setVisibility(View.VISIBLE);
        mTvServiceStatus.setVisibility(View.VISIBLE);

        // Each value equal to 1 means connected and anything else not connected. For example (1,
        // 0, 1) gives black connected text for Wi-Fi and camera and red not-connected text for the
        // server.
        mTvWifiStatus.setText(wifiStatus == 1 ? "已连接" : "未连接");
        mTvServiceStatus.setText(serviceStatus == 1 ? "已连接" : "未连接");
        // Set even when the video row is hidden, so it is already filled if the row later appears.
        mTvVideo.setText(cameraStatus == 1 ? "已连接" : "未连接");

        if (mKinds.equals("010D") && mHardwareRevision != null) {
            VersionComparedUtil.comparison(mHardwareRevision, "4.0");
        }
        mTvWifiStatus.setTextColor(wifiStatus == 1 ? getColor(R.color.black) : getColor(R.color.red_400));
        mTvServiceStatus.setTextColor(serviceStatus == 1 ? getColor(R.color.black) : getColor(R.color.red_400));
        mTvVideo.setTextColor(cameraStatus == 1 ? getColor(R.color.black) : getColor(R.color.red_400));
        // The name spinner is left alone here, because onShowWifiName clears it.
        mIvWifiStatusLoading.setVisibility(View.GONE);
        mIvServiceLoading.setVisibility(View.GONE);
        mIvVideoLoading.setVisibility(View.GONE);

    }

    @Override
    public void onDelPWDSuccess() {
        // Back to no-gateway mode, with the edit panel restored by hand since initWifiStatus only
        // ever hides it.
        mHasGateway = NO_GATEWAY;
        mLlEdit.setVisibility(View.VISIBLE);
        mLlContactStatus.setVisibility(View.GONE);
        initWifiStatus();
        mEtWifiPwd.setText("");
        initData();
        // Posts the same refresh event as a successful connect, so other screens see the lock's
        // changed state.
        EventBus.getDefault().post(new RefreshLockControlBean());

    }

    @Override
    public void onSetSSID(String ssid, boolean isForbit5GWifi) {
        hideLoading();
        // "<unknown ssid>" is the placeholder Android's WifiManager reports when the SSID cannot
        // be read. The presenter is asked again and the name field is left unchanged.
        if (ssid.equals(("<unknown ssid>"))) {
            mPresenter.initWifi(mHasGateway);
            return;
        }
        LogUtil.d("L-WL", "onSetSSID:" + ssid);
        // isForbit5GWifi does not change the outcome: either way the no-connection hint is hidden
        // and the SSID fills the name field.
        if (isForbit5GWifi) {
            mTvNotConnect.setVisibility(View.GONE);
            mEtWifiName.setText(ssid);
            return;
        } else {
            mTvNotConnect.setVisibility(View.GONE);
            mEtWifiName.setText(ssid);
        }
    }

    @Override
    public void onNoConnectHint() {
        // Hidden again by onSetSSID once a usable SSID arrives.
        mTvNotConnect.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReconnection(int status) {
        // Only status 1, the camera server reconnect, rebuilds the widgets; other statuses change
        // nothing on screen.
        if (status == 1) {
            //摄像机服务器重连后重新初始化界面
            initWidget();
        }
    }

    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location alone still leads ininWifi to the
        // settings dialog.
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    private void openGPSSEtting() {
        // Checks again so a repeat call while location is already on only shows a toast.
        if (checkGpsIsOpen()) {
            Toast.makeText(WirelessNetWorkActivity.this, "定位服务已打开", Toast.LENGTH_SHORT).show();
        } else {
            // Not cancelable, so the user must choose a button. Returning from settings is not
            // handled in onActivityResult; the next ininWifi run repeats the check.
            new AlertDialog.Builder(this)
                    .setTitle("定位服务")
                    .setMessage("无线网络需要打开定位服务！")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(WirelessNetWorkActivity.this, "close", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("跳转打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);

                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("CheckResult")
    private void showWifiNoConnectP() {
        // Keeps a second copy from stacking when ininWifi runs again while this popup is still
        // open.
        if (mWifiNoConnectPopup != null && mWifiNoConnectPopup.isShowing()) {
            return;
        }
        // Dismisses the loading popup that ininWifi showed, because the flow stops here.
        hideLoading();

        mWifiNoConnectPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((contentV, popup) -> {
                    TextView tv_hint = contentV.findViewById(R.id.tv_hint);
                    Button btn_cancel = contentV.findViewById(R.id.btn_cancel);
                    Button btn_confirm = contentV.findViewById(R.id.btn_confirm);
                    EditText et_admin_pwd = contentV.findViewById(R.id.et_admin_pwd);

                    tv_hint.setText("手机无线网络未连接，请连接！");
                    et_admin_pwd.setVisibility(View.GONE);
                    btn_cancel.setBackgroundColor(getResources().getColor(R.color.textGray, null));
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.bg_main_top, null));
                    btn_confirm.setText("去设置");

                    btn_cancel.setOnClickListener(v -> {
                        popup.dismiss();
                    });


                    btn_confirm.setOnClickListener(v -> {
                        LogUtil.d(TAG, "点击了确认-----------");
                        // The popup is dismissed at once, and the Wi-Fi picker opens 50 ms later
                        // on the main thread.
                        Observable.timer(50, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    Intent intent = new Intent();
                                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                                    startActivity(intent);
                                });

                        popup.dismiss();
                    });


                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        mWifiNoConnectPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }


    @SuppressLint("CheckResult")
    private void showNotSupportPop() {
        // Same layout and button wiring as showWifiNoConnectP, with a hint that the lock cannot
        // use 5 GHz networks and a confirm that opens the Wi-Fi picker.
        m5GPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((contentV, popup) -> {
                    TextView tv_hint = contentV.findViewById(R.id.tv_hint);
                    Button btn_cancel = contentV.findViewById(R.id.btn_cancel);
                    Button btn_confirm = contentV.findViewById(R.id.btn_confirm);
                    EditText et_admin_pwd = contentV.findViewById(R.id.et_admin_pwd);

                    tv_hint.setText("门锁不支持 5G 无线网络，请切换无线网络后重试!");
                    et_admin_pwd.setVisibility(View.GONE);
                    btn_cancel.setBackgroundColor(getResources().getColor(R.color.textGray, null));
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.bg_main_top, null));
                    btn_confirm.setText("去设置");

                    btn_cancel.setOnClickListener(v -> {
                        popup.dismiss();
                    });


                    btn_confirm.setOnClickListener(v -> {
                        LogUtil.d(TAG, "点击了确认-----------");
                        Observable.timer(50, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    Intent intent = new Intent();
                                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                                    startActivity(intent);
                                });

                        popup.dismiss();
                    });


                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        m5GPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        // Accepts any event object on the main thread but reacts only to WifiStateBean. This is
        // how the flow resumes once Wi-Fi reports enabled, for example after ininWifi turned it
        // on.
        if (o instanceof WifiStateBean) {
            WifiStateBean bean = (WifiStateBean) o;
            int state = bean.getState();
            if (state == WifiManager.WIFI_STATE_ENABLED) {
                // Other Wi-Fi states, including disabled, leave the screen as it is.
                initData();
            }
        }
    }

    private void initZ1pro() {
    }

}
