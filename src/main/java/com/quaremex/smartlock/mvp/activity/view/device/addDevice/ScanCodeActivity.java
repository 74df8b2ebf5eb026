/*
 * Reads a device code and routes it according to KEY_STATE. A Handler polls camera frames every
 * 300 ms while the activity is resumed, and the manual dialog feeds the same onCodeResult. In
 * state 0 the code is matched against the home's lock kinds, which AddLockPresenter loads. In
 * other states a 16-character serial goes to BindGateWayPresenter.bindGateway. Presenter callbacks
 * lead to the next screen and finish the activity. Refusals and errors either go to the failure
 * page (state 1) or toast and restart polling through rescan.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddLockPresenter;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.BindGateWayPresenter;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.GatewayNetActivity;
import com.quaremex.smartlock.stub.camera.StandInCamera;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Code entry for adding devices. KEY_STATE 0: a lock code (its model kinds) leads to the gateway
 * choice; 1: a gateway serial binds the gateway; 2: a gateway serial binds the gateway and then
 * networks the just-added lock (KEY_LOCKID, KEY_NOW_LOCK_USER_ID) with it. The code is read from
 * the camera's preview frames (QR), or typed in the manual-entry dialog.
 */
public class ScanCodeActivity extends BaseMvpActivity<BindGateWayPresenter> implements
        BindGateWayContract.View, AddLockContract.View {

    public static final String KEY_STATE = "KEY_STATE";
    public static final String KEY_LOCKID = "KEY_LOCKID";
    public static final String KEY_NOW_LOCK_USER_ID = "KEY_NOW_LOCK_USER_ID";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_lighting)
    ImageView mIvLighting;
    @BindView(R.id.tv_manual)
    TextView mTvManual;
    @BindView(R.id.tv_hint1)
    TextView mTvHint1;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;

    /**
     * Read from the extras; a missing KEY_STATE gives 0, the lock-code mode.
     */
    private int mState;
    private long mLockId;
    private long mLockUserId;
    private boolean mLightOn;
    /**
     * The last code handled, kept for comparison when the lock list arrives.
     */
    private String mCode;
    private AddLockPresenter mLockPresenter;
    private final Handler mHandler = new Handler();
    /**
     * Decodes one frame per run and reposts itself until a code reads. Once a code is found it
     * does not repost, so polling stops until rescan or onResume starts it again.
     */
    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = StandInCamera.frame();
            String code = frame == null ? null : decode(frame);
            if (code != null) {
                onCodeResult(code);
            } else {
                mHandler.postDelayed(this, SCAN_INTERVAL);
            }
        }
    };
    /**
     * 300 ms between attempts, so roughly three frames a second are tried.
     */
    private static final long SCAN_INTERVAL = 300;
    /**
     * Set only between onResume and onPause, so rescan never restarts polling on a hidden screen.
     */
    private boolean mResumed;

    /** Starts reading the camera again after a refused code, while the screen is shown. */
    private void rescan() {
        // Any pending run is dropped first, so only one scan chain is active after a rescan.
        mHandler.removeCallbacks(mScan);
        if (mResumed) {
            mHandler.postDelayed(mScan, SCAN_INTERVAL);
        }
    }

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mState = bundle.getInt(KEY_STATE);
        mLockId = bundle.getLong(KEY_LOCKID);
        mLockUserId = bundle.getLong(KEY_NOW_LOCK_USER_ID);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // State 0 shows the lock title; states 1 and 2 share the gateway title.
        mTvTitle.setText(mState == 0 ? R.string.label_ScanCodeActivity_lock_title : R.string.label_ScanCodeActivity_gateway_title);
        // Both presenters are built here and attached in initData. mLockPresenter serves state 0,
        // and mPresenter serves the gateway states.
        mPresenter = new BindGateWayPresenter(this);
        mLockPresenter = new AddLockPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mLockPresenter.attachView(this);
    }

    @OnClick({R.id.iv_lighting, R.id.tv_manual, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lighting:
                // Flips mLightOn and reflects it on the icon: selected and opaque when on, half
                // transparent (alpha 0.5) when off.
                mLightOn = !mLightOn;
                mIvLighting.setSelected(mLightOn);
                mIvLighting.setAlpha(mLightOn ? 1f : 0.5f);
                break;
            case R.id.tv_manual:
                showManualInput();
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Starts a scan at once on every resume; onPause removes it again.
        mHandler.post(mScan);
    }

    @Override
    protected void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mScan);
        super.onPause();
    }

    /** The QR code's text in the frame, or null when the frame holds none that reads. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds one ARGB int per pixel; for example a 640×480 frame needs 307200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // The frame is converted to luminance and binarized before reading. Failures such as
            // no code found, a bad checksum or bad format are ReaderExceptions, so each gives null
            // and the caller keeps polling.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void showManualInput() {
        final EditText editText = new EditText(this);
        // The hint matches the state: lock input for state 0, gateway serial input otherwise.
        editText.setHint(mState == 0 ? R.string.label_ScanCodeActivity_lock_input : R.string.label_ScanCodeActivity_gateway_input);
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_ScanCodeActivity_manual)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text is trimmed before handling; it is not checked here, so
                        // state 0 sends even an empty string on to the lock-list lookup.
                        onCodeResult(editText.getText().toString().trim());
                    }
                })
                .show();
    }

    /** Handles a code the same way whether scanned or typed. */
    private void onCodeResult(String code) {
        LogUtil.d(TAG, "code: " + code);
        mCode = code;
        if (mState == 0) {
            // In state 0 the code is not checked here; it is compared later with each kind in the
            // loaded list.
            mLockPresenter.loadLockList(SaveUtil.loadHomeId());
        } else if (code.length() == 16) {
            mPresenter.bindGateway(code, null);
        } else {
            showMsg("序列号必须为16位");
        }
    }

    /**
     * Opens ScanGatWayFailActivity with the message and a process value (0 for lock codes, 1 for
     * gateway codes) and closes this screen.
     */
    private void scanFail(String msg, int process) {
        Bundle bundle = new Bundle();
        bundle.putString(ScanGatWayFailActivity.KEY_MSG, msg);
        bundle.putInt(ScanGatWayFailActivity.KEY_PROCESS, process);
        ScanGatWayFailActivity.show(this, bundle);
        finish();
    }

    @Override
    public void onSuccess(RspLoadLockListBean bean) {
        // The first kind equal to the code, ignoring case, wins. It is saved and passed on as
        // KIND_LOCK.
        for (RspLoadLockListBean.ListBean item : bean.getList()) {
            if (mCode.equalsIgnoreCase(item.getKinds())) {
                SaveUtil.saveBindLockKinds(item.getKinds());
                Bundle bundle = new Bundle();
                bundle.putString("KIND_LOCK", item.getKinds());
                // gatewayExist 1 leads to choosing one of the home's gateways in MODE_ADD; any
                // other value goes to SearchNoGatewayActivity.
                if (bean.getGatewayExist() == 1) {
                    bundle.putInt(ChoiceHomeGatewayActivity.MODE, ChoiceHomeGatewayActivity.MODE_ADD);
                    ChoiceHomeGatewayActivity.show(this, bundle);
                } else {
                    SearchNoGatewayActivity.show(this, bundle);
                }
                finish();
                return;
            }
        }
        // A lock code that matches no kind ends the scan on the failure page rather than
        // rescanning.
        scanFail("未识别的门锁二维码", 0);
    }

    @Override
    public void onSuccess(long gatewayId) {
        Bundle bundle = new Bundle();
        // State 2 continues straight to networking the lock given in the extras with the new
        // gateway, with KEY_RETURN 1. State 1 shows the success page for the gateway.
        if (mState == 2) {
            bundle.putLong(GatewayNetActivity.GATEWAY_ID, gatewayId);
            bundle.putLong(GatewayNetActivity.LOCK_ID, mLockId);
            bundle.putLong(GatewayNetActivity.LOCK_USER_ID, mLockUserId);
            bundle.putInt(GatewayNetActivity.KEY_RETURN, 1);
            GatewayNetActivity.show(this, bundle);
        } else {
            bundle.putLong(ScanCodeSuccessActivity.GATEWAYID, gatewayId);
            ScanCodeSuccessActivity.show(this, bundle);
        }
        finish();
    }

    @Override
    public void showMsg(String msg) {
        // A refused gateway code leads to the failure page (serial entry); state 2 stays to retry.
        if (mState == 1) {
            scanFail(msg, 1);
        } else {
            ToastUtil.showLayoutToast(this, msg);
            rescan();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this, e.getMessage());
        rescan();
    }

    @Override
    public void showLoading() {
        // The first call only builds the popup through initLoading. Later calls reshow it centred
        // on mRootMain unless it is already showing.
        if (mLoadingPop == null) {
            initLoading();
        } else if (!loadingIsShow()) {
            mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Only the second presenter is detached here, before super.onDestroy runs.
        if (mLockPresenter != null) {
            mLockPresenter.detachView();
        }
        super.onDestroy();
    }
}
