/*
 * Drives one fingerprint enrolment from start to result. The hosted StartFingerFragment1 calls
 * triggerAdding to swap its container for a progress panel, then calls triggerCtext, which stores
 * the ctext, derives the finger number and sends it through BleManager. EventBus events from the
 * lock then update the step text until a final result arrives. A lock result of 1 leads
 * addFingerprint to post the enrolment to the server, and every failure path and every server
 * reply end in showResult, which puts SucceedFingerFragment into the container. isAdding gates all
 * event handling and decides whether onDestroy tells the lock to cancel.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.ble.BleAddFingerBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleStartAddFingerBean;
import com.quaremex.smartlock.bean.eventBean.BleAddFingerStepBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.frags.view.device.finger.FingerTrigger;
import com.quaremex.smartlock.mvp.frags.view.device.finger.StartFingerFragment1;
import com.quaremex.smartlock.mvp.frags.view.device.finger.SucceedFingerFragment;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 添加指纹: StartFingerFragment1 picks the finger and gets the ctext; this screen sends it to the
 * lock (0x05), shows the lock's steps, reports the enrolled finger to the server and ends with
 * SucceedFingerFragment. TYPE 1 unlock, 2 fortify, 3 duress finger.
 */
@BindEventBus
public class AddFingerActivity extends BaseActivity implements FingerTrigger {

    /**
     * Holds the step fragments. It is hidden while mLlAdding, the progress panel with mTvStep, is
     * shown, and showResult makes it visible again.
     */
    private View mLayContainer;
    private View mLlAdding;
    private TextView mTvStep;
    private long mLockId;
    private long mLockUserId;
    private int mType;
    /**
     * Names of fingers already enrolled, passed to StartFingerFragment1 under NAME_LIST; never
     * null after initArgs.
     */
    private ArrayList<FingerNameAndNumBean> mExistedFinger;
    private String mCtext;
    /**
     * Second byte of the ctext, parsed in triggerCtext and sent to the server as the finger
     * number.
     */
    private int mFingerNum;
    /** Waiting for the lock's enrolment result. */
    private boolean isAdding;
    /** The lock has started the enrolment (AB05). */
    private boolean isStarted;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddFingerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mType = bundle.getInt("TYPE");
        mExistedFinger = bundle.getParcelableArrayList("EXISTED_FINGER");
        // A missing extra becomes an empty list, so the fragment always receives a list.
        if (mExistedFinger == null) {
            mExistedFinger = new ArrayList<>();
        }
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_finger;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, findViewById(R.id.appbar));
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        mLayContainer = findViewById(R.id.lay_container);
        mLlAdding = findViewById(R.id.ll_adding);
        mTvStep = findViewById(R.id.tv_step);
        TextView title = findViewById(R.id.tv_title);
        // TYPE 2 and TYPE 3 have their own titles; any other value, including a missing extra read
        // as 0, gets the unlock-finger title.
        title.setText(mType == 2 ? "添加布防指纹" : mType == 3 ? "添加胁迫指纹" : "添加开锁指纹");

        Bundle args = new Bundle();
        args.putInt("TYPE", mType);
        args.putLong("LOCK_ID", mLockId);
        args.putLong("LOCK_USER_ID", mLockUserId);
        args.putParcelableArrayList(StartFingerFragment1.NAME_LIST, mExistedFinger);
        Fragment fragment = new StartFingerFragment1();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, fragment).commit();
    }

    @Override
    public void triggerAdding() {
        mLayContainer.setVisibility(View.GONE);
        mLlAdding.setVisibility(View.VISIBLE);
        mTvStep.setText("正在连接门锁，请稍候...");
    }

    @Override
    public void triggerCtext(String ctext) {
        mCtext = ctext;
        // The ctext is the lock's DATA: user, finger number, type (one byte each).
        mFingerNum = Integer.parseInt(ctext.substring(2, 4), 16);
        // Set before sending so events from this enrolment pass the isAdding checks. isStarted is
        // reset so that a code-2 bean counts as a failure again until the lock reports the start.
        isAdding = true;
        isStarted = false;
        BleManager.getManager().sendAddFinger(ctext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartAddFinger(BleStartAddFingerBean bean) {
        // Events that arrive while no enrolment is pending are ignored.
        if (!isAdding) return;
        // From here on, a BleBean with code 2 no longer ends the enrolment.
        isStarted = true;
        mTvStep.setText("请将手指放在门锁指纹采集器上");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(BleBean bean) {
        if (!isAdding) return;
        if ("BLE_ADD_FINGER_STEP".equals(bean.getCmd())) {
            int step = ((BleAddFingerStepBean) bean.getT()).getStep();
            // For example, step 2 shows "第2次采集成功，请抬起手指后再次按压".
            mTvStep.setText("第" + step + "次采集成功，请抬起手指后再次按压");
        } else if ("BLE_ADD_FINGER".equals(bean.getCmd())) {
            // Cleared first so that later events are ignored and onDestroy no longer sends a
            // cancel.
            isAdding = false;
            int result = ((BleAddFingerBean) bean.getT()).getResult();
            LogUtil.d("L-WL", "录入指纹结果：" + result);
            // Only result 1 counts as enrolled; any other value shows the failure page without
            // contacting the server.
            if (result == 1) {
                addFingerprint();
            } else {
                showResult(0);
            }
        } else if ((bean.getCode() == 2 && !isStarted) || ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != 1)) {
            // No answer before the enrolment started, or the link to the lock is gone.
            isAdding = false;
            showResult(0);
        }
    }

    private void addFingerprint() {
        mTvStep.setText("正在保存指纹...");
        ReqAddFingerprintBean bean = new ReqAddFingerprintBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setFingerNum(mFingerNum);
        bean.setType(mType);
        // Each outcome of the post ends in showResult: 1 on success, and 0 after a toast on a
        // network failure or a failure reported by the server.
        NetManager.doHttpPostRequest(Network.api().addFingerprint(bean), new NetCallBack<RspAddFingerprintBean>() {
            @Override
            public void success(RspAddFingerprintBean data) {
                showResult(1);
            }

            @Override
            public void fail(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
                showResult(0);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                ToastUtil.showToast(msg);
                showResult(0);
            }
        });
    }

    private void showResult(int result) {
        // The network reply can arrive after the user has left; nothing is shown then.
        if (isFinishing()) return;
        mLlAdding.setVisibility(View.GONE);
        mLayContainer.setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        args.putInt(SucceedFingerFragment.KEY_RESULT, result);
        Fragment fragment = new SucceedFingerFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets a late result replace the fragment even after the state was
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // isAdding is true only between triggerCtext and a final result, so mCtext is always set
        // when the cancel is sent.
        if (isAdding) {
            // Leaving in the middle: the lock stops waiting for the finger.
            BleManager.getManager().sendCancelAddFinger(mCtext);
        }
        super.onDestroy();
    }
}
