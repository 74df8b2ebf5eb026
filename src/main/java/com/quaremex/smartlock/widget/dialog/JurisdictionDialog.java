/*
 * A dialog that changes a lock user's group between administrator (2) and phone user (3) in three
 * asynchronous steps. A row tap posts the chosen group to the server. The server's returned ctext
 * is sent to the lock over BLE through BleManager. The lock's answer comes back as an EventBus
 * BleCommandBean with command 32, and its state is reported to the server before the dialog
 * closes. The fields mUpdateGroupType and mStatus carry the chosen group and the lock's result
 * from one step to the next.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JurisdictionDialog extends Dialog {
    private Activity mActivity;
    private TextView tvAdmin;
    private TextView tvPhoneUser;
    private AppCompatCheckBox cbAdmin;
    private AppCompatCheckBox cbPhoneUser;
    public static final int ADMIN = 2;//管理员
    public static final int PHONE_USER = 3;//手机用户
    public JurisdictionListerter mListerter;

    private RelativeLayout rlAdmin;
    private RelativeLayout rlPhoneUser;
    private long mLockId;
    private long mLockUserId;
    /**
     * mGroupType is the user's current group. mNowGroupType is compared only with 1 in initViews,
     * where it decides whether a row is hidden.
     */
    private int mGroupType;
    private int mNowGroupType;


    /**
     * Only this constructor stores the activity and registers with EventBus, so only dialogs built
     * through it receive the lock's reply in onEventMsg.
     */
    public JurisdictionDialog(Activity activity, long lockId, long lockUserId, int groupType, int nowGroupType) {
        super(activity);
        this.mActivity = activity;
        mLockId = lockId;
        mLockUserId = lockUserId;
        mGroupType = groupType;
        mNowGroupType = nowGroupType;
        setCanceledOnTouchOutside(true);
        EventBus.getDefault().register(this);
    }

    public JurisdictionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected JurisdictionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public JurisdictionDialog setListerter(JurisdictionListerter jurisdictionListerter) {
        mListerter = jurisdictionListerter;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, so the match-parent width and wrap-content height
        // are passed here explicitly.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_jurisdicetion, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is 90% of the display width, truncated to int: a 1080 px wide display gives
        // 972 px.
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initViews();

    }

    private void initViews() {
        tvAdmin = (TextView) findViewById(R.id.tv_admin);
        tvPhoneUser = (TextView) findViewById(R.id.tv_phone_user);
        cbAdmin = (AppCompatCheckBox) findViewById(R.id.cb_admin);
        cbPhoneUser = (AppCompatCheckBox) findViewById(R.id.cb_phone_user);

        rlAdmin = (RelativeLayout) findViewById(R.id.rl_admin);
        rlPhoneUser = (RelativeLayout) findViewById(R.id.rl_phone_user);


        // When mNowGroupType is 1, the row for the group the user already holds is hidden. Group 2
        // hides the admin row and leaves only the phone-user row, and group 3 does the reverse.
        // Any other value leaves both rows visible.
        if (mNowGroupType == 1) {
            switch (mGroupType) {
                case 2://是管理员
                    viewVisible(View.GONE, View.VISIBLE);
                    break;
                case 3://是手机用户
                    viewVisible(View.VISIBLE, View.GONE);
                    break;
            }
        }


        rlAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen group is kept in a field because the later report in onEventMsg needs
                // it after the BLE round trip.
                mUpdateGroupType = 2;
                updateGroup(mLockId, mLockUserId, mUpdateGroupType);
            }
        });
        rlPhoneUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpdateGroupType = 3;
                updateGroup(mLockId, mLockUserId, mUpdateGroupType);

            }
        });
    }

    private void viewVisible(int adminvisi, int phoneuservisi) {
        rlAdmin.setVisibility(adminvisi);
        rlPhoneUser.setVisibility(phoneuservisi);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This undoes the registration made in the five-argument constructor, so the dialog stops
        // receiving events once it leaves the window.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The value is -1 until a row is tapped. It holds the last group requested, 2 or 3.
     */
    private int mUpdateGroupType = -1;

    /**
     * 修改用户权限
     *
     * @param lockId
     * @param lockUserId
     * @param groupType
     */
    public void updateGroup(long lockId, long lockUserId, int groupType) {
        // With no network, a toast is shown and nothing is sent. The dialog stays open, so the
        // user can tap again.
        if (!StaticUtils.hasNetwork(mActivity)) {
            ToastUtil.showLayoutToast(mActivity, "网络异常,请检查网络");
            return;
        }
        ReqUpdateGroupBean reqUpdateGroupBean = new ReqUpdateGroupBean();
        reqUpdateGroupBean.setLockId(lockId);
        reqUpdateGroupBean.setLockUserId(lockUserId);
        reqUpdateGroupBean.setGroupType(groupType);

        LogUtil.d("L-WL", "用户权限修改：" + reqUpdateGroupBean.toString());

        // On success the dialog is not dismissed. It waits for the lock's BLE reply, which arrives
        // through onEventMsg.
        NetManager.doHttpPostRequest(Network.api().updateGroup(reqUpdateGroupBean),
                new NetCallBack<RspUpdateGroupBean>() {
                    @Override
                    public void backFail(RspBean response, String message) throws Exception {
                        // A server-side rejection ends the flow here, and the lock is never
                        // contacted.
                        ToastUtil.showToast("修改失败");
                        dismiss();
                    }

                    @Override
                    public void success(RspUpdateGroupBean response) throws Exception {
                        String ctext = response.getCtext();
                        // The server's ctext is forwarded to the lock unchanged, and the lock's
                        // reply arrives later as command 32.
                        BleManager.getManager().sendUpdateGroup(ctext);
                    }

                    @Override
                    public void fail(Throwable e) {
                        ToastUtil.showToast("修改失败");
                        dismiss();
                    }
                });
    }


    /**
     * 上报修改用户权限的结果
     *
     * @param lockId
     * @param lockUserId
     * @param result
     * @param groupType
     */
    public void updateGroupResult(final long lockId, final long lockUserId, int result,final int groupType) {
        // If the network drops at this point, the lock may already have applied the change but the
        // result is not reported, and the dialog stays open.
        if (!StaticUtils.hasNetwork(mActivity)) {
            ToastUtil.showLayoutToast(mActivity, "网络异常,请检查网络");
            return;
        }
        ReqUpdateGroupResultBean reqUpdateGroupResultBean = new ReqUpdateGroupResultBean();
        reqUpdateGroupResultBean.setLockId(lockId);
        reqUpdateGroupResultBean.setLockUserId(lockUserId);
        reqUpdateGroupResultBean.setGroupType(groupType);
        reqUpdateGroupResultBean.setResult(result);

        LogUtil.d("L-WL", "修改用户权限：" + reqUpdateGroupResultBean.toString());

        NetManager.doHttpPostRequest(Network.api().updateGroupResult(reqUpdateGroupResultBean),
                new NetCallBack<EmptyResponse>() {
                    @Override
                    public void backFail(RspBean response, String message) throws Exception {
                        ToastUtil.showToast("修改失败");
                        dismiss();
                    }

                    @Override
                    public void success(EmptyResponse response) throws Exception {
                        // mStatus was set by onEventMsg just before this request was sent. Only
                        // states 0 and 1 lead here, so one of the two toasts is always shown
                        // before the dialog is dismissed.
                        switch (mStatus) {
                            case 0://设置失败
                                ToastUtil.showToast("修改失败");
                                break;
                            case 1://设置成功
                                ToastUtil.showToast("修改成功");
                                break;
                        }
                        dismiss();

                    }

                    @Override
                    public void fail(Throwable e) {
                        // A transport error while reporting is shown as a failure even when the
                        // lock reported success.
                        ToastUtil.showToast("修改失败");
                        dismiss();

                    }
                });
    }



    /**
     * The handler runs on the main thread, so the toasts and dismiss calls in the network
     * callbacks that follow are started from UI-safe code. Because it accepts Object, it sees
     * every event posted on the default bus and filters them by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        if (o instanceof BleCommandBean) {
            BleCommandBean bleCommandBean = (BleCommandBean) o;
            // Only command 32, the lock's reply to a group change, is handled. Other commands are
            // ignored.
            switch (bleCommandBean.getCommand()) {
                case 32://权限修改结果
                    // The state is saved before reporting so the success callback of
                    // updateGroupResult can choose its toast. For example, state 1 ends with a
                    // success toast and then the dialog closes.
                    mStatus = bleCommandBean.getState();
                    // States other than 0 and 1 are stored but not reported, and the dialog stays
                    // open.
                    switch (bleCommandBean.getState()) {
                        case 0:
                            updateGroupResult(mLockId, mLockUserId, bleCommandBean.getState(), mUpdateGroupType);
                            break;
                        case 1:
                            updateGroupResult(mLockId, mLockUserId, bleCommandBean.getState(), mUpdateGroupType);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * The value is -1 until a command-32 reply arrives. After that it holds the lock's last
     * reported state.
     */
    private int mStatus = -1;

    public interface JurisdictionListerter {
        public void cbAdminChecked(boolean isCheckied, int groupType);

        public void cbUserChecked(boolean isCheckied, int groupType);
    }
}
