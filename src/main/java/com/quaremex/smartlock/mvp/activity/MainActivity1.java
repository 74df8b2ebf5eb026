/*
 * Drives the home screen: it shows the signed-in user, the selected home, a swipeable banner of
 * that home's gateways and locks, a scrolling strip of recent messages and a right-hand drawer,
 * and it polls the server while visible. Loading runs as a chain through the presenter: initData
 * asks for the user, the user callback asks for the home list, the home callback picks a home and
 * asks for its devices, and the first device callback asks for messages. An RxJava interval
 * started in initData and onResume and stopped in onPause repeats the notification, device and
 * message requests. When notifications arrive, polling stops and a worker thread shows them one at
 * a time in a popup before restarting it. The selected home, the remembered banner position,
 * device name and type, and a sliding flag live in SaveUtil and in several boolean fields, which
 * setDeviceList and the page listeners read and reset to decide where the banner lands after each
 * refresh.
 */
package com.quaremex.smartlock.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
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
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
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
public class MainActivity1 extends BaseMvpActivity<HomePresenter> implements HomeContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Bundle keys used when opening the message screen from the message icon and from marquee
     * taps; the home id goes in as a long and the name as a string.
     */
    public static final String HOME_ID = "HOME_ID";
    public static final String HOME_NAME = "HOME_NAME";
    /**
     * Same text as the literal key used when opening the lock control screen from a banner page.
     */
    public static final String LOCK_ID = "LOCK_ID";
    @BindView(R.id.iv_main_head)
    ImageView mIvMainHead;
    @BindView(R.id.txv_username)
    TextView mTxvUserName;
    @BindView(R.id.banner_normal)
    MZBannerView mBannerNormal;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_home_choice)
    ImageView mIvHomeChoice;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    @BindView(R.id.banner_image)
    ImageView bannerImage;
    @BindView(R.id.txv_banner_name)
    TextView mTxvBannerName;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.iv_message)
    ImageView mLlMessage;
    @BindView(R.id.iv_device)
    ImageView mLlDevice;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.fl_more)
    FrameLayout mFlMore;
    @BindView(R.id.iv_main_more)
    ImageView ivMainMore;
    @BindView(R.id.root_main)
    DrawerLayout mRootMain;
    /**
     * Banner data: after each device-list response it holds a synthetic add-device entry of type
     * -1 at index 0, followed by the server's devices. Its size is therefore at least 1 once
     * loaded, and exactly 1 means the home has no devices. Page clicks, page selection and
     * setDeviceList all index into it.
     */
    private List<ResDeviceBean> mResDeviceBeans = new ArrayList<>();
    /**
     * Cleared by the first device-list response, so only that response also requests the message
     * list; later message refreshes come from the polling timer or from a home change.
     */
    private boolean isFirst = true;
    /**
     * Passed to the presenter when it is created in onCreateParameter; cleared once a message list
     * arrives.
     */
    private boolean mFirstLoading = true;
    /**
     * Gates the version check in checkPer and onPermissionsGranted; set true on creation and false
     * once a version response is handled, so later calls skip the request.
     */
    private boolean isUpdateAppStatus = true;
    /**
     * Set true on any banner scroll-state change and reset only in initData; while true,
     * setDeviceList leaves the banner position and the add-device row alone and only refreshes
     * pages.
     */
    private boolean isSlideStatus = false;
    /**
     * Also set on scroll-state changes, but cleared before every polled or user-triggered device
     * refresh; while true, setDeviceList neither repositions nor reloads the banner pages.
     */
    private boolean isSlideDevice = false;
    /**
     * Request code handed to EasyPermissions in checkPer and echoed back in the permission
     * callbacks.
     */
    private static int PERMISSION_CODE= 1010;
    /**
     * 需要申请的权限
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    @Override
    protected void onCreateParameter() {
        super.onCreateParameter();
        // Reset so a fresh screen checks for an update once permissions allow it.
        isUpdateAppStatus = true;
        isSlideDevice = false;
        // The presenter receives the current value of mFirstLoading, true here, and is attached to
        // this view before the requests made in initData use it.
        mPresenter = new HomePresenter(this, mFirstLoading);
        ((HomePresenter) mPresenter).attachView(this);
        // Installs the drawer slide animation and the marquee click listener.
        initEvents();
        LogUtil.d("APP-LOG", "IP 地址：http://server.example/web/");

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        LogUtil.d("APP-LOG", "首页进来点击 show 1");
        // The right drawer is locked closed so a swipe cannot open it; only OpenRightMenu unlocks
        // it, and onDrawerClosed locks it again.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

    }

    @Override
    protected void initData() {
        super.initData();
        isSlideStatus = false;
        // Kept as the activity itself so the notification worker thread can post back through
        // runOnUiThread and the home popup can start activities.
        mContext = this;
        // Restores the last chosen home; -1 means none chosen, which getNetHomeListOnSuccess
        // replaces with the first home.
        mHomeId = SaveUtil.loadHomeId();
        mHomeName = SaveUtil.loadHomeName();
        // Sets up the banner listeners and shows cached device and user values before any network
        // data arrives.
        initViewPager();
        // Starts the load chain: user, then home list, then device list, then the first message
        // list.
        getUser_2();
        // Polling begins here as well; onResume only starts it again when no live subscription
        // exists.
        startGetNotifications();
        LogUtil.d("APP-LOG", "initData: ");
        Bugly.init(BaseApplication.getContext(), "YOUR_BUGLY_APP_ID", true);
        // Requests runtime permissions and, once they are held, asks the server about a version
        // update.
        checkPer();
        // Clears the keep-screen-on flag so the display can time out on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void getUpdateVersion() {
        // Sends the installed version code; the answer arrives in updateVersionSuccess.
        ReqUpdateVersion reqUpdateVersion = new ReqUpdateVersion();
        reqUpdateVersion.setCurrentVersion(ApkInfo.VERSION_CODE);
        LogUtil.d("APP-LOG", "getUpdateVersion: " + reqUpdateVersion.getCurrentVersion());
        mPresenter.updateVersion(reqUpdateVersion);

    }

    /**
     * 打开右菜单
     */
    public void OpenRightMenu() {
        // Opening first and then unlocking lets the user drag the open drawer closed; it is locked
        // again when it finishes closing.
        mRootMain.openDrawer(Gravity.RIGHT);
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * 更多EventBus 监听回来的处理
     * @param msg 回来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDrawerLayout (Object msg){
        // The subscriber takes any posted Object on the main thread and acts only on
        // CloseMoreFragBean, which closes the right drawer; other event types are ignored.
        if (msg instanceof CloseMoreFragBean){
            mRootMain.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes the drawer and clears the saved sliding flag, so
        // onPageSelected ignores page changes caused by the next data load; the banner flags go
        // back to their idle values.
        mRootMain.closeDrawer(Gravity.RIGHT);
        SaveUtil.saveDeviceStatus(false);
        mBannerNormal.setSlideStatus(false);
        mBannerNormal.setFirstViewPager(0);
    }

    private void initEvents() {
        // Scales and shifts the main content (child 0 of the drawer layout) as a drawer slides, so
        // the content appears pushed aside.
        mRootMain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View content = mRootMain.getChildAt(0);
                // scale runs from 1 when closed to 0 when open, and the content scale goes from 1
                // down to 0.8; for example slideOffset 0.5 gives scale 0.5 and rightScale 0.9.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;

                // The drawer's tag picks the branch: a drawer tagged LEFT gets its own scale and
                // fade, and any other drawer moves the content left.
                if (drawerView.getTag().equals("LEFT")) {
                    // At slideOffset 0.5 the left drawer is drawn at 0.85 size and 0.8 alpha, and
                    // the content moves right by half the drawer's width.
                    float leftScale = 1 - 0.3f * scale;
                    ViewHelper.setScaleX(drawerView, leftScale);
                    ViewHelper.setScaleY(drawerView, leftScale);
                    ViewHelper.setAlpha(drawerView, 0.6f + 0.4f * (1 - scale));
                    ViewHelper.setTranslationX(content,
                            drawerView.getMeasuredWidth() * (1 - scale));
                    // Pivot on the content's left edge at its vertical middle, so shrinking keeps
                    // it next to the drawer.
                    ViewHelper.setPivotX(content, 0);
                    ViewHelper.setPivotY(content,
                            content.getMeasuredHeight() / 2);
                    content.invalidate();
                    ViewHelper.setScaleX(content, rightScale);
                    ViewHelper.setScaleY(content, rightScale);
                } else {
                    // Right drawer: the content moves left by the opened part of the drawer width
                    // and shrinks around its right edge; a 300 px drawer at offset 0.5 moves it
                    // 150 px left at scale 0.9.
                    ViewHelper.setTranslationX(content,
                            -drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(content, content.getMeasuredWidth());
                    ViewHelper.setPivotY(content,
                            content.getMeasuredHeight() / 2);
                    content.invalidate();
                    ViewHelper.setScaleX(content, rightScale);
                    ViewHelper.setScaleY(content, rightScale);
                }

            }

            @Override
            public void onDrawerClosed(View arg0) {
                // Relocks so the right drawer cannot be swiped open again.
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerOpened(View arg0) {

            }

            @Override
            public void onDrawerStateChanged(int arg0) {

            }
        });

        // Any marquee line opens the message screen for the current home; the tapped position is
        // not used.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                // The name is read from SaveUtil while the id comes from the mHomeId field.
                bundle.putString(HOME_NAME,SaveUtil.loadHomeName());
                bundle.putLong(HOME_ID,mHomeId);
                MessageActivity.show(MainActivity1.this,bundle);
            }
        });
    }

    private void initViewPager() {
        mBannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position is used directly as an index into mResDeviceBeans; the guard only skips
                // clicks before the list has data.
                if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
                    ResDeviceBean bean = mResDeviceBeans.get(position);
                    int type = bean.getType();
                    Log.e(TAG, "onPageSelected:点击position");
                    LogUtil.d(TAG, "type=========值：" + type);
                    LogUtil.d(TAG, "bean=========值：" + bean.getName());
                    // Type -1 is the synthetic add-device entry and opens the add-device chooser;
                    // type 1 opens gateway control with its gateway id; type 2 opens lock control
                    // with the lock id, Bluetooth MAC and firmware revision; any other type does
                    // nothing.
                    switch (type){
                        case -1:
                            ChoiceAddDeiceActivity.show(MainActivity1.this);
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putLong("GATEWAY_ID",bean.getGatewayId());
                            GateWayControlActivity.show(MainActivity1.this,bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putLong("LOCK_ID",bean.getLockId());
                            bundle.putString("BLE_MAC_ADDRESS",bean.getLockBluetoothMac());
                            bundle.putString("FIRMWARE_REVISION",bean.getFirmwareRevision());
                            LockControlActivity.show(MainActivity1.this,bundle);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mBannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                Log.e(TAG, "onPageSelected:" + i);
                // Acts only after a user scroll has set the saved device status, so position
                // changes made by code during data loads are ignored; the flag is cleared at once
                // so one gesture is handled once.
                if (SaveUtil.getDeviceStatus()) {
                    mBannerNormal.setSlideStatus(true);
                    mBannerNormal.setFirstViewPager(0);
                    SaveUtil.saveDeviceStatus(false);
                    // The position is offset by size times 250: with 3 entries and page 2 selected
                    // it is 752, the same form setDeviceList computes and later restores through
                    // setViewPagerCur.
                    int position = mResDeviceBeans.size() * 250 + i;
                    Log.e(TAG, "onPageSelected:" + position);
                    // Only a lock page (type 2) is remembered, and only when real devices exist;
                    // the add-device and gateway pages leave the saved id and name as they were.
                    if (mResDeviceBeans.size() > 1) {
                        for (int j = 0; j < mResDeviceBeans.size(); j++) {
                            if (i == j) {
                                ResDeviceBean bean = mResDeviceBeans.get(j);
                                int type = bean.getType();
                                if (type == 2) {
                                    SaveUtil.saveDeviceId(position);
                                    SaveUtil.saveDeviceNameAndType(bean.getName(), type);
                                }
                            }
                        }
                    }
                    // The pager moves to the computed position whether or not it was saved.
                    mBannerNormal.setViewPagerCur(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Any scroll-state change marks the user as sliding, both in this instance and in
                // storage; that makes onPageSelected act and setDeviceList skip its repositioning.
                isSlideDevice = true;
                isSlideStatus = true;
                SaveUtil.saveDeviceStatus(true);
            }
        });
        // No indicator and no autoplay, so the page changes only by user swipes or by code.
        mBannerNormal.setIndicatorVisible(false);
        mBannerNormal.setBannerPlay(false);
        // A saved position from earlier restores the banner to that page; -1 means none is saved,
        // so the banner starts at 0.
        int deviceId = SaveUtil.getDeviceId();
        if (deviceId != -1) {
            mBannerNormal.setSlideStatus(false);
            mBannerNormal.setFirstViewPager(-1);
            mBannerNormal.setViewPagerCur(deviceId);
            // Pages are set with the current list, which is empty until a device-list response
            // fills it; setDeviceList sets them again afterwards.
            mBannerNormal.setPages(mResDeviceBeans, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });
        } else {
            mBannerNormal.setSlideStatus(true);
            mBannerNormal.setFirstViewPager(-1);
            mBannerNormal.setViewPagerCur(0);
        }

        // Shows cached values until the network responses replace them.
        setDeviceDefaultData();
    }

    /**
     * 设置默认界面数据
     */
    private void setDeviceDefaultData() {

        // Title, user name, banner image and label come from values saved earlier, so the screen
        // is not blank before the first responses.
        mTxtTitle.setText(SaveUtil.loadHomeName());
        mTxvUserName.setText(SaveUtil.getUserName());

        // Saved type -1 means no device was chosen and shows the add-device icon; 1 shows the
        // gateway icon and 2 the lock icon; other types keep the layout's image.
        int deviceType = SaveUtil.getDeviceType();
        if (deviceType != -1) {
            switch (deviceType) {
                case 1:
                    bannerImage.setImageResource(R.drawable.ic_main_devce_gateway);
                    break;
                case 2:
                    bannerImage.setImageResource(R.drawable.ic_main_device_lock);
                    break;
                default:
                    break;
            }
        } else {
            bannerImage.setImageResource(R.drawable.ic_main_device_add);
        }

        mTxvBannerName.setText(SaveUtil.getDeviceName());
    }

    /**
     * Called after each device-list response to reposition and refill the banner from
     * mResDeviceBeans.
     */
    private void setDeviceList() {
        Log.e(TAG, "onPageSelected:执行select");
        // The banner and saved sliding flags are reset first, so the page changes made below are
        // not taken for user slides by onPageSelected.
        mBannerNormal.setFirstViewPager(0);
        SaveUtil.saveDeviceStatus(false);
        mBannerNormal.setSlideStatus(false);
        // A slide since the last poll or home change leaves the banner untouched, so the user's
        // swipe is not interrupted.
        if (!isSlideDevice) {
            Log.e(TAG, "不是正在滑动:==");
            // Once the user has slid in this activity instance, positioning is skipped and only
            // the pages are refreshed.
            if (!isSlideStatus) {
                // A size of 1 means only the add-device entry exists; the pager lands at 1 times
                // 250, which is 250.
                if (mResDeviceBeans.size() == 1) {
                    mBannerNormal.setNoDevice(true);     //只有"添加设备"一项
                    MZBannerView.setNoDeviceOne(false);
                    int i = mResDeviceBeans.size() * 250;
                    mBannerNormal.setViewPagerCur(i);
                } else {
                    mBannerNormal.setNoDevice(false);     //有设备
                    MZBannerView.setNoDeviceOne(true);
                    MZBannerView.index = 0;
                    MZBannerView.setSetMaxIndex(5);

                    int deviceId = SaveUtil.getDeviceId();
                    // Without a saved position the banner lands on the first lock. Example: [add,
                    // gateway, lock] starts index at 750; i=1 gives 751 (gateway, skipped) and i=2
                    // gives 752 (lock, chosen). If no lock exists, the position is not set here.
                    if (deviceId == -1) {
                        int index = mResDeviceBeans.size() * 250;
                        for (int i = 1; i < mResDeviceBeans.size(); i++) {
                            index += 1;
                            ResDeviceBean bean = mResDeviceBeans.get(i);
                            if (bean.getType() == 2) {
                                mBannerNormal.setViewPagerCur(index);
                                break;
                            }
                        }
                    } else {
                        // A saved position, written by onPageSelected, is restored as it is.
                        mBannerNormal.setViewPagerCur(deviceId);
                    }

                }
                // Hidden whether or not devices exist, once positioning has run.
                mLlAddDevice.setVisibility(View.GONE);
            }

            // Pages are rebuilt from the freshly filled list each time the banner is not being
            // slid.
            mBannerNormal.setPages(mResDeviceBeans, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });
        }
    }

    private EasyPopup mPopup;

    public static void show(Context content) {
        // Starts this screen with an explicit intent and no extras.
        content.startActivity(new Intent(content, MainActivity1.class));
    }

    @OnClick({R.id.iv_main_head, R.id.iv_device, R.id.iv_message, R.id.fl_more})
    public void onClick(View view) {
        // ButterKnife routes clicks on the avatar, device icon, message icon and more button here;
        // the message screen gets the current home's name and id, and the more button opens the
        // right drawer.
        switch (view.getId()) {
            case R.id.iv_main_head:
                AccountSettingActivity.show(MainActivity1.this);      //个人中心
                break;
            case R.id.iv_device:
                DeviceActivity.show(MainActivity1.this);      //设备
                break;
            case R.id.iv_message:
                Bundle bundle = new Bundle();
                bundle.putString(HOME_NAME,SaveUtil.loadHomeName());
                bundle.putLong(HOME_ID,mHomeId);
                // 消息
                MessageActivity.show(MainActivity1.this,bundle);
                break;
            case R.id.fl_more:
                OpenRightMenu();   // 更多
                break;
            default:
                break;
        }
    }

    /**
     * 新手引导
     */
    private void newbiGuideShow() {
        // Setting this listener takes the place of any earlier click listener on mFlMore, so after
        // this call a tap shows the guide overlay highlighting the button instead of opening the
        // drawer; alwaysShow makes it appear on every tap.
        mFlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewbieGuide.with(MainActivity1.this)
                        .setLabel("guide1")
                        .alwaysShow(true)
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .addHighLight(mFlMore)
                                        .setLayoutRes(R.layout.view_guide_main)
                        ).show();
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pause flag is cleared first so the notification worker may restart polling again.
        mIsPaused = false;
        // Polling restarts only when no subscription is running, which avoids a second timer right
        // after initData has started one.
        if (mDisposable == null || mDisposable.isDisposed()) {
            startGetNotifications();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("APP-LOG", "onPause: ");
        // The flag is volatile because the notification worker thread reads it before restarting
        // polling.
        mIsPaused = true;
        stopGetNotifications();
    }

    //停止定时任务
    private void stopGetNotifications() {
        // Disposing ends the interval; the field keeps the disposed object, which onResume and the
        // worker recognise through isDisposed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    //============================================= Http ================================================

    @SuppressLint("CheckResult")
    private void getUser_2() {
        // Empty request; the user arrives in getUserOnSuccess, which then loads the home list.
        ReqUserBean bean = new ReqUserBean();
        mPresenter.getUser(bean);
    }

    @SuppressLint("CheckResult")
    private void getNetHomeList() {
        ReqHomeBean bean = new ReqHomeBean();
        // The result arrives in getNetHomeListOnSuccess.
        mPresenter.getNetHomeList(bean);
    }

    @SuppressLint("CheckResult")
    private void getDeviceList(Long mHomeId, boolean isShowEventMessage) {
        ReqDeviceListBean bean = new ReqDeviceListBean();
        bean.setHomeId(mHomeId);
        // isShowEventMessage is true only when the user picks a home from the popup; polls and
        // other refreshes pass false. The result arrives in getDeviceListOnSuccess.
        mPresenter.getDeviceList(bean, isShowEventMessage);
    }

    @SuppressLint("CheckResult")
    private void getMessageList(Long mHomeId) {
        ReqHomeReMessageBean bean = new ReqHomeReMessageBean();
        bean.setHomeId(mHomeId);
        // Asks for 3 messages, matching the three lines the marquee shows.
        bean.setSize(3);
        mPresenter.getMessageList(bean);
    }

    private List<ResHomeBean> mResHomeBeans;
    private Context mContext;
    /**
     * -1 stands for no home selected; initData overwrites it with the saved value.
     */
    private Long mHomeId = (long) -1;
    private String mHomeName;
    private EasyPopup mNotificationPop;
    /**
     * Subscription of the polling timer: null before the first start, and disposed while paused or
     * while notifications are being shown.
     */
    private Disposable mDisposable;
    private volatile boolean mIsPaused;
    /**
     * Notifications waiting to be shown; replaced by each response and emptied from the front by
     * the worker thread.
     */
    private List<RspGetNotificationsBean.NotificationsBean> mNotificationList;

    @SuppressLint("CheckResult")
    private void startGetNotifications() {
        LogUtil.d("APP-LOG", "通知时间: ==== 1" + SaveUtil.getNotificationInterval());
        // The first tick comes after 5 seconds, then one every saved interval in seconds, or every
        // 20 when the saved value is 0 or negative. Each tick clears the sliding flag and
        // refreshes notifications, devices and messages for the current home. The interval emits
        // on RxJava's computation scheduler, so these calls start off the main thread.
        mDisposable = Observable.interval(5, SaveUtil.getNotificationInterval() > 0 ? SaveUtil.getNotificationInterval() : 20, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        isSlideDevice = false;
                        getNotifications(null);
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

    @SuppressLint("CheckResult")
    private void getNotifications(Integer type) {
        ReqGetNotificationsBean bean = new ReqGetNotificationsBean();
        // type may be null, as it is when polling.
        bean.setType(type);
        mPresenter.getNotifications(bean);
    }

    /**
     * The notification handed to the UI thread for display; the worker sets it just before posting
     * the popup.
     */
    private RspGetNotificationsBean.NotificationsBean mCurNotificationsBean;

    @OnClick(R.id.ll_title_choice)
    public void onTitleChoiceClicked() {
        showHomePopupWindow();
    }

    private void showHomePopupWindow() {
        homeListPop();
    }

    private void homeListPop() {
        // The popup is rebuilt on every open, so it always lists the latest mResHomeBeans.
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_home_pupupwindow)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup basePopup) {
                        view.findViewById(R.id.v_arrow)
                                .setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                        LinearLayout llAddHome = (LinearLayout) view.findViewById(R.id.ll_add_home);
                        llAddHome.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mContext is this activity, set in initData.
                                AddHomeActivity.show(mContext);
                                mPopup.dismiss();
                            }
                        });
                        RecyclerView rcHome = (RecyclerView) view.findViewById(R.id.rc_home);
                        //为RecyclerView设置LayoutManager
                        LinearLayoutManager manager = new LinearLayoutManager(MainActivity1.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        rcHome.setLayoutManager(manager);
                        HomeAdapter homeAdapter = new HomeAdapter(new HomeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ResHomeBean resHomeBean) {
                                LogUtil.d(TAG, resHomeBean.toString());
                                // Choosing a home saves it, resets the saved banner position to -1
                                // and the device name and type to the add-device values, so
                                // setDeviceList picks the first lock again for the new home.
                                mHomeId = resHomeBean.getHomeId();
                                SaveUtil.saveHomeId(mHomeId);
                                mTxtTitle.setText(resHomeBean.getHomeName());
                                SaveUtil.saveHomeName(resHomeBean.getHomeName());
                                SaveUtil.saveDeviceId(-1);
                                SaveUtil.saveDeviceNameAndType("添加设备", -1);
                                // Cleared so the refresh is not skipped as a slide in progress.
                                isSlideDevice = false;
                                getDeviceList(mHomeId, true);
                                getMessageList(mHomeId);
                                // Other subscribers are told the selected home changed; the event
                                // carries no data.
                                EventBus.getDefault().post(new MessageDevicePostBean());
                                mPopup.dismiss();
                            }
                        });
                        // The home list may not have arrived yet; then the list is empty and only
                        // the add-home row is usable.
                        if (mResHomeBeans != null) {
                            homeAdapter.addHomes(mResHomeBeans);
                        }
                        rcHome.setAdapter(homeAdapter);
                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        int measuredWidth = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + measuredWidth);
        Ui.dipToPx(getResources(), 20);
        int i = measuredWidth / 2;
        mPopup.showAtAnchorView(mIvHomeChoice, 2, 0, 0, 0);
    }


    private void notificationPop(final long notificationId, final String content) {
        // Builds a centred 260 dp dialog popup showing the notification text, with only the accept
        // button visible.
        mNotificationPop = EasyPopup.create()
                .setContentView(this, R.layout.layout_notification)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup basePopup) {
                        TextView tvContent = (TextView) view.findViewById(R.id.tv_message);
                        tvContent.setText(content);
                        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
                        Button submitBtn = (Button) view.findViewById(R.id.btn_submit);
                        cancelBtn.setText("拒绝");
                        // The reject button gets a label and a listener but stays hidden.
                        cancelBtn.setVisibility(View.GONE);
                        submitBtn.setText("接受");
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //拒绝
                                mNotificationPop.dismiss();
                            }
                        });
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //接受
                                getNetHomeList();
                                isSlideDevice = false;
                                getDeviceList(mHomeId, false);
                                LogUtil.d("APP-LOG", "消息对话框：" + mNotificationList.toString());
                                mNotificationPop.dismiss();
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        // Shown centred over the drawer layout.
        mNotificationPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("CheckResult")
    private void handleNotification(long notificationId, int action) {
        // Sends the notification id and chosen action; on success handleNotificationOnSuccess
        // dismisses the popup and refreshes devices.
        ReqHandleNotificationBean bean = new ReqHandleNotificationBean();
        bean.setNotificationId(notificationId);
        bean.setAction(action);
        mPresenter.handleNotification(bean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {

        // The server status code decides success; on failure its message is shown as a toast.
        if (Network.statusHandle(rspUserBean.getCode())) {
            LogUtil.d(TAG, "MainActivity1 用户信息：" + rspUserBean.toString());
            if (rspUserBean != null) {
                String phoneNum = rspUserBean.getPhoneNum();
                String userName = rspUserBean.getUserName();
                String headPortraits = rspUserBean.getHeadPortraits();
                LogUtil.d(TAG, "头像地址：" + headPortraits);
                SaveUtil.savePortraitsUrl(headPortraits);
                // The name is shown with a trailing comma and saved for setDeviceDefaultData on
                // the next start.
                mTxvUserName.setText(userName + ",");
                SaveUtil.saveUserName(userName);
                // The avatar is loaded only when a path is present: it is joined to the saved
                // domain, centre-cropped and cached on disk, and the default head image covers
                // loading and errors.
                if (!TextUtils.isEmpty(headPortraits)) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.centerCrop().placeholder(R.drawable.ic_default_head)
                            .error(R.drawable.ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(this)
                            .load(SaveUtil.getAppUserHeadDomain() + headPortraits)
                            .apply(requestOptions)
                            .into(mIvMainHead);
                }
            }
        } else {
            Toast.makeText(BaseApplication.getContext(), rspUserBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // The home list is requested whatever the user response was, which keeps the startup chain
        // going.
        getNetHomeList();
    }

    @Override
    public void getNotificationsOnSuccess(RspGetNotificationsBean rspGetNotificationsBean) {
        LogUtil.d(TAG, "accept: " + rspGetNotificationsBean.toString());
        // The response list replaces any previous one.
        mNotificationList = rspGetNotificationsBean.getNotifications();
        if (mNotificationList.size() > 0) {
            // Polling stops while notifications are shown, so new responses do not replace the
            // list being drained.
            stopGetNotifications();
            // A worker thread shows one notification at a time: it takes the head of the list,
            // posts the popup to the UI thread, sleeps 2 seconds, then waits until that popup is
            // no longer showing before taking the next one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (mNotificationList.size() > 0) {
                        mCurNotificationsBean = mNotificationList.get(0);
                        mNotificationList.remove(0);
                        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notificationPop(mCurNotificationsBean.getNotificationId(), mCurNotificationsBean.getContent());
                            }
                        });
                        /**
                         * 设置对话框显示时间
                         */
                        try {
                            // The pause also gives the posted popup time to appear before the
                            // showing check below runs.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        /**
                         * 保证对话框显示时，通知列表不会一深一浅的更换通知
                         */
                        while (mNotificationPop.isShowing()) {
                        }
                    }
                    // After the last one, polling restarts only when the screen is not paused and
                    // no other timer is running; otherwise onResume restarts it.
                    if (!mIsPaused && (mDisposable == null || mDisposable.isDisposed())) {
                        startGetNotifications();
                    }
                }
            }).start();
        }
    }

    @Override
    public void getNetHomeListOnSuccess(List<ResHomeBean> resHomeBeans) {
        LogUtil.d(TAG, "rspListBean:" + resHomeBeans.toString());
        // Kept for the home selection popup.
        mResHomeBeans = resHomeBeans;
        // With no saved home, the first home in the response becomes current and is saved.
        // Otherwise only the title is updated to the saved home's current name, and if that home
        // is absent the title stays as it was.
        if (mHomeId.equals((long) -1)) {
            mTxtTitle.setText(mResHomeBeans.get(0).getHomeName());
            mHomeId = mResHomeBeans.get(0).getHomeId();
            SaveUtil.saveHomeId(mHomeId);
            SaveUtil.saveHomeName(mResHomeBeans.get(0).getHomeName());
        } else {
            for (ResHomeBean resHomeBean : mResHomeBeans) {
                if (mHomeId.equals(resHomeBean.getHomeId())) {
                    mTxtTitle.setText(resHomeBean.getHomeName());
                }
            }
        }
        LogUtil.d(TAG, "========= mHomeId:" + SaveUtil.loadHomeId());
        // Continues the chain with the devices of whichever home is now current.
        getDeviceList(mHomeId, false);


    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> list) {
        // The list is rebuilt from scratch on every response.
        if (mResDeviceBeans != null) {
            LogUtil.d(TAG, "家里设备：之前数据" + mResDeviceBeans.size());
            LogUtil.d(TAG, "家里设备：返回的数据" + list.size());

            if (mResDeviceBeans.size() > 0) {
                mResDeviceBeans.clear();
            }
        }
        // Both branches put the add-device entry (type -1) first: 2 devices from the server give a
        // list of 3 with the devices at indexes 1 and 2, and an empty response gives a list of 1.
        if (list.size() > 0) {
            ResDeviceBean bean = new ResDeviceBean();
            bean.setName("添加设备");
            bean.setType(-1);
            mResDeviceBeans.add(bean);
            mResDeviceBeans.addAll(list);
            LogUtil.d(TAG, "家里设备：获取后的数据" + mResDeviceBeans.size());
        } else {
            ResDeviceBean bean = new ResDeviceBean();
            bean.setName("添加设备");
            bean.setType(-1);
            mResDeviceBeans.add(bean);
        }
        LogUtil.d(TAG, "家里设备： 总数据----" + mResDeviceBeans.size());
        // Repositions and refills the banner from the rebuilt list.
        setDeviceList();
        // Only the first device response triggers a message request here.
        if (isFirst) {
            getMessageList(mHomeId);
            isFirst = false;
        }
    }

    @Override
    public void getMessageListOnSuccess(List<ResMessageListBean> list) {
        LogUtil.d(TAG, "message:" + list.toString());
        // From here on, mFirstLoading stays false for the rest of the activity's life.
        mFirstLoading = false;
        List<SpannableString> infoList = new ArrayList<>();

        if (list.size() > 0 && list != null) {
            for (int i = 0; i < list.size(); i++) {
                // At most the first 3 messages are shown.
                if (i < 3) {
                    ResMessageListBean messageListBean = list.get(i);
                    StringBuffer sb = new StringBuffer();
                    String userName = messageListBean.getCuName();
                    String content = messageListBean.getContent();
                    // Content longer than 5 characters is cut to its first 5 plus an ellipsis, so
                    // "Door unlocked" becomes "Door ...".
                    if (messageListBean.getContent().length() > 5) {
                        content = messageListBean.getContent().substring(0, 5) + "...";
                    }
                    // Each line reads user name, two spaces, content, two spaces, then the time.
                    sb.append(userName + "  ").append(content + "  ");
                    // 消息时间（秒转毫秒）
                    long time = messageListBean.getCtime() * 1000L;

                    // ctime is in seconds, so 90 becomes 90000 ms before it is formatted as
                    // month.day hour:minute:second in the device's default time zone.
                    sb.append(new SimpleDateFormat("MM.dd HH:mm:ss").format(time));
                    infoList.add(new SpannableString(sb));
                }
            }
            marqueeView.startWithList(infoList);
        } else {
            // An empty response shows a single placeholder line saying there are no messages.
            infoList.add(new SpannableString("暂无消息"));
            marqueeView.startWithList(infoList);
        }
    }

    @Override
    public void handleNotificationOnSuccess(EmptyResponse emptyResponse) {
        LogUtil.d(TAG, "accept: " + emptyResponse.toString());
        // Closing the notification popup also lets the notification worker continue; devices are
        // then refreshed.
        mNotificationPop.dismiss();
        getDeviceList(mHomeId, false);
    }

    @Override
    public void updateVersionSuccess(RespUpdateVersion respUpdateVersion) {
        updateVersion(respUpdateVersion);
    }

    private void updateVersion(RespUpdateVersion respUpdateVersion) {
        // Marks the check as done, so checkPer and onPermissionsGranted do not request it again.
        isUpdateAppStatus = false;
        int minVersion = respUpdateVersion.getMinVersion();
        int targetVersion = respUpdateVersion.getTargetVersion();
        String versionName = respUpdateVersion.getVersionName();
        int updateType = respUpdateVersion.getUpdateType();
        int showType = respUpdateVersion.getShowType();
        String description = respUpdateVersion.getDescription();
        int anInt = ApkInfo.VERSION_CODE;

        // A dialog appears only when the platform API level is above minVersion and the installed
        // version code is below targetVersion. On API 28 with minVersion 21, an installed 5 and
        // target 6 show it; target 5 does not.
        if (Build.VERSION.SDK_INT > minVersion && anInt < targetVersion) {
            // The dialog receives the update type and download path, then gets the version name,
            // size and description.
            UpdateVersionDialog dialog = new UpdateVersionDialog(this, updateType, respUpdateVersion.getDownloadPath());
            dialog.setVersion(versionName);
            dialog.setVersionSize(respUpdateVersion.getSize());
            dialog.setContent(description);
            dialog.show();
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Runs on the UI thread so it works from any caller. The first call only creates the
        // loading popup through initLoading; later calls show it centred when it is not already
        // showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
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
    public void onError(Throwable throwable) {
        // On any request error an open notification popup is closed, which lets the notification
        // worker continue to the next one.
        if (mNotificationPop != null) {
            if (mNotificationPop.isShowing()) {
                mNotificationPop.dismiss();
            }
        }
    }

    private void checkPer() {
        // Runtime permissions exist only from Android 6.0 (API 23); below it they are granted at
        // install, so the update check runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If any of the six permissions is missing, all are requested with a rationale, and
            // the update check waits for onPermissionsGranted.
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                Toast.makeText(BaseApplication.getContext(), "获取授权！", Toast.LENGTH_SHORT).show();
                EasyPermissions.requestPermissions(this, "APP 申请权限！",
                        PERMISSION_CODE, PERMISSIONS);
            } else {
                if (isUpdateAppStatus) {
                    getUpdateVersion();
                }
            }
        } else {
            if (isUpdateAppStatus) {
                getUpdateVersion();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtil.d("APP-LOG", "onRequestPermissionsResult: "+requestCode);
        /**
         * 将结果交给 EasyPermissions 处理
         */
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);


    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("APP-LOG", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
        // Runs the update check that checkPer postponed.
        if (isUpdateAppStatus) {
            getUpdateVersion();
        }
    }
    /**
     * Nothing happens on denial, so no update check runs in that case.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press counts; repeats from holding the key fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms exit: a press at 10000 ms after one at 9000 ms quits, while
        // one at 12000 ms shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            // Calls the application's exit and then ends the process.
            BaseApplication.getInstance().exit();
            System.exit(0);
        }

    }

    /**
     * Builds each banner page: one inflated view per holder, with the name and an icon chosen by
     * device type.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<ResDeviceBean> {


        private TextView txvBannerName;
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_vp, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            txvBannerName = (TextView) view.findViewById(R.id.txv_banner_name);
            return view;
        }

        @Override
        public void onBind(Context context, int i, ResDeviceBean bean) {
            txvBannerName.setText(bean.getName());
            int type = bean.getType();
            // -1 shows the add icon, 1 the gateway icon and 2 the lock icon; any other type leaves
            // the image as it was.
            switch (type){
                case -1:
                    mImageView.setImageResource(R.drawable.ic_main_device_add);
                    break;
                case 1:
                    mImageView.setImageResource(R.drawable.ic_main_devce_gateway);
                    break;
                case 2:
                    mImageView.setImageResource(R.drawable.ic_main_device_lock);
                    break;
                default:
                    break;
            }

        }

    }
}
