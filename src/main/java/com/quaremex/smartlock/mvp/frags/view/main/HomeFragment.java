/*
 * Runs the home tab: an auto-playing image banner, a horizontal list of the current home's
 * devices, a vertical message list, a popup for switching homes, and popups that ask the user to
 * accept or refuse server notifications. Requests go through HomePresenter, and the results come
 * back through the *OnSuccess callbacks, which fill the views. mHomeId is the shared state that
 * ties these together: -1 means no home has been chosen, and the home-list callback then picks the
 * first home. A timed poll refreshes notifications, homes and devices. When notifications arrive,
 * a worker thread stops the poll, shows them one at a time on the UI thread, and restarts the poll
 * once the queue is empty.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.AdAdapter;
import com.quaremex.smartlock.adapter.BaseRecyclerAdapter;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.adapter.HomeMessageAdapter;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.bean.eventBean.MessagePostBean;
import com.quaremex.smartlock.holder.HomeDeviceHolder;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.HomeContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.HomePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.ralnolor.common.utils.LogUtil;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_home_choice)
    ImageView mIvHomeChoice;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    @BindView(R.id.vp_ad)
    ViewPager mVpAd;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;

    @BindView(R.id.rl_main)
    RelativeLayout mRlMain;
    @BindView(R.id.fiv_banner)
    FixedIndicatorView mFivBanner;

    private List<Integer> imgs = new ArrayList<>();
    private Disposable mDisposable;

    HomeMessageAdapter mHomeMessageAdapter;
    BaseRecyclerAdapter<ResDeviceBean> mHomeDeviceAdapter;
    private BannerComponent mBannerComponent;

    /**
     * Current home id, with -1 meaning none. initData loads the saved value,
     * getNetHomeListOnSuccess replaces -1 with the first home's id, and choosing a home in the
     * popup overwrites and saves it.
     */
    private Long mHomeId = -1L;
    private EasyPopup mPopup;
    /**
     * The notification popup that is showing now. The worker thread reads its isShowing to know
     * when the user has finished with it.
     */
    private EasyPopup mNotificationPop;

    private Context mContext;
    private List<ResHomeBean> mResHomeBeans;
    private List<ResDeviceBean> mResDeviceBeans;
    /**
     * Queue of pending notifications, and the popup always shows the head. Each popup removes
     * index 0 exactly once, through its handled flag, and the worker loop ends when the list is
     * empty.
     */
    private List<RspGetNotificationsBean.NotificationsBean> mNotificationList;
    /**
     * Worker that steps through mNotificationList. onPause interrupts it so that both of its loops
     * exit.
     */
    private Thread mNotificationThread;

    /**
     * The presenter is created and attached here so that every request helper below has a live
     * mPresenter.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mPresenter = new HomePresenter(getActivity(), false);
        mPresenter.attachView(this);
        initViewPager();
        initDeviceList();
        initMessageList();
    }


    private void initMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessageList.setLayoutManager(layoutManager);
        mHomeMessageAdapter = new HomeMessageAdapter(getContext());
        mRvMessageList.setAdapter(mHomeMessageAdapter);
    }

    private void initDeviceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvDeviceList.setLayoutManager(layoutManager);
        // Only one view type is used. getItemViewType returns the lock item layout id for every
        // device, gateways included.
        mHomeDeviceAdapter = new BaseRecyclerAdapter<ResDeviceBean>() {
            @Override
            protected ViewHolder<ResDeviceBean> onCreateViewHolder(View root, int viewType) {
                return new HomeDeviceHolder(root);
            }

            @Override
            protected int getItemViewType(int position, ResDeviceBean resDeviceBean) {
                return R.layout.item_home_device_lock;
            }
        };
        mRvDeviceList.setAdapter(mHomeDeviceAdapter);
        mHomeDeviceAdapter.setListener(new BaseRecyclerAdapter.AdapterListenerImpl<ResDeviceBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, ResDeviceBean resDeviceBean) {
                // Type 1 opens gateway control with GATEWAY_ID. Type 2 opens lock control with the
                // lock id, BLE MAC and firmware revision. Any other type does nothing. Both paths
                // use mContext, which is set in initData.
                switch (resDeviceBean.getType()) {
                    case 1:
                        Bundle bundleG = new Bundle();
                        bundleG.putLong("GATEWAY_ID", resDeviceBean.getGatewayId());
                        GateWayControlActivity.show(mContext, bundleG);
                        break;
                    case 2:
                        Bundle bundleL = new Bundle();
                        bundleL.putLong("LOCK_ID", resDeviceBean.getLockId());
                        bundleL.putString("BLE_MAC_ADDRESS", resDeviceBean.getLockBluetoothMac());
                        bundleL.putString("FIRMWARE_REVISION", resDeviceBean.getFirmwareRevision());
                        LockControlActivity.show(mContext, bundleL);
                        break;
                }

            }
        });
    }

    /**
     * Fills imgs with four drawables and builds the banner. BannerComponent drives the pager and
     * the indicator together, changing page every 2500 ms once onStart calls startAutoPlay.
     */
    private void initViewPager() {
        imgs.add(R.drawable.page_one);
        imgs.add(R.drawable.page_two);
        imgs.add(R.drawable.page_three);
        imgs.add(R.drawable.page_four);
        AdAdapter adapter = new AdAdapter(imgs, getContext());

        mVpAd.setAdapter(adapter);
        // A white ColorBar drawn as the background of the current tab, so the tabs themselves can
        // be empty views.
        mFivBanner.setScrollBar(new ColorBar(BaseApplication.getContext(), Color.WHITE, 0, ScrollBar.Gravity.CENTENT_BACKGROUND));
        mBannerComponent = new BannerComponent(mFivBanner, mVpAd, false);
        mBannerComponent.setAdapter(mIndicatorViewPagerAdapter);
        mBannerComponent.setAutoPlayTime(2500);
    }

    /**
     * Feeds the banner: one page and one indicator tab for each entry in imgs.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter mIndicatorViewPagerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            return imgs.size();
        }

        // Tabs are blank Views that are reused once created, and the ColorBar alone marks the
        // current page.
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = new View(container.getContext());
            }
            return convertView;
        }

        // Reuses convertView when it is given. Otherwise it makes a full-size ImageView with the
        // application context, then sets the drawable for this position, center-cropped.
        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = new ImageView(BaseApplication.getContext());
                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageView iv_image = (ImageView) convertView;
            iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_image.setImageResource(imgs.get(position));

            return convertView;
        }
    };

    @Override
    protected void initData() {
        super.initData();
        mContext = getContext();
        mHomeId = SaveUtil.loadHomeId();
        getNetHomeList();
        // With no saved home there is nothing to fetch messages for yet. Devices and messages
        // follow once the home list arrives.
        if (mHomeId != -1) {
            getMessageList(mHomeId);
        }
        // The poll starts here whatever the home state. Its device request uses mHomeId as it is
        // at each tick.
        startGetNotifications();
        LogUtil.d("L-WL", "initData: ");

        Beta.init(BaseApplication.getContext(), false);

        Bugly.init(BaseApplication.getContext(),"YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        mBannerComponent.startAutoPlay();
        LogUtil.d("L-WL", "onStart: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerComponent.stopAutoPlay();
        LogUtil.d("L-WL", "onStop: ");
    }

    /**
     * Stops the poll and interrupts the worker, so it neither shows more popups nor restarts
     * polling itself. Dismissing an open popup also drops the head notification through the
     * popup's dismiss listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("L-WL", "onPause: ");
        stopGetNotifications();
        if (mNotificationThread != null) {
            mNotificationThread.interrupt();
        }
        if (mNotificationPop != null && mNotificationPop.isShowing()) {
            mNotificationPop.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling stopped by onPause starts again here.
        if (mDisposable != null && mDisposable.isDisposed()) {
            startGetNotifications();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d("L-WL", "onDetach: ");
    }

    private void stopGetNotifications() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Polls only when the saved interval, in seconds, is positive. The first tick comes after 5 s
     * and later ones every interval seconds, so an interval of 30 ticks at 5, 35 and 65 s. Each
     * tick requests notifications, the home list and the current home's devices. All of the work
     * sits in doOnNext, and the subscriber is empty. Observable.interval emits on RxJava's
     * computation scheduler, so these calls start off the main thread.
     */
    @SuppressLint("CheckResult")
    private void startGetNotifications() {
        LogUtil.d("L-WL", "通知时间: ==== 1" + SaveUtil.getNotificationInterval());
        if (SaveUtil.getNotificationInterval() > 0) {
            mDisposable = Observable.interval(5, SaveUtil.getNotificationInterval(), TimeUnit.SECONDS)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            getNotifications(null);
                            getNetHomeList();
                            getDeviceList(mHomeId);
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {

                        }
                    });
        }
    }

    /**
     * The type is passed through as given, and the poll passes null. The reply arrives in
     * getNotificationsOnSuccess.
     */
    @SuppressLint("CheckResult")
    private void getNotifications(Integer type) {
        ReqGetNotificationsBean reqGetNotificationsBean = new ReqGetNotificationsBean();
        reqGetNotificationsBean.setType(type);
        mPresenter.getNotifications(reqGetNotificationsBean);
    }


    /**
     * Sends an empty request for every home. The reply arrives in getNetHomeListOnSuccess, which
     * then asks for devices.
     */
    @SuppressLint("CheckResult")
    private void getNetHomeList() {
        ReqHomeBean reqHomeBean = new ReqHomeBean();
        mPresenter.getNetHomeList(reqHomeBean);
    }

    /**
     * The reply arrives in getDeviceListOnSuccess.
     */
    @SuppressLint("CheckResult")
    private void getDeviceList(Long homeId) {
        ReqDeviceListBean reqDeviceListBean = new ReqDeviceListBean();
        reqDeviceListBean.setHomeId(homeId);
        mPresenter.getDeviceList(reqDeviceListBean, false);
    }


    /**
     * The reply arrives in getMessageListOnSuccess.
     */
    @SuppressLint("CheckResult")
    private void getMessageList(Long homeId) {
        ReqHomeReMessageBean reqHomeReMessageBean = new ReqHomeReMessageBean();
        reqHomeReMessageBean.setHomeId(homeId);
        mPresenter.getMessageList(reqHomeReMessageBean);
    }

    @OnClick(R.id.ll_title_choice)
    public void onTitleChoiceClicked() {
        showHomePopupWindow();
    }

    private void showHomePopupWindow() {
        homeListPop();
    }


    /**
     * Builds a new popup on every open, listing the homes from the last home-list reply. Choosing
     * a home saves its id, shows its name, re-requests its devices and messages, and posts
     * MessageDevicePostBean to EventBus. The add-home row opens AddHomeActivity.
     */
    private void homeListPop() {
        mPopup = EasyPopup.create()
                .setContentView(getContext(), R.layout.layout_home_pupupwindow)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        View aArrow = view.findViewById(R.id.v_arrow);
                        TriangleDrawable td = new TriangleDrawable(12, Color.parseColor("#ffffff"));
                        aArrow.setBackground(td);

                        LinearLayout lladdHome = view.findViewById(R.id.ll_add_home);
                        lladdHome.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AddHomeActivity.show(mContext);
                                mPopup.dismiss();
                            }
                        });

                        RecyclerView rcHome = (RecyclerView) view.findViewById(R.id.rc_home);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rcHome.setLayoutManager(layoutManager);
                        HomeAdapter homeAdapter = new HomeAdapter(new HomeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ResHomeBean resHomeBean) {

                                LogUtil.d(TAG, resHomeBean.toString());
                                mHomeId = resHomeBean.getHomeId();
                                SaveUtil.saveHomeId(mHomeId);
                                mTxtTitle.setText(resHomeBean.getHomeName());
                                getDeviceList(mHomeId);
                                getMessageList(mHomeId);
                                EventBus.getDefault().post(new MessageDevicePostBean());
                                mPopup.dismiss();
                            }
                        });
                        homeAdapter.addHomes(mResHomeBeans);
                        rcHome.setAdapter(homeAdapter);

                    }
                })
                //设置背景是否变暗
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        int width = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + width);
        // Moves the popup left by half its width, then right by 20 dp. With width 400 px and 20 dp
        // equal to 40 px, xOff = 40 - 200 = -160. Note that width / 2 is integer division.
        int xOff = (int) (Ui.dipToPx(getResources(), 20) - width / 2);
        mPopup.showAtAnchorView(mIvHomeChoice, 2, 0, xOff, 0);

    }


    /**
     * Shows one notification with refuse (action 2) and accept (action 1) buttons. Pressing a
     * button does not close the popup. handleNotificationOnSuccess or onError closes it, and that
     * close lets the worker move to the next item.
     */
    private void notificationPop(final long notificationId, final String content) {
        // A one-element array, so the anonymous listeners can change the flag. Whichever of
        // refuse, accept or dismiss comes first removes the head, and the rest do nothing.
        final boolean[] handled = {false};
        mNotificationPop = EasyPopup.create()
                .setContentView(getContext(), R.layout.layout_notification)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView tvMessage = view.findViewById(R.id.tv_message);
                        tvMessage.setText(content);
                        Button btnCancel = view.findViewById(R.id.btn_cancel);
                        Button btnSubmit = view.findViewById(R.id.btn_submit);
                        btnCancel.setText("拒绝");
                        btnSubmit.setText("接受");
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (handled[0]) {
                                    return;
                                }
                                handled[0] = true;
                                // Index 0 is the notification on display, because the worker
                                // always shows the head.
                                mNotificationList.remove(0);
                                handleNotification(notificationId, 2);
                            }
                        });
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (handled[0]) {
                                    return;
                                }
                                handled[0] = true;
                                mNotificationList.remove(0);
                                handleNotification(notificationId, 1);
                            }
                        });
                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing without an answer also drops the head so the worker moves on.
                        if (!handled[0]) {
                            handled[0] = true;
                            mNotificationList.remove(0);
                        }
                    }
                })
                .apply();
        // Centered over the fragment's root layout.
        mNotificationPop.showAtLocation(mRlMain, Gravity.CENTER, 0, 0);
    }


    /**
     * The action is 1 to accept or 2 to refuse. The reply arrives in handleNotificationOnSuccess.
     */
    @SuppressLint("CheckResult")
    private void handleNotification(long notificationId, int action) {
        ReqHandleNotificationBean reqHandleNotificationBean = new ReqHandleNotificationBean();
        reqHandleNotificationBean.setNotificationId(notificationId);
        reqHandleNotificationBean.setAction(action);
        mPresenter.handleNotification(reqHandleNotificationBean);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {

    }

    /**
     * Replaces the queue with the server's list. An empty list changes nothing further, so the
     * poll keeps running. A non-empty list starts a worker that shows the items in order.
     */
    @Override
    public void getNotificationsOnSuccess(RspGetNotificationsBean rspGetNotificationsBean) {
        LogUtil.d(TAG, "accept: " + rspGetNotificationsBean.toString());
        mNotificationList = rspGetNotificationsBean.getNotifications();
        if (mNotificationList.size() > 0) {
            mNotificationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && mNotificationList.size() > 0) {
                        // Stops the poll on every pass, so no tick can replace mNotificationList
                        // while an item is on screen.
                        stopGetNotifications();
                        final RspGetNotificationsBean.NotificationsBean notificationsBean = mNotificationList.get(0);
                        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notificationPop(notificationsBean.getNotificationId(), notificationsBean.getContent());
                            }
                        });
                        try {
                            // Gives the posted popup time to appear, so the wait below does not
                            // read isShowing before the popup has been shown.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Catching InterruptedException clears the interrupt flag, so it is
                            // set again here for the loop conditions to see.
                            Thread.currentThread().interrupt();
                        }

                        // Waits until the popup is dismissed, whether by a handled reply, an error
                        // or onPause.
                        while (!Thread.currentThread().isInterrupted() && mNotificationPop.isShowing()) {
                        }
                    }
                    // Only a queue that was fully worked through restarts the poll. After an
                    // interrupt, onResume does it instead.
                    if (!Thread.currentThread().isInterrupted()) {
                        startGetNotifications();
                    }
                }
            });
            mNotificationThread.start();
        }
    }

    /**
     * The parameter shadows the field, so the field is reached through this. With no home chosen,
     * the first home becomes current and is saved, and its messages are requested. This needs a
     * non-empty list. Otherwise the title takes the name of the home whose id matches, and stays
     * unchanged if none matches. Devices are requested in both cases.
     */
    @Override
    public void getNetHomeListOnSuccess(List<ResHomeBean> mResHomeBeans) {
        LogUtil.d(TAG, "家列表:" + "rspListBean:" + mResHomeBeans.toString());
        this.mResHomeBeans = mResHomeBeans;
        if (mHomeId == -1) {
            mTxtTitle.setText(this.mResHomeBeans.get(0).getHomeName());
            mHomeId = this.mResHomeBeans.get(0).getHomeId();
            // 保存家id
            SaveUtil.saveHomeId(mHomeId);
            getMessageList(mHomeId);
        } else {
            for (ResHomeBean homeBean : this.mResHomeBeans) {
                if (mHomeId.equals(homeBean.getHomeId())) {
                    mTxtTitle.setText(homeBean.getHomeName());
                }
            }
        }
        LogUtil.d(TAG, "========= mHomeId:" + SaveUtil.loadHomeId());
        //获取家里设备
        getDeviceList(mHomeId);
    }

    /**
     * A non-empty list saves and broadcasts only the first lock's id, then replaces the adapter's
     * items. For device types [1, 2, 2], the second entry's lock id is used. An empty list clears
     * the saved lock id and the adapter, and posts an empty MessagePostBean.
     */
    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> resDeviceBeans) {
        LogUtil.d(TAG, "家里设备：" + resDeviceBeans.toString());
        mResDeviceBeans = resDeviceBeans;
        if (!mResDeviceBeans.isEmpty()) {
            for (int i = 0; i < mResDeviceBeans.size(); i++) {
                if (mResDeviceBeans.get(i).getType() == 2) {
                    SaveUtil.saveUserLockID(mResDeviceBeans.get(i).getLockId());
                    MessagePostBean messagePostBean = new MessagePostBean();
                    messagePostBean.setLockId(mResDeviceBeans.get(i).getLockId());
                    EventBus.getDefault().post(messagePostBean);
                    break;
                }
            }
            mHomeDeviceAdapter.replace(mResDeviceBeans);
        } else {
            SaveUtil.saveUserLockID(null);
            mHomeDeviceAdapter.clear();
            EventBus.getDefault().post(new MessagePostBean());
        }
    }


    @Override
    public void getMessageListOnSuccess(List<ResMessageListBean> resMessageListBeans) {
        LogUtil.d(TAG, "message:" + resMessageListBeans.toString());
        mHomeMessageAdapter.addMessages(resMessageListBeans);
    }

    /**
     * Closing the popup ends the worker's wait, and the dismiss listener finds handled already
     * set. The current home's devices are then requested again.
     */
    @Override
    public void handleNotificationOnSuccess(EmptyResponse emptyResponse) {
        LogUtil.d(TAG, "accept: " + emptyResponse.toString());
        mNotificationPop.dismiss();
        getDeviceList(mHomeId);
    }

    /**
     * Any failed request closes an open notification popup, so the worker does not stay stuck on
     * it. If the user had not answered yet, the dismiss listener drops the head.
     */
    @Override
    public void onError(Throwable e) {
        if (mNotificationPop != null && mNotificationPop.isShowing()) {
            mNotificationPop.dismiss();
        }
    }

    @Override
    public void updateVersionSuccess(RespUpdateVersion respUpdateVersion) {

    }
}
