/*
 * Main screen that shows the current home's devices in a loop banner, a marquee of recent messages
 * and the user's name and avatar, and refreshes them on a timer. Requests are built here and sent
 * through HomePresenter, and results come back through the HomeContract.View callbacks as a chain:
 * getUserOnSuccess asks for homes, getNetHomeListOnSuccess asks for devices, and the first
 * getDeviceListOnSuccess asks for messages. The chosen home, device and lock are saved through
 * SaveUtil, so the banner-image shortcut and later launches can read them back. An RxJava interval
 * drives polling; it stops in onPause, restarts in onResume, and is suspended while pending
 * notifications are shown one at a time in popups driven by a worker thread.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreFragBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.HomeContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.HomePresenter;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.MarqueeView;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.bugly.Bugly;
import com.wenjian.loopbanner.LoopAdapter;
import com.wenjian.loopbanner.LoopBanner;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@BindEventBus
public class MainActivity2 extends BaseMvpActivity<HomePresenter> implements HomeContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Views bound by ButterKnife from these resource ids in the layout given by
     * getContentLayoutId.
     */
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.iv_notif_message)
    ImageView mIvNofiMessage;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    @BindView(R.id.iv_home_choice)
    ImageView mIvHomeChoice;
    @BindView(R.id.iv_main_head)
    ImageView mIvMainHead;
    @BindView(R.id.txv_username)
    TextView mTxvUserName;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.iv_main_more)
    ImageView ivMainMore;
    @BindView(R.id.fl_more)
    FrameLayout mFlMore;
    @BindView(R.id.root_main)
    DrawerLayout mRootMain;
    @BindView(R.id.banner_normal)
    LoopBanner mBannerNormal;
    @BindView(R.id.ll_banner_normal)
    LinearLayout mllBannerNormal;
    @BindView(R.id.banner_image)
    ImageView bannerImage;
    @BindView(R.id.txv_banner_name)
    TextView mTxvBannerName;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * All of these are requested together in checkPer; the version check waits until they are all
     * held on API 23 and above.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_PHONE_STATE};
    /**
     * Request code handed to EasyPermissions; onRequestPermissionsResult forwards every code to it
     * without checking.
     */
    private static int PERMISSION_CODE = 1010;

    private Context mContext;
    /**
     * Homes from the latest getNetHomeList response; the home popup reads them, and it stays null
     * until the first response arrives.
     */
    private List<ResHomeBean> mResHomeBeans;
    private EasyPopup mPopup;
    /**
     * Home whose devices and messages are shown; -1 means none is chosen yet, and
     * getNetHomeListOnSuccess then picks the first home. It is a boxed Long, so it is compared
     * with equals.
     */
    private Long mHomeId = -1L;
    private EasyPopup mNotificationPop;
    /**
     * Subscription of the polling interval; stopGetNotifications disposes it and
     * startGetNotifications replaces it.
     */
    private Disposable mDisposable;
    /**
     * Shared with the worker thread in getNotificationsOnSuccess, which removes entries from the
     * head until the list is empty.
     */
    private List<RspGetNotificationsBean.NotificationsBean> mNotificationList;
    /**
     * Written by the worker thread and read inside the runnable it posts to the UI thread to build
     * the popup.
     */
    private RspGetNotificationsBean.NotificationsBean mCurNotificationsBean;
    /**
     * Banner data: after getDeviceListOnSuccess, index 0 always holds a type -1 placeholder and
     * the server's devices follow, so server device k sits at position k + 1.
     */
    private List<ResDeviceBean> mResDeviceBeans;
    /**
     * Makes only the first device-list response fetch messages; later message loads come from
     * polling ticks and home switches.
     */
    private boolean isMessageFirst = true;//第一次message加载
    public static final String HOME_ID = "HOME_ID";
    public static final String HOME_NAME = "HOME_NAME";
    /**
     * Passed to the HomePresenter constructor in initWidget and set false once the first message
     * list arrives.
     */
    private boolean mFirstLoading = true;//第一次闪烁
    /**
     * Cleared when a version response arrives, so later permission grants do not ask for the
     * version again.
     */
    private boolean isUpdateAppStatus = true;//更新添加的状态
    /**
     * Set by any banner scroll-state change; while true, setDeviceList leaves the banner position
     * alone. Each poll tick and each home switch reset it.
     */
    private boolean isPageScrollState = false;//滑动中
    /**
     * While true, device responses keep the old list and setDeviceList does nothing; poll ticks
     * and home switches set it back to false.
     */
    private boolean isDeviceData = false;//设备数据重新获取
    public static final String LOCK_ID = "LOCK_ID";
    /**
     * When true, the next setDeviceList builds a fresh adapter; it is set at creation and on every
     * home switch.
     */
    private boolean isDeviceSwitchover = false;
    private DeviceAdapter mDeviceAdapter;
    /**
     * True while the worker thread shows notifications; it stops getNotificationsOnSuccess from
     * starting a second drain and stops onResume from restarting polling.
     */
    private boolean mNotificationDraining = false;
    /**
     * Read by the worker thread's final runnable so that polling is not restarted while the
     * activity is paused.
     */
    private boolean mPaused = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, MainActivity2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        LogUtil.d("L-WL", "首页进来点击 show");
        // The presenter is created and attached here, before any request method below uses
        // mPresenter.
        mPresenter = new HomePresenter(this, mFirstLoading);
        mPresenter.attachView(this);
        // Makes the first setDeviceList replace the empty adapter that initViewPager installs with
        // one built for the loaded list.
        isDeviceSwitchover = true;
        initEvents();
        initViewPager();
        LogUtil.d("L-WL", "IP 地址：http://api.example/web/");
    }

    /**
     * 在此方法中进行操作各种初始化
     */
    @Override
    protected void initData() {
        super.initData();
        mContext = this;
        // Restores the last chosen home; this may be -1 when none was saved.
        mHomeId = SaveUtil.loadHomeId();
        // Fills the title, user name and banner image from saved values so the screen shows
        // something before any response.
        setDeviceDefaultData();
        // With the add flag set, devices are fetched at once; otherwise the user, home and device
        // chain runs. Devices load either way.
        if (SaveUtil.getAddStatue()) {//true  刷新设备数据
            getDeviceList(mHomeId, false);
        } else {
            getUser_2();
        }

        // The first polling tick comes 5 seconds later.
        startGetNotifications();//开启轮询
        LogUtil.d("L-WL", "initData: ");
        if (Common.Constance.openAllLog) {
            Bugly.init(BaseApplication.getContext(), "YOUR_BUGLY_APP_ID", true);
        }
        // Runs the version check at once, or after permissions are granted.
        checkPer();
        /*去掉屏幕常亮*/
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing here keeps the drawer shut on return; onDrawerClosed then locks it again.
        mRootMain.closeDrawer(Gravity.RIGHT);
    }

    private void initEvents() {
        mRootMain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View mContent = mRootMain.getChildAt(0);
                float scale = 0.8f + (1 - slideOffset) * 0.2f;
                if (drawerView.getTag().equals("LEFT")) {
                    // The left drawer grows from 0.7 to 1.0 and fades in from alpha 0.6 to 1.0,
                    // while the content moves right by drawer width × offset and scales around its
                    // left-middle edge.
                    float rightScale = 1 - (1 - slideOffset) * 0.3f;
                    ViewHelper.setScaleX(drawerView, rightScale);
                    ViewHelper.setScaleY(drawerView, rightScale);
                    ViewHelper.setAlpha(drawerView, 0.6f + 0.4f * slideOffset);
                    ViewHelper.setTranslationX(mContent, drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, scale);
                    ViewHelper.setScaleY(mContent, scale);
                } else {
                    // For the other drawer the content moves left by the same distance and scales
                    // around its right-middle edge.
                    ViewHelper.setTranslationX(mContent, -drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, scale);
                    ViewHelper.setScaleY(mContent, scale);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks after every close, so the right drawer cannot be swiped open and opens
                // only through OpenRightMenu.
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Starts locked closed; OpenRightMenu unlocks it.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        // Every marquee item opens the message screen for the current home, with the same bundle
        // the iv_message click builds.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                bundle.putString(HOME_NAME, SaveUtil.loadHomeName());
                bundle.putLong(HOME_ID, mHomeId);
                MessageActivity.show(MainActivity2.this, bundle);
            }
        });
    }

    /**
     * 获取最新版本
     */
    private void getUpdateVersion() {
        ReqUpdateVersion startBean = new ReqUpdateVersion();
        // The installed version code is sent; the answer arrives in updateVersionSuccess.
        startBean.setCurrentVersion(ApkInfo.VERSION_CODE);
        LogUtil.d("L-WL", "getUpdateVersion: "+startBean.getCurrentVersion());
        mPresenter.updateVersion(startBean);
    }

    /**
     * 打开右侧菜单
     */
    public void OpenRightMenu() {
        mRootMain.openDrawer(Gravity.RIGHT);
        // Unlocking after opening lets the user swipe the drawer shut; onDrawerClosed locks it
        // again.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * 接收通知， 关闭Drawer
     *
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDrawerLayout(Object object) {
        // Receives every event type on the main thread and acts only on CloseMoreFragBean.
        if (object instanceof CloseMoreFragBean) {
            mRootMain.closeDrawer(Gravity.RIGHT);
        }
    }

    private void initViewPager() {
        mBannerNormal.setOnPageSelectListener(new LoopBanner.OnPageSelectListener() {
            /**
             * 轮播页面切换
             *
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                // Runs only when there is at least one real device besides the placeholder. Only
                // lock pages (type 2) are saved: their position becomes the device id, and their
                // MAC, firmware and lock id feed the banner_image shortcut. With [placeholder,
                // gateway, lock], selecting page 2 saves position 2, while page 1 leaves the saved
                // values unchanged.
                Log.d(TAG, "onPageSelected" + position);
                if (mResDeviceBeans != null && mResDeviceBeans.size() > 1) {
                    for (int i = 0; i < mResDeviceBeans.size(); i++) {
                        if (position == i) {
                            if (mResDeviceBeans != null) {
                                ResDeviceBean resDeviceBean = mResDeviceBeans.get(i);
                                LogUtil.d(TAG, "家里设备： --cccc--" + mResDeviceBeans.size());
                                if (resDeviceBean.getType() == 2) {
                                    SaveUtil.saveDeviceId(position);
                                    SaveUtil.saveDeviceNameAndType(resDeviceBean.getName(), resDeviceBean.getType());
                                    SaveUtil.saveLockDeviceData(resDeviceBean.getLockBluetoothMac(), resDeviceBean.getFirmwareRevision(), resDeviceBean.getLockId());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state change freezes banner positioning in setDeviceList until the next poll
                // tick clears the flag.
                isPageScrollState = true;
            }
        });
        // mResDeviceBeans is still null here; data reaches the adapter through setNewData in
        // setDeviceList, because the constructor forwards only the layout id.
        mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
        mBannerNormal.setAdapter(mDeviceAdapter);
        mBannerNormal.openDebug();
    }

    /**
     * Banner adapter whose icons depend on the build flavor and device type; types -1 and 0 both
     * get the add icon, and a flavor other than the two named sets no image.
     */
    public class DeviceAdapter extends LoopAdapter<ResDeviceBean> {
        public DeviceAdapter(List<ResDeviceBean> data, int layoutId) {
            super(layoutId);
        }

        @Override
        protected void onBindView(ViewHolder holder, final ResDeviceBean bean, final int position) {
            final ImageView image = (ImageView) holder.getView(R.id.banner_image);
            if (BuildConfig.FLAVOR.equals("smartlock")) {
                switch (bean.getType()) {
                    case -1://添加设备
                        image.setImageResource(R.drawable.ic_main_device_add);
                        break;
                    case 0:
                        image.setImageResource(R.drawable.ic_main_device_add);
                        break;
                    case 1:
                        image.setImageResource(R.drawable.ic_main_devce_gateway);
                        break;
                    case 2:
                        image.setImageResource(R.drawable.ic_main_device_lock);
                        break;
                }
            } else if (BuildConfig.FLAVOR.equals("ugogo")) {
                switch (bean.getType()) {
                    case -1://添加设备
                        image.setImageResource(R.drawable.ug_ic_device_add);
                        break;
                    case 0:
                        image.setImageResource(R.drawable.ug_ic_device_add);
                        break;
                    case 1:
                        image.setImageResource(R.drawable.ug_ic_device_gateway);
                        break;
                    case 2:
                        image.setImageResource(R.drawable.ug_ic_device_lock);
                        break;
                }
            }




            holder.setText(R.id.txv_banner_name, bean.getName());
            // The click reads mResDeviceBeans at the bound position instead of the bound bean, so
            // the adapter data must be that list. Type -1 opens the add-device flow, 0 does
            // nothing, 1 opens gateway control and 2 opens lock control.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
                        ResDeviceBean bean = mResDeviceBeans.get(position);
                        int type = bean.getType();
                        LogUtil.d(TAG, "type=========值：" + type);
                        LogUtil.d(TAG, "bean=========值：" + bean.getName());
                        switch (type) {
                            case -1://添加设备
                                ChoiceAddDeiceActivity.show(MainActivity2.this);
                                break;
                            case 0:
                                break;
                            case 1:
                                Bundle gatewayBundle = new Bundle();
                                gatewayBundle.putLong("GATEWAY_ID", bean.getGatewayId());
                                GateWayControlActivity.show(MainActivity2.this, gatewayBundle);
                                break;
                            case 2:
                                Bundle bundle = new Bundle();
                                bundle.putLong("LOCK_ID", bean.getLockId());
                                bundle.putString("BLE_MAC_ADDRESS", bean.getLockBluetoothMac());
                                bundle.putString("FIRMWARE_REVISION", bean.getFirmwareRevision());
                                bundle.putString("LOCK_PIC", bean.getPicture());
                                bundle.putString("BUNDLE_KINDS", bean.getKinds());
                                bundle.putLong("BUNDLE_LOCK_USER_ID", bean.getLockUserId());
                                bundle.putSerializable("BUNDLE_LOCK_DTO", bean.getLockDto());
                                bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", bean.getHaveGateway());
                                // Camera fields are added only when the kinds report a camera
                                // (onHaveCam returns 1) and getLockDto() is not null, since both
                                // getters read from it.
                                if (Common.DeviceInfo.Kind.onHaveCam(bean.getKinds()) == 1 && bean.getLockDto() != null) {
                                    bundle.putString("CAMERA_UID", bean.getLockDto().getCameraUid());
                                    bundle.putString("UID_PWD", bean.getLockDto().getUidPwd());
                                    bundle.putString("FROM_INTERFACE", "FROM_MAIN");
                                }
                                LockControlActivity.show(MainActivity2.this, bundle);
                                break;
                        }
                    }
                }
            });
        }
    }


    /**
     * Expects mResDeviceBeans to be set, which getDeviceListOnSuccess does before calling this;
     * nothing happens while isDeviceData is true.
     */
    private void setDeviceList() {
        if (!isDeviceData) {
            LogUtil.d(TAG, "家里设备： --0000--" + mResDeviceBeans.size());
            for (int i = 0; i < mResDeviceBeans.size(); i++) {
                LogUtil.d(TAG, "家里设备： --1111--" + mResDeviceBeans.get(i).getType());
            }

            // A fresh adapter after first load or a home switch, so the banner rebuilds for the
            // new list.
            if (isDeviceSwitchover) {
                mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
                mBannerNormal.setAdapter(mDeviceAdapter);
                isDeviceSwitchover = false;
            }
            // The add flag also forces a rebuild and is then cleared, so the rebuild happens once
            // per add.
            if (SaveUtil.getAddStatue()) {//true  刷新设备数据
                mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
                mBannerNormal.setAdapter(mDeviceAdapter);
                SaveUtil.saveAddStatue(false);
            }
            mBannerNormal.setAutoLoop(false);
            mDeviceAdapter.setNewData(mResDeviceBeans);
            // A size of 1 means only the placeholder: the add layout replaces the banner, and the
            // saved device is reset so that banner_image's check fails and it opens the add-device
            // flow.
            if (mResDeviceBeans.size() == 1) {
                mLlAddDevice.setVisibility(View.VISIBLE);
                mllBannerNormal.setVisibility(View.GONE);
                if (BuildConfig.FLAVOR.equals("smartlock")) {
                    bannerImage.setImageResource(R.drawable.ic_main_device_add);
                } else if (BuildConfig.FLAVOR.equals("ugogo")) {
                    bannerImage.setImageResource(R.drawable.ug_ic_device_add);
                }
                mTxvBannerName.setText("添加设备");
                SaveUtil.saveDeviceId(-1);
                SaveUtil.saveDeviceNameAndType("添加设备", -1);
                SaveUtil.saveLockDeviceData("", "", -1L);
            } else {
                mLlAddDevice.setVisibility(View.GONE);
                mllBannerNormal.setVisibility(View.VISIBLE);
            }

            // Positioning is skipped while the user is scrolling.
            if (!isPageScrollState) {
                if (mResDeviceBeans.size() == 1) {//仅有添加按钮
                    mBannerNormal.setCurrentItem(0);
                } else {
                    int deviceId = SaveUtil.getDeviceId();
                    // -1 means no device was picked: the loop moves to the first lock. With
                    // [placeholder, gateway, lock, lock], i = 1 is skipped and i = 2 gives
                    // setCurrentItem(2), because index always equals i. With no lock, the position
                    // stays as it is.
                    if (deviceId == -1) {
                        int index = 0;
                        for (int i = 1; i < mResDeviceBeans.size(); i++) {
                            index++;
                            if (mResDeviceBeans.get(i).getType() == 2) {//定位到第一把锁
                                mBannerNormal.setCurrentItem(index);
                                break;
                            }
                        }
                    } else {
                        // Otherwise the banner returns to the position that onPageSelected saved.
                        mBannerNormal.setCurrentItem(deviceId);
                    }
                }
            }

            mBannerNormal.enableIndicator(false);
            mBannerNormal.stopInternal();
        }
    }

    /**
     * Restores the saved title, user name, device name and image; type -1 gets the add icon, 1 the
     * gateway icon, 2 the lock icon, and any other value keeps the layout's image.
     */
    private void setDeviceDefaultData() {
        mTxtTitle.setText(SaveUtil.loadHomeName());
        mTxvUserName.setText(SaveUtil.getUserName());
        if (BuildConfig.FLAVOR.equals("smartlock")) {
            int deviceType = SaveUtil.getDeviceType();
            if (deviceType != -1) {
                switch (deviceType) {
                    case 1:
                        bannerImage.setImageResource(R.drawable.ic_main_devce_gateway);
                        break;
                    case 2:
                        bannerImage.setImageResource(R.drawable.ic_main_device_lock);
                        break;
                }
            } else {
                bannerImage.setImageResource(R.drawable.ic_main_device_add);
            }
        } else if (BuildConfig.FLAVOR.equals("ugogo")) {
            int deviceType = SaveUtil.getDeviceType();
            if (deviceType != -1) {
                switch (deviceType) {
                    case 1:
                        bannerImage.setImageResource(R.drawable.ug_ic_device_gateway);
                        break;
                    case 2:
                        bannerImage.setImageResource(R.drawable.ug_ic_device_lock);
                        break;
                }
            } else {
                bannerImage.setImageResource(R.drawable.ug_ic_device_add);
            }
        }

        mTxvBannerName.setText(SaveUtil.getDeviceName());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main2;
    }


    /*
      1.打开消息界面
     2.打开设备控制界面
     */
    @OnClick({R.id.iv_main_head, R.id.iv_message, R.id.iv_device, R.id.fl_more, R.id.banner_image})
    public void onClick(View view) {
        // Each case opens a screen except fl_more, which opens the right drawer.
        switch (view.getId()) {
            case R.id.iv_device:
                DeviceActivity.show(this);
                break;
            case R.id.iv_main_head:
                AccountSettingActivity.show(this);
                break;
            case R.id.iv_message:
                Bundle bundle = new Bundle();
                bundle.putString(HOME_NAME, SaveUtil.loadHomeName());
                bundle.putLong(HOME_ID, mHomeId);
                MessageActivity.show(this, bundle);
                break;
            case R.id.fl_more:
                OpenRightMenu();
                break;
            case R.id.banner_image://设备管理，图片点击
                LogUtil.d(TAG, "banner_image：" + " --点击操作-");
                LogUtil.d("L-WL", "首页进来点击");
                String ble_mac_address = SaveUtil.getLockDeviceBLEMACADDRESS();
                String firmware_revison = SaveUtil.getLockDeviceFirmwareRevision();
                long lockId = SaveUtil.getLockDeviceId();
                // Opens lock control only when a MAC address, a firmware revision and a lock id
                // other than -1 are all saved; onPageSelected writes these for lock pages, and
                // resets clear them.
                if (!TextUtils.isEmpty(ble_mac_address) && !TextUtils.isEmpty(firmware_revison) && lockId != -1) {
                    Bundle bundle_1 = new Bundle();
                    bundle_1.putLong(LOCK_ID, lockId);
                    bundle_1.putString("BLE_MAC_ADDRESS", ble_mac_address);
                    bundle_1.putString("FIRMWARE_REVISION", firmware_revison);
                    LockControlActivity.show(this, bundle_1);
                } else {//无锁设备，无法操作
                    ChoiceAddDeiceActivity.show(this);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("L-WL", "onPause: ");
        // Set before polling stops so the drain thread's final runnable sees that the activity is
        // paused.
        mPaused = true;
        stopGetNotifications();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        // polling, stopped in onPause, runs again
        if (!mNotificationDraining) {
            stopGetNotifications();
            startGetNotifications();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the shown home may have been deleted (saved id -1) or another one added meanwhile
        mHomeId = SaveUtil.loadHomeId();
        // The home list response resolves -1 to the first home and then reloads devices.
        getNetHomeList();
    }

    private void stopGetNotifications() {
        // Disposing stops further ticks; mDisposable keeps its reference, and disposing it again
        // has no effect.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    /*用户详情*/
    @SuppressLint("CheckResult")
    private void getUser_2() {
        // An empty request; getUserOnSuccess handles the reply and then requests the home list.
        ReqUserBean reqHomeBean = new ReqUserBean();
        mPresenter.getUser(reqHomeBean);
    }

    /**
     * 获取家庭列表
     */
    @SuppressLint("CheckResult")
    private void getNetHomeList() {
        ReqHomeBean reqHomeBean = new ReqHomeBean();
        mPresenter.getNetHomeList(reqHomeBean);
    }

    /**
     * 获取设备列表
     */
    @SuppressLint("CheckResult")
    private void getDeviceList(Long statusId, boolean loadFail) {
        ReqDeviceListBean reqHomeBean = new ReqDeviceListBean();
        reqHomeBean.setHomeId(statusId);
        // loadFail is true only when a home is picked in the popup; the presenter decides what it
        // changes.
        mPresenter.getDeviceList(reqHomeBean, loadFail);
    }

    /**
     * 获取消息列表
     */
    @SuppressLint("CheckResult")
    private void getMessageList(Long statusId) {
        ReqHomeReMessageBean reqHomeBean = new ReqHomeReMessageBean();
        reqHomeBean.setHomeId(statusId);
        // Three matches the three items at most that the marquee shows in getMessageListOnSuccess.
        reqHomeBean.setSize(3);
        mPresenter.getMessageList(reqHomeBean);
    }


    @SuppressLint("CheckResult")
    private void startGetNotifications() {
        LogUtil.d("L-WL", "通知时间: ==== 1"+SaveUtil.getNotificationInterval());
        // First tick after 5 seconds, then every saved interval in seconds, or 20 if the saved
        // value is 0 or negative: with 0 saved, ticks come at 5, 25 and 45 s. RxJava's interval
        // emits on its computation scheduler, so these requests start off the main thread.
        mDisposable = Observable.interval(5, SaveUtil.getNotificationInterval() > 0 ? SaveUtil.getNotificationInterval() : 20, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Clearing both flags lets this tick's device response rebuild the list
                        // and reposition the banner.
                        isPageScrollState = false;//解决滚动
                        isDeviceData = false;//重新获取数据
                        getNotifications(null);
                        // getUser_2 starts the user, home and device chain, so each tick asks for
                        // devices twice.
                        getUser_2();
                        getDeviceList(mHomeId, false);
                        getMessageList(mHomeId);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                });
    }


    /**
     * 获取通知
     */
    @SuppressLint("CheckResult")
    private void getNotifications(Integer statusId) {
        ReqGetNotificationsBean reqHomeBean = new ReqGetNotificationsBean();
        // A null type is passed straight into the request.
        reqHomeBean.setType(statusId);
        mPresenter.getNotifications(reqHomeBean);
    }


    /**
     * 弹出小盒子
     */
    @OnClick(R.id.ll_title_choice)
    public void onTitleChoiceClicked() {
        showHomePopupWindow();
    }

    /**
     * 显示首页弹出窗口
     */
    private void showHomePopupWindow() {
        homeListPop();
    }

    /**
     * 创建弹窗
     */
    private void homeListPop() {
        // A new popup is built on each title tap from the latest home list.
        mPopup = EasyPopup.create().setContentView(this, R.layout.layout_home_pupupwindow)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        View arrow = view.findViewById(R.id.v_arrow);
                        arrow.setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                        LinearLayout addHome = (LinearLayout) view.findViewById(R.id.ll_add_home);
                        addHome.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AddHomeActivity.show(mContext);
                                mPopup.dismiss();
                            }
                        });
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rc_home);
                        LinearLayoutManager ms = new LinearLayoutManager(MainActivity2.this);
                        ms.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(ms);
                        HomeAdapter adapter = new HomeAdapter(new HomeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ResHomeBean bean) {
                                LogUtil.d(TAG, bean.toString());
                                // Switching home saves its id and name, resets the saved device to
                                // the placeholder so setDeviceList jumps to the first lock, forces
                                // a new adapter, reloads devices and messages, and posts
                                // MessageDevicePostBean to other subscribers.
                                mHomeId = bean.getHomeId();
                                SaveUtil.saveHomeId(mHomeId);
                                mTxtTitle.setText(bean.getHomeName());
                                SaveUtil.saveHomeName(bean.getHomeName());
                                SaveUtil.saveDeviceId(-1);
                                SaveUtil.saveDeviceNameAndType("添加设备", -1);
                                SaveUtil.saveLockDeviceData("", "", -1L);
                                isPageScrollState = false;
                                isDeviceData = false;
                                isDeviceSwitchover = true;
                                getDeviceList(mHomeId, true);
                                getMessageList(mHomeId);
                                EventBus.getDefault().post(new MessageDevicePostBean());
                                mPopup.dismiss();
                            }
                        });
                        // Before the home list arrives, the popup shows only the add-home row.
                        if (mResHomeBeans != null) {
                            adapter.addHomes(mResHomeBeans);
                        }
                        recyclerView.setAdapter(adapter);

                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        int width = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + width);
        int dip = (int) Ui.dipToPx(getResources(), 20);
        int v = width / 2;
        // 显示在标题箭头下方
        mPopup.showAtAnchorView(mIvHomeChoice, 2, 0, 0, 0);

    }

    /**
     * Shows one notification centered, with a reject button sending action 2 and an accept button
     * sending action 1. The buttons do not close it: handleNotificationOnSuccess or onError does,
     * and the worker thread waits for that.
     */
    private void notificationPop(final long notificationId, final String content) {
        mNotificationPop = EasyPopup.create()
                .setContentView(this, R.layout.layout_notification)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
                        tvMessage.setText(content);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
                        btnCancel.setText("拒绝");
                        btnSubmit.setText("接受");
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleNotification(notificationId, 2);
                            }
                        });
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleNotification(notificationId, 1);
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 260)).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mNotificationPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 处理通知
     */
    @SuppressLint("CheckResult")
    private void handleNotification(long notificationId, int action) {
        // The reply is handled in handleNotificationOnSuccess.
        ReqHandleNotificationBean reqHomeBean = new ReqHandleNotificationBean();
        reqHomeBean.setNotificationId(notificationId);
        reqHomeBean.setAction(action);
        mPresenter.handleNotification(reqHomeBean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {
        // Network.statusHandle decides success from the code. On success the avatar path, name and
        // phone are saved, the name is shown with a trailing comma, and the avatar loads from the
        // saved domain plus the path. On failure the server message is shown as a toast.
        if (Network.statusHandle(rspUserBean.getCode())) {
            LogUtil.d(TAG, "MainActiviyt2 用户信息：" + rspUserBean.toString());
            if (rspUserBean != null) {
                String phone = rspUserBean.getPhoneNum();
                String nickName = rspUserBean.getUserName();
                String headPortraits = rspUserBean.getHeadPortraits();
                LogUtil.d(TAG, "头像地址：" + headPortraits);
                SaveUtil.savePortraitsUrl(headPortraits);
                mTxvUserName.setText(nickName + ",");
                SaveUtil.saveUserName(nickName);
                SaveUtil.saveAccount(phone);
                if (!TextUtils.isEmpty(headPortraits)) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder(R.drawable.ic_default_head)
                            .error(R.drawable.ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(this)
                            .load(SaveUtil.getAppUserHeadDomain() + headPortraits)
                            .apply(options)
                            .into(mIvMainHead);
                }
            }
        } else {
            Toast.makeText(BaseApplication.getContext(), rspUserBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, so the home and device chain continues even when the user request
        // fails.
        getNetHomeList();
    }

    @Override
    public void getNotificationsOnSuccess(RspGetNotificationsBean rspGetNotificationsBean) {
        LogUtil.d(TAG, "accept: " + rspGetNotificationsBean.toString());
        // Responses that arrive during a drain are dropped.
        if (mNotificationDraining) {
            return;
        }
        mNotificationList = rspGetNotificationsBean.getNotifications();
        // Polling stops while notifications are shown; the thread below restarts it when the list
        // is empty.
        if (mNotificationList.size() > 0) {
            stopGetNotifications();
            mNotificationDraining = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (mNotificationList.size() > 0) {
                        // Takes the head entry; for 3 notifications this shows three popups in
                        // turn, each lasting at least 2 seconds.
                        mCurNotificationsBean = mNotificationList.get(0);
                        mNotificationList.remove(0);
                        //在主线程弹出通知
                        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notificationPop(mCurNotificationsBean.getNotificationId(), mCurNotificationsBean.getContent());
                            }
                        });
                        try {
                            // By the time the wait below checks mNotificationPop, the UI thread
                            // has had time to show the new popup and store it there.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Blocks until the popup closes, which handleNotificationOnSuccess or
                        // onError does.
                        while (mNotificationPop.isShowing()) {

                        }
                    }
                    ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Back on the UI thread, draining ends and polling restarts unless
                            // paused; its first tick comes 5 seconds later.
                            mNotificationDraining = false;
                            if (!mPaused) {
                                startGetNotifications();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void getNetHomeListOnSuccess(List<ResHomeBean> rspListBean) {
        LogUtil.d(TAG, "rspListBean:" + rspListBean.toString());
        mResHomeBeans = rspListBean;//首页填充数据
        // With no home chosen the first home is taken, so the list needs at least one entry;
        // otherwise only the matching home's name is shown, and an id with no match leaves the
        // title and mHomeId unchanged.
        if (mHomeId == -1) {
            mTxtTitle.setText(mResHomeBeans.get(0).getHomeName());
            mHomeId = mResHomeBeans.get(0).getHomeId();
            SaveUtil.saveHomeId(mHomeId);
            SaveUtil.saveHomeName(mResHomeBeans.get(0).getHomeName());
        } else {
            for (ResHomeBean bean : mResHomeBeans) {
                if (mHomeId.equals(bean.getHomeId())) {
                    mTxtTitle.setText(bean.getHomeName());
                }
            }
        }

        LogUtil.d(TAG, "========= mHomeId:" + SaveUtil.loadHomeId());
        // Devices are requested for the resolved home whichever branch ran.
        getDeviceList(mHomeId, false);
    }

    /**
     * 设备列表回调接口
     *
     * @param resDeviceBeans
     */
    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> resDeviceBeans) {
        LogUtil.d(TAG, "家里设备：返回的数据" + resDeviceBeans.toString());
        // When isDeviceData is true, the previous list is kept and passed on unchanged.
        if (!isDeviceData) {
            if (mResDeviceBeans != null) {
                LogUtil.d(TAG, "家里设备：之前数据" + mResDeviceBeans.size());
                LogUtil.d(TAG, "家里设备：返回的数据" + resDeviceBeans.size());
                if (mResDeviceBeans.size() > 0) {
                    mResDeviceBeans.clear();
                }
            }
            // A new list is built each time: the placeholder first, then the server devices. An
            // empty response gives a one-entry list, which setDeviceList treats as no devices.
            mResDeviceBeans = new ArrayList<>();
            if (resDeviceBeans.size() > 0) {//有数据
                ResDeviceBean addDeviceBean = new ResDeviceBean();
                addDeviceBean.setName("添加设备");
                addDeviceBean.setType(-1);//设备添加判断
                mResDeviceBeans.add(addDeviceBean);
                mResDeviceBeans.addAll(resDeviceBeans);
                LogUtil.d(TAG, "家里设备：获取后的数据" + mResDeviceBeans.size());
            } else {
                ResDeviceBean addDeviceBean = new ResDeviceBean();
                addDeviceBean.setName("添加设备");
                addDeviceBean.setType(-1);//设备添加判断
                mResDeviceBeans.add(addDeviceBean);
            }
        }
        LogUtil.d(TAG, "家里设备： 总数据----" + mResDeviceBeans.size());
        setDeviceList();
        // Messages are fetched from here only once, after the first device response.
        if (isMessageFirst) {
            getMessageList(mHomeId);
            isMessageFirst = false;
        }
    }

    @Override
    public void getMessageListOnSuccess(List<ResMessageListBean> rspListBean) {
        LogUtil.d(TAG, "message:" + rspListBean.toString());
        mFirstLoading = false;
        List<CharSequence> messages = new ArrayList<>();
        // Up to three entries, each "name  " plus the first 5 characters of the content, "..." if
        // it was longer, "  " and the time. "abcdefgh" becomes "abcde...". ctime is in seconds:
        // 86400 becomes 86400000 ms before formatting as MM.dd HH:mm:ss in the device's time zone.
        if (rspListBean != null && rspListBean.size() > 0) {
            for (int i = 0; i < rspListBean.size(); i++) {
                if (i < 3) {
                    ResMessageListBean messageListBean = rspListBean.get(i);
                    StringBuffer userName = new StringBuffer().append(messageListBean.getCuName() + "  ");
                    String contentUtil = messageListBean.getContent().length() > 5 ? messageListBean.getContent().substring(0, 5) + "..." : messageListBean.getContent();
                    StringBuffer string = userName.append(contentUtil + "  ");
                    long ctime = messageListBean.getCtime() * 1000L;
                    SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm:ss");
                    string.append(sdf.format(ctime));
                    messages.add(new SpannableString(string));
                }
            }
            marqueeView.startWithList(messages);
        } else {
            // A null or empty list shows one "暂无消息" item.
            messages.add(new SpannableString("暂无消息"));
            marqueeView.startWithList(messages);
        }
    }

    @Override
    public void handleNotificationOnSuccess(EmptyResponse response) {
        LogUtil.d(TAG, "accept: " + response.toString());
        // Closing the popup ends the worker thread's wait so it moves on to the next notification;
        // the device list is then reloaded.
        mNotificationPop.dismiss();
        getDeviceList(mHomeId, false);
    }

    @Override
    public void updateVersionSuccess(RespUpdateVersion respUpdateVersion) {
        updateVersion(respUpdateVersion);
    }

    /**
     * 更新数据
     *
     * @param respUpdateVersion
     */
    private void updateVersion(RespUpdateVersion respUpdateVersion) {
        // Cleared first, so no further version checks run after any response.
        isUpdateAppStatus = false;
        int minVersion = respUpdateVersion.getMinVersion();
        int targetVersion = respUpdateVersion.getTargetVersion();
        String versionName = respUpdateVersion.getVersionName();
        int updateType = respUpdateVersion.getUpdateType();
        int showType = respUpdateVersion.getShowType();
        String description = respUpdateVersion.getDescription();
        int versionCode = ApkInfo.VERSION_CODE;
        // minVersion is compared with the Android API level and targetVersion with the installed
        // version code: API 28, minVersion 21, installed 10 and target 12 shows the dialog. The
        // callback saves the target version.
        if (Build.VERSION.SDK_INT > minVersion && versionCode < targetVersion) {
            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this, updateType, respUpdateVersion.getDownloadPath(), () -> SaveUtil.saveTagetVersion(targetVersion));
            updateVersionDialog.setVersion(versionName);
            updateVersionDialog.setVersionSize(respUpdateVersion.getSize());
            updateVersionDialog.setContent(description);
            updateVersionDialog.show();

        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread; it shows the existing loading popup if it is not showing, and
        // calls initLoading when none exists yet.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
                    if (!loadingIsShow())
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                } else {
                    initLoading();
                }
            }
        });
    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }


    @Override
    public void onError(Throwable e) {

        // Closing a showing notification popup lets the drain thread continue after a failed
        // request; no other error handling happens here.
        if (mNotificationPop != null && mNotificationPop.isShowing()) {
            mNotificationPop.dismiss();
        }
    }

    private void checkPer() {
        // Runtime permissions apply from API 23. When any permission is missing, all are requested
        // and the version check waits for onPermissionsGranted; otherwise it runs at once, and
        // below API 23 it always does.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                Toast.makeText(BaseApplication.getContext(), "获取授权！", Toast.LENGTH_SHORT).show();
                EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE, PERMISSIONS);
            } else {
                if (isUpdateAppStatus)
                    getUpdateVersion();
            }
        } else {
            if (isUpdateAppStatus)
                getUpdateVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("L-WL", "onRequestPermissionsResult: " + requestCode);
        // EasyPermissions maps the result onto onPermissionsGranted and onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("L-WL", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
        // The flag limits the version check to one response per session.
        if (isUpdateAppStatus)
            getUpdateVersion();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first non-repeated back press goes to exit() and is consumed, so back never finishes
        // this activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 点击了返回键并且是第一次点击返回键
            exit();

            return true; // 表示不向下传递该事件

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows it.
     */
    private long mExitTime;

    /**
     * 两次返回键退出
     */
    public void exit() {
        // Two presses within 2000 ms quit. A second press 1500 ms after the first exits; one 2500
        // ms after shows the hint again and restarts the window. Quitting calls the application's
        // exit, then System.exit(0) ends the process.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            BaseApplication.getInstance().exit();//彻底退出
            System.exit(0);
        }
    }
}
