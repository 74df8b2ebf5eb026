/*
 * Shows a lock's firmware state and drives firmware download and upgrade for a front lock (forWhat
 * 1) and, for some lock kinds, a back lock (forWhat 2). Each lock has its own RxJava interval
 * poller that fetches its firmware revision on a timer. The front lock is fetched through the
 * presenter, which calls back into getVersionSuccess; the back lock is fetched by this activity's
 * own network calls. Each response updates the matching button label, hint text, progress bar and
 * dot animation. Clicks read the current button label to choose between a download request and an
 * upgrade request. The updateFrontData and updateLaterData flags stop both locks from being
 * updated at once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.VersionUpdateContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.VersionUpdatePresenter;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.CustomHorizontalProgresNoNum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Update screen for one lock, built from a front section and a back section that share the same
 * structure.
 */
@BindEventBus
public class VersionUpdateActivity extends BaseMvpActivity<VersionUpdatePresenter> implements VersionUpdateContract.View {
    /**
     * Bundle key for the lock kind string, which decides whether the back section is shown and
     * whether the front lock is updatable at all.
     */
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    /**
     * Views are bound by ButterKnife from activity_version_update; the views with "later" in their
     * names mirror the front views for the back lock.
     */
    @BindView(R.id.tv_hardware)
    TextView mTvHardware;
    @BindView(R.id.tv_FirmwareRevision)
    TextView mTvFirmwareRevision;
    @BindView(R.id.tv_availableAppVersion)
    TextView mTvAvailableAppVersion;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.lay_container)
    LinearLayout mLayContainer;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.fl_loading)
    FrameLayout mFlLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.txv_before_name)
    TextView mTxvBeforeName;
    @BindView(R.id.ll_before)
    LinearLayout mLlBefore;
    @BindView(R.id.btn_later_no_version)
    Button mBtnLaterNoVersion;
    @BindView(R.id.btn_later_update)
    Button mBtnLaterUpdate;
    @BindView(R.id.rl_later_hint)
    RelativeLayout mRlLaterHint;
    @BindView(R.id.rl_later_update)
    RelativeLayout mRlLaterupdate;
    @BindView(R.id.ll_later)
    LinearLayout mLlLater;
    @BindView(R.id.btn_no_version)
    Button mBtnNoVersion;
    @BindView(R.id.rl_update)
    RelativeLayout mRlUpdate;
    @BindView(R.id.tv_dot)
    TextView mTvDot;
    @BindView(R.id.tv_dot_later)
    TextView mTvDotLater;
    @BindView(R.id.rl_hint)
    RelativeLayout mRlHint;
    @BindView(R.id.tv_later_availableAppVersion)
    TextView mTvLaterAvailableAppVersion;
    @BindView(R.id.tv_later_hardware)
    TextView mTvLaterHardware;
    @BindView(R.id.ll_later_hardware)
    LinearLayout mLlLateHardware;
    @BindView(R.id.tv_later_FirmwareRevision)
    TextView mTvLaterFirmwareRevision;
    @BindView(R.id.ll_later_FirmwareRevision)
    RelativeLayout mLlLaterFirmwareRevision;
    @BindView(R.id.txv_later_gj)
    TextView mTxvLaterGj;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.txv_hint)
    TextView mTxvHint;
    @BindView(R.id.txv_later_hint)
    TextView mTxvLaterHint;
    @BindView(R.id.tv_later_pb_progress)
    TextView mTvLaterPbProgress;
    @BindView(R.id.tv_pb_progress)
    TextView mTvPbProgress;
    @BindView(R.id.pb_later_download)
    CustomHorizontalProgresNoNum mPbLaterDownload;
    @BindView(R.id.ll_later_progress)
    FrameLayout mLlLaterProgress;
    @BindView(R.id.pb_download)
    CustomHorizontalProgresNoNum mPbDownload;
    @BindView(R.id.ll_progress)
    FrameLayout mLlProgress;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.tv_backstage_null)
    TextView mTvBackstageNull;
    @BindView(R.id.lay_container)
    LinearLayout layContainer;
    @BindView(R.id.iv_lock_img)
    ImageView mIvLockImg;
    @BindView(R.id.txv_version_name)
    TextView mTxvVersionName;
    @BindView(R.id.tv_device_model)
    TextView mTvDeviceModel;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;

    /**
     * Newest firmware version offered for the front lock, recorded when the server reports one
     * that differs from the installed version.
     */
    private String newVersion;
    /**
     * Front lock's installed firmware version from the latest presenter response.
     */
    private String nowVersion;

    /**
     * Which lock a request targets: 1 is the front lock and 2 is the back lock, as used by
     * initData and the update handlers.
     */
    private int forWhat = 1;
    private long mLockId;

    /**
     * True only until the first tick of the front poller, which then asks the presenter with
     * isOnce set to true.
     */
    private boolean isFirst = false;

    /**
     * -1 means idle and 1 means the front lock is busy; the back-lock click handler refuses to
     * start while this is 1.
     */
    private int updateFrontData = -1;//前锁更新的状态
    /**
     * -1 means idle and 2 means the back lock is busy; the front-lock click handler refuses to
     * start while this is 2.
     */
    private int updateLaterData = -1;//后锁更新的状态
    /**
     * Lets the click handler reset the front progress bar to 0% only once; nothing in this class
     * sets it back to true.
     */
    private boolean isDefaultDownlStatus = true;
    private boolean isLaterDefaultDownlStatus = true;
    /**
     * Dot animations after the front and back hint texts; each is replaced whenever a new
     * animation starts.
     */
    private Disposable mTxtDisposable;
    private Disposable mTxtLaterDisposable;
    /**
     * Timers that poll the back and front firmware status; each is disposed before it is restarted
     * and again in onDestroy.
     */
    private Disposable mDisposableLater;
    private Disposable mDisposableBefore;
    private String mKinds;

    /**
     * Starts the screen; the bundle should carry "LOCK_ID" and BUNDLE_KINDS, which initArgs reads.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing LOCK_ID reads as 0, and a missing kinds entry reads as null; the method
        // returns true in every case.
        mLockId = bundle.getLong("LOCK_ID");
        mKinds = bundle.getString(BUNDLE_KINDS);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here, so it exists when initData attaches the view and starts
        // polling.
        mPresenter = new VersionUpdatePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets all per-lock state before polling starts, so each time the data loads the flow
        // begins from idle.
        mPresenter.attachView(this);

        forWhat = 1;

        isFirst = true;
        updateFrontData = -1;
        updateLaterData = -1;

        LogUtil.d("L-WL", "getProgressFlag 后锁==mKinds====" + mKinds);
        // Kinds that have a camera, or that match device type 0, show both sections and poll both
        // locks; every other kind hides the back section and polls only the front lock.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1 || (Common.DeviceInfo.InstallOption.deviceType(mKinds) == 0)) {
            forWhat = 1;
            mBtnUpdate.setText("立即下载");
            //获取前锁
            updateBeforeVersionFinish(forWhat, false);
            updateLaterVersionFinish(2);
        } else {
            mLlLater.setVisibility(View.GONE);
            mTxvBeforeName.setText("锁信息");
            forWhat = 1;
            mBtnUpdate.setText("立即下载");
            updateBeforeVersionFinish(forWhat, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both pollers and both dot animations so that no timer keeps calling into a
        // destroyed screen.
        closeDisposable();

        if (mTxtDisposable != null) {
            mTxtDisposable.dispose();
        }
        if (mTxtLaterDisposable != null) {
            mTxtLaterDisposable.dispose();
        }
        this.hideLoading();
    }

    /**
     * Asks the presenter for the front-lock status using the current forWhat field.
     */
    private void getVersion(boolean isOnce) {
        mPresenter.getVersion(mLockId, forWhat, isOnce);
    }

    /**
     * 显示正在加载
     */
    private void showDownloading(int progress, String mProgressText) {
        // Shows the front progress bar with the integer progress and appends a percent sign to the
        // formatted text, so "37.50" is displayed as "37.50%".
        LogUtil.d("L-WL", "getProgressFlag 前锁==执行进度条====");
        mTvPbProgress.setText(mProgressText + "%");
        mRlUpdate.setVisibility(View.VISIBLE);
        mLlProgress.setVisibility(View.VISIBLE);
        mPbDownload.setProgress(progress);
    }

    private void showLaterDownloading(int progress, String mProgressText) {
        mRlLaterupdate.setVisibility(View.VISIBLE);
        mLlLaterProgress.setVisibility(View.VISIBLE);
        mPbLaterDownload.setProgress(progress);
        mTvLaterPbProgress.setText(mProgressText + "%");
    }

    /**
     * 隐藏正在加载
     */
    private void dismissLaterDownloading() {
        // Hiding the bar also marks the back lock as idle, which lets the front button start
        // again.
        mLlLaterProgress.setVisibility(View.GONE);
        updateLaterData = -1;
    }

    private void dismissDownloading() {
        // Hiding the bar also marks the front lock as idle, which lets the back button start
        // again.
        mLlProgress.setVisibility(View.GONE);
        updateFrontData = -1;
    }

    @OnClick({R.id.btn_update, R.id.btn_later_update, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_update:
                // The update buttons turn themselves off before the request, so the checks for
                // network access and for the other lock being busy must come first or the button
                // would stay disabled.
                if (!StaticUtils.hasNetwork(this)) {
                    ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
                    return;
                }
                if (updateLaterData == 2) {
                    ToastUtil.showLayoutToast(this, "正在更新后锁,请稍侯");
                    return;
                }

                // The button stays unclickable until a later poll result sets it clickable again,
                // for flag 0, 2, 3 or 6.
                mBtnUpdate.setClickable(false);
                updateFrontData = 1;
                // The visible label is the state carrier: updateVersion maps it to a download
                // request or an upgrade request.
                String str = ((Button) view).getText().toString();
                //判断是不是------下载完成--------之间状态
                if (!getString(R.string.label_VersionUpdateActivity_btn_download_finish).equals(str)) {
                    showDefaultDownloading();
                    mTxvHint.setVisibility(View.VISIBLE);
                    mTxvHint.setText("开始更新门锁，请稍候.");
                } else {//下载完毕
                    String txtHint = mTxvHint.getText().toString();
                    if (TextUtils.isEmpty(txtHint)) {
                        mRlHint.setVisibility(View.VISIBLE);
                        mTxvHint.setVisibility(View.VISIBLE);
                        mTxvHint.setText("请唤醒门锁，进行固件下载.");
                    }
                }
                updateVersion(str, 1);
                break;
            case R.id.btn_later_update:
                if (!StaticUtils.hasNetwork(this)) {
                    ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
                    return;
                }
                if (updateFrontData == 1) {
                    ToastUtil.showLayoutToast(this, "正在更新前锁,请稍侯");
                    return;
                }

                // Mirrors the front branch, but marks the back lock busy with 2 and sends the
                // request through this activity's own network calls.
                mBtnLaterUpdate.setClickable(false);
                updateLaterData = 2;
                String str1 = ((Button) view).getText().toString();
                //判断是不是------下载完成--------之间状态
                if (!getString(R.string.label_VersionUpdateActivity_btn_download_finish).equals(str1)) {
                    showLaterDefaultDownloading();
                    mTxvLaterHint.setVisibility(View.VISIBLE);
                    mTxvLaterHint.setText("开始更新后锁，请稍候.");
                } else {
                    String hint = mTxvLaterHint.getText().toString();
                    if (TextUtils.isEmpty(hint)) {
                        mRlLaterHint.setVisibility(View.VISIBLE);
                        mTxvLaterHint.setVisibility(View.VISIBLE);
                        mTxvLaterHint.setText("请唤醒门锁，进行固件下载.");
                    }
                }
                updateLaterVersion(str1, 2);
                break;
            default:
        }
    }

    @Override
    public void showMsg(String message) {
        // This exact server message hides the back-lock update button, so neither the download
        // request nor the upgrade request can be sent for that lock.
        if (message.equals("锁硬件版本未注册，请联系管理员")) {
            mBtnLaterUpdate.setVisibility(View.GONE);
        }
        ToastUtil.showLayoutToast(this, message);
    }

    @Override
    public void showLoading() {
        // Posting through runOnUiThread lets callers invoke this from any thread; the popup is
        // created on first use and only shown again when it is not already visible.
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
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getVersionSuccess(RspGetFirmwareRevisionBean bean) {
        String picture = bean.getLockDto().getPicture();
        String nickName = bean.getLockDto().getName();
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image URL is the stored picture domain followed by the picture path from the
        // response; the default device drawable is used while loading and on error.
        Glide.with(this).load(SaveUtil.getPictureDomain() + picture).apply(options)
                .into(mIvLockImg);
        mTxvVersionName.setText(nickName);
        nowVersion = bean.getFirmwareRevision();
        mTvFirmwareRevision.setText(nowVersion);
        mTvHardware.setText(bean.getHardwareRevision());
        mTvDeviceModel.setText(bean.getLockDto().getKindsName());

        int mode = Common.DeviceInfo.Kind.getLockNetMode(mKinds);
        // In network mode 0 the front lock is always shown as not updatable, and the progress flag
        // is ignored.
        if (mode == 0) {
            LogUtil.d("L-WL", "getProgressFlag  ==隐藏前锁下载中按钮===");
            setBeforeLockNoUpdate();
        } else {
            setBeforeVersionStatus(bean);
            updateBeforeStatus(bean);
        }
    }

    private void setBeforeLockNoUpdate() {
        mLlBefore.setBackground(getResources().getDrawable(R.drawable.ic_version_small_bg));//小背景图
        mBtnNoVersion.setVisibility(View.VISIBLE);
        mBtnNoVersion.setText(getResources().getString(R.string.label_VersionUpdateActivity_btn_noupdate));
        mBtnNoVersion.setClickable(false);
        mRlUpdate.setVisibility(View.GONE);
    }

    private void setLaterLockNoUpdate() {
        mLlLater.setBackground(getResources().getDrawable(R.drawable.ic_version_small_bg));//小背景图
        mBtnLaterNoVersion.setVisibility(View.VISIBLE);
        mBtnLaterNoVersion.setText(getResources().getString(R.string.label_VersionUpdateActivity_btn_noupdate));//后锁更新禁止
        mBtnLaterNoVersion.setClickable(false);
        mRlLaterupdate.setVisibility(View.GONE);
    }

    private void setBeforeLockUpdate() {
        mLlBefore.setBackground(getResources().getDrawable(R.drawable.ic_version_bg));//正常背景图
        mBtnNoVersion.setVisibility(View.GONE);
        mRlUpdate.setVisibility(View.VISIBLE);
    }

    private void setLaterLockUpdate() {
        mLlLater.setBackground(getResources().getDrawable(R.drawable.ic_version_bg));//正常背景图
        mBtnLaterNoVersion.setVisibility(View.GONE);
        mRlLaterupdate.setVisibility(View.VISIBLE);
    }

    /**
     * 前锁版本状态
     */
    private void setBeforeVersionStatus(RspGetFirmwareRevisionBean bean) {
        String availableVersion = bean.getAvailableVersion();
        String firmwareRevision = bean.getFirmwareRevision();
        LogUtil.d("L-WL", "版本号前锁1可升级" + availableVersion);
        LogUtil.d("L-WL", "版本号前锁===2==" + firmwareRevision);
        // An empty available version, or one equal to the installed version, means there is
        // nothing to install, so the hint is hidden and its dot animation is stopped.
        if (TextUtils.isEmpty(availableVersion)) {//前锁已经是最新
            setBeforeLockNoUpdate();
            mRlHint.setVisibility(View.GONE);
            if (mTxtDisposable != null) {
                mTxtDisposable.dispose();
            }
        } else if (VersionComparedUtil.isSame(availableVersion, firmwareRevision)) {//相同不可更新
            setBeforeLockNoUpdate();
            mRlHint.setVisibility(View.GONE);
            if (mTxtDisposable != null) {
                mTxtDisposable.dispose();
            }
        } else if (VersionComparedUtil.isBig(availableVersion, firmwareRevision)) {//可升级
            setBeforeLockUpdate();
            newVersion = bean.getAvailableVersion();
            mTvAvailableAppVersion.setText(newVersion);
        } else if (VersionComparedUtil.isSmall(availableVersion, firmwareRevision)) {//可升级
            newVersion = bean.getAvailableVersion();
            mTvAvailableAppVersion.setText(newVersion);
            setBeforeLockUpdate();
        }
    }

    /**
     * 后锁版本状态
     */
    private void setLaterVersionStatus(RspGetFirmwareRevisionBean bean) {
        String availableVersion = bean.getAvailableVersion();
        String firmwareRevision = bean.getFirmwareRevision();
        LogUtil.d("L-WL", "版本号后锁1可升级" + availableVersion);
        LogUtil.d("L-WL", "版本号后锁===2==" + firmwareRevision);
        if (TextUtils.isEmpty(availableVersion)) {//已经是最新
            setLaterLockNoUpdate();
            mRlLaterHint.setVisibility(View.GONE);
            if (mTxtLaterDisposable != null) {
                mTxtLaterDisposable.dispose();
            }
        } else if (VersionComparedUtil.isSame(availableVersion, firmwareRevision)) {//相同
            setLaterLockNoUpdate();
            mRlLaterHint.setVisibility(View.GONE);
            if (mTxtLaterDisposable != null) {
                mTxtLaterDisposable.dispose();
            }
        } else if (VersionComparedUtil.isBig(availableVersion, firmwareRevision)) {
            setLaterLockUpdate();
            mTvLaterAvailableAppVersion.setText(bean.getAvailableVersion());
        } else if (VersionComparedUtil.isSmall(availableVersion, firmwareRevision)) {
            setLaterLockUpdate();
            mTvLaterAvailableAppVersion.setText(bean.getAvailableVersion());
        }
    }

    /**
     * Applies the server's progress flag to the front lock in two passes: the first sets the
     * button label and clickability, and the second shows or hides the progress bar.
     */
    private void updateBeforeStatus(RspGetFirmwareRevisionBean bean) {
        int packageSum = bean.getPackageSum();
        int packageIndex = bean.getPackageIndex();
        switch (bean.getProgressFlag()) {
            case 0://0:未开始
                mBtnUpdate.setClickable(true);
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_update1);
                break;
            case 1://1:下载中
                mBtnUpdate.setClickable(false);
                int packageIndex1 = bean.getPackageIndex();
                // While downloading, a packageIndex of 0 gets a separate label, since no package
                // has been sent yet.
                if (packageIndex1 == 0) {
                    mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_downloading1);
                } else {
                    mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_downloading);
                }
                break;
            case 2://2:下载失败，需重新下载
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_failure);
                mBtnUpdate.setClickable(true);
                break;
            case 3://3:下载完成
                // Only states 0, 2, 3 and 6 make the button clickable again; states 1 and 4 keep
                // it locked while the lock is busy.
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_finish);
                mBtnUpdate.setClickable(true);
                mTxvHint.setVisibility(View.GONE);
                break;
            case 4://4:正在更新门锁
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_updateing);
                mTxvHint.setText("正在更新门锁，请稍候.");
                mRlHint.setVisibility(View.VISIBLE);
                setMoreTextShow();
                mBtnUpdate.setClickable(false);
                break;
            case 5://5:更新失败，需重新更新
                break;
            case 6://6:下载前，判断云端服务器状态
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_failure);
                mBtnUpdate.setClickable(true);
                break;
            default:
                break;
        }
        LogUtil.d("L-WL", "getProgressFlag" + bean.getProgressFlag());
        LogUtil.d("L-WL", "getProgressFlag  进度packageSum" + bean.getPackageSum());
        LogUtil.d("L-WL", "getProgressFlag  进度packageIndex" + bean.getPackageIndex());
        // Flag 1 shows the bar and marks the front lock busy; flags 0 to 5 otherwise hide the bar
        // and mark it idle, while flag 6 and unknown flags leave the bar as it is.
        switch (bean.getProgressFlag()) {
            case 0:
                dismissDownloading();
                break;
            case 1://开始更新
                updateFrontData = 1;
                // Example: packageIndex 45 of packageSum 120 gives 37.5, which truncates to 37;
                // with packageSum 0 the float division gives NaN and the int cast gives 0.
                int progress = (int) (((float) packageIndex / (float) packageSum) * 100);
                String mProgressText = setDownProgress(packageIndex, packageSum);
                mRlHint.setVisibility(View.VISIBLE);
                // When packageIndex is 0 the lock has not started receiving data, so the text is
                // forced to "0" and the hint asks the user to wake the lock.
                if (packageIndex > 0) {
                    mTxvHint.setText("正在下载固件，请稍候.");
                } else {
                    mTxvHint.setText("请唤醒门锁，进行固件下载.");
                    mProgressText = "0";
                }
                setMoreTextShow();
                LogUtil.d("L-WL", "getProgressFlag 进度==mProgressText===" + mProgressText);
                LogUtil.d("L-WL", "getProgressFlag 进度==显示前锁进度点击了按钮===" + progress);
                showDownloading(progress, mProgressText);
                break;
            case 2:
                dismissDownloading();
                break;
            case 3:
                dismissDownloading();
                break;
            case 4:
                dismissDownloading();
                break;
            case 5:
                dismissDownloading();
                break;
            default:
                break;
        }
    }

    /**
     * Back-lock counterpart of updateBeforeStatus; it marks the lock busy with 2 instead of 1.
     */
    private void updateLaterStatus(RspGetFirmwareRevisionBean bean) {
        int packageSum = bean.getPackageSum();
        int packageIndex = bean.getPackageIndex();
        switch (bean.getProgressFlag()) {
            case 0://0:未开始
                mBtnLaterUpdate.setClickable(true);
                mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_update1);
                break;
            case 1://1:下载中
                mBtnLaterUpdate.setClickable(false);
                int packageIndex1 = bean.getPackageIndex();
                if (packageIndex1 == 0) {
                    mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_downloading1);
                } else {
                    mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_downloading);
                }
                break;
            case 2://2:下载失败，需重新下载
                mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_failure);
                mBtnLaterUpdate.setClickable(true);
                break;
            case 3://3:下载完成
                mBtnLaterUpdate.setClickable(true);
                mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_finish);
                mTxvLaterHint.setVisibility(View.GONE);
                break;
            case 4:// 4:正在更新门锁
                mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_updateing);
                mRlLaterHint.setVisibility(View.VISIBLE);
                mTxvLaterHint.setText("正在更新门锁，请稍候.");
                setMoreLaterTextShow();
                mBtnLaterUpdate.setClickable(false);
                break;
            case 5://5:更新失败，需重新更新
                break;
            case 6://6:下载前，判断云端服务器状态
                mBtnLaterUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_failure);
                mBtnLaterUpdate.setClickable(true);
                break;
            default:
                break;
        }
        LogUtil.d("L-WL", "getProgressFlag" + bean.getProgressFlag());
        LogUtil.d("L-WL", "getProgressFlag  进度后锁packageSum" + bean.getPackageSum());
        LogUtil.d("L-WL", "getProgressFlag  进度后锁packageIndex" + bean.getPackageIndex());
        // Cases 0, 2, 3 and 4 have no break, so they log and then fall into case 5; all five hide
        // the back bar and mark the back lock idle.
        switch (bean.getProgressFlag()) {
            case 0:
            case 2:
            case 3:
            case 4:
                LogUtil.d("L-WL", "getProgressFlag  ==后锁更新中===" + 0);
            case 5:
                dismissLaterDownloading();
                break;
            case 1://开始更新
                updateLaterData = 2;
                int progress = (int) (((float) packageIndex / (float) packageSum) * 100);
                String mProgressText = setDownProgress(packageIndex, packageSum);
                mRlLaterHint.setVisibility(View.VISIBLE);
                if (packageIndex > 0) {
                    mTxvLaterHint.setText("正在下载固件，请稍候.");
                } else {
                    mTxvLaterHint.setText("请唤醒门锁，进行固件下载.");
                    mProgressText = "0";
                }
                setMoreLaterTextShow();
                LogUtil.d("L-WL", "getProgressFlag 进度后锁==progress===" + progress);
                LogUtil.d("L-WL", "getProgressFlag 进度后锁==progress2222===" + mProgressText);
                showLaterDownloading(progress, mProgressText);
                break;
            default:
                break;
        }
    }

    /**
     * Formats the download percentage with two decimals: 45 of 120 gives "37.50", and 1 of 3 gives
     * "33.33".
     */
    private String setDownProgress(int download, int sum) {
        double currProgress = Math.round(Double.valueOf(download)) / Double.valueOf(sum) * 100;
        DecimalFormat df = new DecimalFormat("0.00");
        String mProgressText = df.format(currProgress);
        return mProgressText;
    }


    /**
     * Restarts front polling: the first tick fires at once, and later ticks follow every stored
     * notification interval in seconds, or every 20 seconds when that interval is not positive.
     */
    private void updateBeforeVersionFinish(int forWhat, boolean isDefault) {
        // stop the previous polling before starting a new one
        if (mDisposableBefore != null) {
            mDisposableBefore.dispose();
        }
        mDisposableBefore = Observable.interval(0, SaveUtil.getNotificationInterval() > 0 ? SaveUtil.getNotificationInterval() : 20, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        // Only the first tick after initData passes isOnce as true; every restart
                        // after that passes the isDefault argument.
                        if (isFirst) {
                            isFirst = false;
                            mPresenter.getVersion(mLockId, forWhat, true);
                        } else {
                            mPresenter.getVersion(mLockId, forWhat, isDefault);
                        }

                    }
                });
    }

    /**
     * Restarts back polling on the same schedule as the front lock; each tick calls
     * getLaterVersion directly instead of the presenter.
     */
    private void updateLaterVersionFinish(int forWhat) {
        // stop the previous polling before starting a new one
        if (mDisposableLater != null) {
            mDisposableLater.dispose();
        }
        mDisposableLater = Observable.interval(0, SaveUtil.getNotificationInterval() > 0 ? SaveUtil.getNotificationInterval() : 20, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getLaterVersion(mLockId, forWhat);
                    }
                });
    }

    private void closeDisposable() {
        if (mDisposableBefore != null) {
            mDisposableBefore.dispose();
        }
        if (mDisposableLater != null) {
            mDisposableLater.dispose();
        }
    }

    @Override
    public void downloadFirmwareVersionSuccess(RspDownloadFirmwareVersionBean bean) {
        updateBeforeVersionFinish(1, false);

    }

    @Override
    public void startUpgradeFirmwareRevisionOnSuccess() {
        updateBeforeVersionFinish(1, false);
    }


    /**
     * Stops any running front dot animation before starting a new one, so only one timer writes to
     * the dot view.
     */
    private void setMoreTextShow() {
        if (mTxtDisposable != null) {
            mTxtDisposable.dispose();
        }
        mTvDot.setText("..");
        setMoreDot();
    }

    private void setMoreDot() {
        // Every 400 ms on the main thread the text cycles "" to "." to ".." and back to "",
        // starting from the ".." set by the caller.
        mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The null check guards ticks that arrive when the bound view is no longer
                    // available.
                    if (mTvDot != null) {
                        String str = mTvDot.getText().toString();
                        if (str.endsWith("..")) {
                            mTvDot.setText("");
                        } else {
                            StringBuffer sBuffer = new StringBuffer(str);
                            mTvDot.setText(sBuffer.append(".").toString());
                        }
                    }
                });
    }


    /**
     * Back-lock counterpart of setMoreTextShow, driving the back dot view.
     */
    private void setMoreLaterTextShow() {
        if (mTxtLaterDisposable != null) {
            mTxtLaterDisposable.dispose();
        }
        mTvDotLater.setText("..");
        setMoreLaterDot();
    }

    private void setMoreLaterDot() {
        mTxtLaterDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mTvDotLater != null) {
                        String str = mTvDotLater.getText().toString();
                        if (str.endsWith("..")) {
                            mTvDotLater.setText("");
                        } else {
                            StringBuffer sBuffer = new StringBuffer(str);
                            mTvDotLater.setText(sBuffer.append(".").toString());
                        }
                    }
                });
    }

    /**
     * Shows a 0% bar right after the first front click, before any poll result; the flag keeps it
     * from running again.
     */
    private void showDefaultDownloading() {
        LogUtil.d("L-WL", "getProgressFlag 前锁==执行进度条====");
        if (isDefaultDownlStatus) {
            mTvPbProgress.setText("0%");
            mRlUpdate.setVisibility(View.VISIBLE);
            mLlProgress.setVisibility(View.VISIBLE);
            mPbDownload.setProgress(0);
            isDefaultDownlStatus = false;
        }
    }

    /**
     * Back-lock counterpart of showDefaultDownloading, guarded by its own flag.
     */
    private void showLaterDefaultDownloading() {
        if (isLaterDefaultDownlStatus) {
            mRlLaterupdate.setVisibility(View.VISIBLE);
            mLlLaterProgress.setVisibility(View.VISIBLE);
            mPbLaterDownload.setProgress(0);
            mTvLaterPbProgress.setText("0%");
            isLaterDefaultDownlStatus = false;
        }
    }

    @SuppressLint("CheckResult")
    private void updateVersion(String str, int forWhat) {
        if (forWhat == 1) {
            if (getString(R.string.label_VersionUpdateActivity_btn_update).equals(str) ||
                    getString(R.string.label_VersionUpdateActivity_btn_download_not_started).equals(str) ||
                    getString(R.string.label_VersionUpdateActivity_btn_update1).equals(str) ||
                    getString(R.string.label_VersionUpdateActivity_btn_download_failure).equals(str)) {
                ReqDownloadFirmwareVersionBean bean = new ReqDownloadFirmwareVersionBean();
                bean.setLockId(mLockId);
                bean.setForWhat(forWhat);
                mPresenter.downloadFirmwareVersion(bean);
            } else if (getString(R.string.label_VersionUpdateActivity_btn_download_finish).equals(str) ||
                    getString(R.string.label_VersionUpdateActivity_btn_update_failure).equals(str)) {
                ReqStartUpgradeFirmwareRevisionBean bean = new ReqStartUpgradeFirmwareRevisionBean();
                bean.setLockId(mLockId);
                bean.setForWhat(forWhat);
                mPresenter.startUpgradeFirmwareRevision(bean);
            }
        }
    }

    /**
     * Same mapping for the back lock without the plain "update" label; requests go through this
     * activity's network methods, not the presenter.
     */
    private void updateLaterVersion(String str, int forWhat) {
        if (getString(R.string.label_VersionUpdateActivity_btn_update1).equals(str) ||
                getString(R.string.label_VersionUpdateActivity_btn_download_not_started).equals(str) ||
                getString(R.string.label_VersionUpdateActivity_btn_download_failure).equals(str)) {
            ReqDownloadFirmwareVersionBean bean = new ReqDownloadFirmwareVersionBean();
            bean.setLockId(mLockId);
            bean.setForWhat(forWhat);
            downloadLaterFirmwareVersion(bean);
        } else if (getString(R.string.label_VersionUpdateActivity_btn_download_finish).equals(str) ||
                getString(R.string.label_VersionUpdateActivity_btn_update_failure).equals(str)) {
            ReqStartUpgradeFirmwareRevisionBean bean = new ReqStartUpgradeFirmwareRevisionBean();
            bean.setLockId(mLockId);
            bean.setForWhat(forWhat);
            startLaterUpgradeFirmwareRevision(bean);
        }


    }

    /**
     * 获取后锁版本
     */
    public void getLaterVersion(long lockId, int forWhat) {
        LogUtil.d("L-WL", "获取后锁版本 getLaterVersion：");
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
            return;
        }
        ReqGetFirmwareRevisionBean bean = new ReqGetFirmwareRevisionBean();
        bean.setLockId(lockId);
        bean.setForWhat(forWhat);
        NetManager.doHttpPostRequest(Network.api().getFirmwareRevision(bean), new NetCallBack<RspGetFirmwareRevisionBean>() {
            @Override
            public void success(RspGetFirmwareRevisionBean bean) throws Exception {
                LogUtil.d("L-WL", "升级硬件版本 获取后锁成功" + bean.toString());
                hideLoading();
                mLlLater.setVisibility(View.VISIBLE);
                // Visibility depends on the response's top-level revision fields, while the text
                // shown comes from the lock record's back-lock fields.
                if (TextUtils.isEmpty(bean.getFirmwareRevision())) {
                    mLlLaterFirmwareRevision.setVisibility(View.GONE);
                } else {
                    String firmwareRevisionBack = bean.getLockDto().getFirmwareRevisionBack();
                    mTvLaterFirmwareRevision.setText(firmwareRevisionBack);
                    mLlLaterFirmwareRevision.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(bean.getHardwareRevision())) {
                    mLlLateHardware.setVisibility(View.GONE);
                } else {
                    mTvLaterHardware.setText(bean.getLockDto().getHardwareRevisionBack());
                    mLlLateHardware.setVisibility(View.VISIBLE);
                }
                // The version comparison runs before the progress flag is applied, matching the
                // order used for the front lock.
                setLaterVersionStatus(bean);
                updateLaterStatus(bean);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                LogUtil.d("L-WL", "升级硬件版本 getVersion backFail" + msg);
                hideLoading();
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL", "升级硬件版本 getVersion fail" + e.toString());
                hideLoading();
            }
        });
    }

    /**
     * 下载固件
     */
    public void downloadLaterFirmwareVersion(ReqDownloadFirmwareVersionBean bean) {
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(Network.api().downloadFirmwareVersion(bean), new NetCallBack<RspDownloadFirmwareVersionBean>() {
            @Override
            public void success(RspDownloadFirmwareVersionBean bean) throws Exception {
                LogUtil.d("L-WL", "downloadFirmwareVersion:" + bean.toString());
                updateLaterVersionFinish(2);
                hideLoading();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                LogUtil.d("L-WL", "升级硬件版本 downloadFirmwareVersion backFail" + msg);
                // Server-side failures go through showMsg, so the unregistered-hardware message
                // also hides the back update button.
                showMsg(msg);
                hideLoading();
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL", "升级硬件版本 downloadFirmwareVersion fail" + e.toString());
                hideLoading();
            }
        });
    }

    //正式开始更新固件
    public void startLaterUpgradeFirmwareRevision(ReqStartUpgradeFirmwareRevisionBean bean) {
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(Network.api().startUpgradeFirmwareRevision(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) throws Exception {
                // Restarting the back poller fetches the new upgrade state at once instead of
                // waiting for the next tick.
                updateLaterVersionFinish(2);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                LogUtil.d("L-WL", "升级硬件版本 startUpgradeFirmwareRevision backFail" + msg);
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL", "升级硬件版本 startUpgradeFirmwareRevision fail" + e.toString());
            }
        });
    }

}
