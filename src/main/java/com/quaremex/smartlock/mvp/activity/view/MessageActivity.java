/*
 * Shows a home's messages in three tabs, one MsgFragment per message type 1, 2 and 3, plus a popup
 * list of that home's devices used to narrow the messages to one lock. The device list comes from
 * DevicePresenter and gets a leading "whole home" entry with lock id -1. Picking a device, or
 * switching tabs after a device has been picked, posts a MessagePostBean with the lock id, current
 * type and home id on the default EventBus. A right-side drawer stays locked closed except while
 * the "more" button has opened it. Back and the back button both start MainActivity2 and finish
 * this screen.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DevicesPupAdapter;
import com.quaremex.smartlock.adapter.VpMessageAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreMsgFragBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.bean.eventBean.MessagePostBean;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.DevicePresenter;
import com.quaremex.smartlock.mvp.frags.view.main.MsgFragment;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MessageActivity extends BaseMvpActivity<DevicePresenter> implements DeviceContract.View {

    /**
     * Tab titles, index-aligned with mFragments and handed to the pager adapter together.
     */
    private List<String> mTitles;
    private List<BaseFragment> mFragments;
    /**
     * Index of the selected pager page; its value follows onPageSelected.
     */
    public int mPosition;
    private String mHomeName;
    /**
     * Home id from the launch bundle; it goes into every posted MessagePostBean and into the
     * synthetic first device entry.
     */
    private long mHomeId;
    @BindView(R.id.tl_title)
    SlidingTabLayout mTlTitle;
    @BindView(R.id.vp_message)
    ViewPager mVpMessage;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_device_choice_up)
    ImageView mIvDeviceChoiceUp;
    @BindView(R.id.iv_device_choice)
    ImageView mIvDeviceChoice;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    //右侧打开的控件
    @BindView(R.id.root_main)
    DrawerLayout mRootMain;
    /**
     * Static, so it outlives this instance; initWidget resets it to -1, the same id used by the
     * "whole home" entry.
     */
    public static long mUserLockId = -1L;
    private EasyPopup mPopup;
    private DevicesPupAdapter mDevicesPupAdapter;
    private List<ResDeviceBean> mResDeviceBeans = new ArrayList<>();
    /**
     * Message type for the current tab: page 0 → 1, page 1 → 2, page 2 → 3, matching the TYPE
     * argument of each fragment. It starts at 1 for page 0.
     */
    private int mType = 1;
    /**
     * False until the user picks an entry in the device popup; tab changes only post a filter
     * event after that.
     */
    private boolean isSelectLock = false;
    /**
     * Home id from SaveUtil, used for the device request; it can differ from mHomeId, which comes
     * from the bundle.
     */
    private long homeId;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing HOME_ID key reads as 0. Returning true lets start-up continue whatever the
        // bundle holds.
        mHomeName = bundle.getString("HOME_NAME");
        mHomeId = bundle.getLong("HOME_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Mutates the activity's DrawerLayout lock state, so the presenter and lock mode are set
        // before initEvents attaches the drawer listener.
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new DevicePresenter(this);
        // Locked closed so the right drawer cannot be swiped open; only OpenRightMenu unlocks it.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        initEvents();
        if (!TextUtils.isEmpty(mHomeName)) {
            mTxtTitle.setText(mHomeName);
        }
        // Each new screen starts unfiltered, even though the static id may still hold a lock id
        // from an earlier instance.
        mUserLockId = -1L;
        isSelectLock = false;
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_1));
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_2));
        mTitles.add(getResources().getString(R.string.label_messagefragment_tl_3));
        MsgFragment fragment0 = new MsgFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("TYPE", 1);
        fragment0.setArguments(bundle0);
        MsgFragment fragment1 = new MsgFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("TYPE", 2);
        fragment1.setArguments(bundle1);
        fragment1.setUserVisibleHint(true);
        MsgFragment fragment2 = new MsgFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("TYPE", 3);
        fragment2.setArguments(bundle2);
        mFragments.add(fragment0);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        VpMessageAdapter vpMessageAdapter = new VpMessageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mVpMessage.setAdapter(vpMessageAdapter);
        // A limit of 3 with only three pages keeps every fragment alive while tabs are switched.
        mVpMessage.setOffscreenPageLimit(3);
        mVpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.d("L-WL", "vp position：" + i);
                mPosition = i;
                if (mPosition == 0) {
                    mType = 1;
                } else if (mPosition == 1) {
                    mType = 2;
                } else if (mPosition == 2) {
                    mType = 3;
                }

                // Before any device is picked, changing tabs posts nothing.
                if (isSelectLock) {
                    MessagePostBean bean = new MessagePostBean();
                    bean.setLockId(mUserLockId);
                    bean.setType(mType);
                    bean.setHomeId(mHomeId);
                    EventBus.getDefault().post(bean);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTlTitle.setViewPager(mVpMessage);
        mDevicesPupAdapter = new DevicesPupAdapter(this);
        // Gives the adapter the list as it is at start-up, which is empty; getDeviceListOnSuccess
        // passes the loaded list later.
        mDevicesPupAdapter.addHomes(mResDeviceBeans);
    }

    public void OpenRightMenu() {
        mRootMain.openDrawer(Gravity.RIGHT);
        // Unlocked only while open; onDrawerClosed locks it again, so closing by any path restores
        // the swipe lock.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);//解锁
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the drawer whenever the screen stops, so the user never comes back to an open
        // drawer.
        mRootMain.closeDrawer(Gravity.RIGHT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDeviceDrawerLayout(Object obj) {
        if (obj instanceof CloseMoreMsgFragBean) {
            mRootMain.closeDrawer(Gravity.RIGHT);
        }
    }

    private void initEvents() {
        // 侧滑事件的监听
        mRootMain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //获取activity的根部局
                View mainContent = mRootMain.getChildAt(0);
                // scale runs from 1 when closed to 0 when fully open, so rightScale runs from 1 to
                // 0.8; for example, slideOffset 0.5 gives scale 0.5 and rightScale 0.9.
                float scale = 1 - slideOffset;
                //主内容缩放 0.8 ~ 1
                float rightScale = 0.8f + scale * 0.2f;

                if (drawerView.getTag().equals("LEFT")) {

                    //左侧菜单缩放比例（scaleX,scaleY,alph）改变状态
                    /*变换规则：
                     * 透明度：alph由0.6变化为1；
                     * 缩放：scale由0.7变化为1*/

                    float leftScale = 1 - 0.3f * scale;//0.7f ~1
                    ViewHelper.setScaleX(drawerView, leftScale);
                    ViewHelper.setScaleY(drawerView, leftScale);
                    ViewHelper.setAlpha(drawerView, 0.6f + (1 - scale) * 0.4f);//0.6 ~1

                    ViewHelper.setTranslationX(mainContent, drawerView.getMeasuredWidth() * (1 - scale));//mainContent右移
                    ViewHelper.setPivotX(mainContent, 0);
                    ViewHelper.setPivotY(mainContent, mainContent.getMeasuredHeight() / 2);
                    mainContent.invalidate();
                    ViewHelper.setScaleX(mainContent, rightScale);
                    ViewHelper.setScaleY(mainContent, rightScale);
                } else {
                    // The content slides left by the part of the drawer already shown, scaling
                    // about its right edge; a 300 px drawer at slideOffset 0.5 shifts it −150 px
                    // at scale 0.9.
                    ViewHelper.setTranslationX(mainContent, -drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mainContent, mainContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mainContent, mainContent.getMeasuredHeight() / 2);
                    mainContent.invalidate();
                    ViewHelper.setScaleX(mainContent, rightScale);
                    ViewHelper.setScaleY(mainContent, rightScale);
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);//锁定右侧布局
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is attached here, after initWidget has created it, so the device request
        // below has a view to report to.
        mPresenter.attachView(this);
        homeId = SaveUtil.loadHomeId();
        // The loaded device list reaches the popup through getDeviceListOnSuccess.
        getDeviceList(homeId);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void getDeviceList(Long id) {
        // The request is built with the literal 2 and the given home id.
        ReqDeviceListBean reqDeviceListBean = new ReqDeviceListBean(2, id);
        showLoading();
        mPresenter.getDeviceList(reqDeviceListBean);
    }

    @OnClick({R.id.ll_title_choice, R.id.fl_more, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // Starts MainActivity2 and then finishes this screen, the same path as
                // onBackPressed.
                MainActivity2.show(this);
                finish();
                break;
            case R.id.fl_more:
                OpenRightMenu();
                break;
            case R.id.ll_title_choice:
                showHomePopupWindow();
                break;
        }
    }

    private void showHomePopupWindow() {
        // Swaps the down arrow for the up arrow while the popup is open; either an item click or
        // dismissal swaps them back.
        mIvDeviceChoice.setVisibility(View.GONE);
        mIvDeviceChoiceUp.setVisibility(View.VISIBLE);
        easyPop();
    }

    private void easyPop() {
        // Builds a new popup on every open, re-attaching the shared adapter and its item listener
        // each time.
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_message_pupwindow)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup mPopup) {
                        view.findViewById(R.id.v_arrow)
                                .setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                        RecyclerView rcDevice = view.findViewById(R.id.rc_device);
                        //设置布局管理器
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MessageActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rcDevice.setLayoutManager(layoutManager);
                        mDevicesPupAdapter.setOnItemClickListener(new DevicesPupAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ResDeviceBean resDeviceBean) {
                                mIvDeviceChoice.setVisibility(View.VISIBLE);
                                mIvDeviceChoiceUp.setVisibility(View.GONE);
                                isSelectLock = true;
                                mUserLockId = resDeviceBean.getLockId();
                                MessagePostBean bean = new MessagePostBean();
                                bean.setLockId(resDeviceBean.getLockId());
                                bean.setType(mType);
                                bean.setHomeId(mHomeId);
                                EventBus.getDefault().post(bean);
                                mTxtTitle.setText(resDeviceBean.getName());
                                LogUtil.d("L-WL", "消息===： " + resDeviceBean.toString());
                                mPopup.dismiss();
                            }
                        });
                        rcDevice.setAdapter(mDevicesPupAdapter);
                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        int width = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + width);
        // Horizontal offset of 20 dp minus a quarter of the popup width; if 20 dp is 60 px and the
        // popup is 400 px wide, the offset is 60 − 100 = −40 px.
        int xOff = (int) (Ui.dipToPx(getResources(), 20) - width / 4);
        // 显示在锚点下方，水平居中
        mPopup.showAtAnchorView(mIvDeviceChoiceUp, 2, 0, xOff, 0);
        //popup 监听此是否消失
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvDeviceChoice.setVisibility(View.VISIBLE);
                mIvDeviceChoiceUp.setVisibility(View.GONE);
            }
        });
    }

    /*
    ---------------------------------------------------下面为callback---------------------------------------
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> resDeviceBeans) {
        List<ResDeviceBean> list = new ArrayList<>();

        //添加第一个全部设备选项
        ResDeviceBean bean = new ResDeviceBean();
        bean.setLockId(-1L);
        bean.setName(mHomeName);
        bean.setHomeId(mHomeId);
        list.add(bean);

        list.addAll(resDeviceBeans);
        if (mResDeviceBeans.size() > 0) {
            mResDeviceBeans.clear();
        }
        // The field now points at the new list, and the adapter is given that list.
        mResDeviceBeans = list;
        mDevicesPupAdapter.addHomes(mResDeviceBeans);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling, then opens MainActivity2 as the fl_back click does.
        super.onBackPressed();
        MainActivity2.show(this);
        finish();
    }


    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this, e.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangHome(MessageDevicePostBean bean) {
        getDeviceList(SaveUtil.loadHomeId().longValue());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }
}
