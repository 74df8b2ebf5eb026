/*
 * Lets a user switch another user of a lock between the admin role (2) and the ordinary user role
 * (3). initArgs reads the lock id, the lock user id, that user's role and the viewer's role from
 * the launching Bundle, and initWidget ticks the current role. Tapping a row ticks it and sends an
 * update request through the presenter. A later BLE event with command 0x20 then reports the
 * lock's state back, with the chosen role, through updateGroupResult, and the success callback for
 * that report closes the screen.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.JurisdictionContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.JurisdictionPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//修改权限-普通用户与管理员之间切换
@SuppressLint("CheckResult")
@BindEventBus
public class JurisdictionActivity extends BaseMvpActivity<JurisdictionPresenter> implements JurisdictionContract.View {

    //管理类型的key
    public static final String JURIS_TYPE = "JURIS_TYPE";
    //现在的用户类型的key
    public static final String NOW_JURIS_TYPE = "NOW_JURIS_TYPE";

    //最高管理员
    public static final int HIGH_ADMIN = 1;
    //管理员
    public static final int ADMIN = 2;
    //普通用户
    public static final int PHONE_USER = 3;
    //保姆
    public static final int BABY_SITTER = 4;

    /**
     * Filled by JurisdictionActivity_ViewBinding before initWidget runs. Clicks are wired to
     * rl_admin, fl_back and rl_phone_user, not through these fields.
     */
    @BindView(R.id.tv_admin)
    TextView mTvAdmin;
    @BindView(R.id.iv_admin)
    ImageView mIvAdmin;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.rl_admin)
    RelativeLayout mRlAdmin;
    @BindView(R.id.rl_user)
    RelativeLayout mRlUser;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    //锁ID
    private Long mLockId;
    //锁对应用户的Id
    private Long mLockUserId;
    //传入的权限类型
    private int mGroupType;
    //当前用户的权限类型
    private int mNowGroupType;
    //更新权限类型
    private int mUpdateGroupType=-1;

    /**
     * The bundle should carry LOCK_ID, LOCK_USER_ID, JURIS_TYPE and NOW_JURIS_TYPE, because
     * initArgs reads exactly those keys.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent=new Intent(context,JurisdictionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jurisdiction;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing key gives 0 from getLong and getInt. A role of 0 matches no constant, so no
        // row gets ticked.
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mGroupType = bundle.getInt(JurisdictionActivity.JURIS_TYPE);
        mNowGroupType = bundle.getInt(JurisdictionActivity.NOW_JURIS_TYPE);
        // Returns true whatever keys are present.
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置沉浸式状态栏
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        //初始化Presenter
        mPresenter = new JurisdictionPresenter(this);
        mPresenter.attachView(this);
        // Only for HIGH_ADMIN is the existing role ticked. HIGH_ADMIN and BABY_SITTER match no case,
        // so the ticks keep the layout's default visibility.
        if(mNowGroupType == HIGH_ADMIN){  //当前用户为最高管理员时，显示已选中的权限
            // Example: mGroupType 3 makes viewVisible(GONE, VISIBLE), so only the ordinary user
            // row is ticked.
            switch (mGroupType){
                case ADMIN:
                    viewVisible(View.VISIBLE,View.GONE);
                    break;
                case PHONE_USER:
                    viewVisible(View.GONE,View.VISIBLE);
                    break;
            }
        }

    }

    @OnClick({R.id.fl_back, R.id.rl_admin, R.id.rl_phone_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_admin:
                viewVisible(View.VISIBLE, View.GONE);
                // 2 and 3 equal ADMIN and PHONE_USER. The value is kept so the later result report
                // sends the same role. The tick changes before any reply arrives.
                mUpdateGroupType = 2;
                updateGroup(mUpdateGroupType);
                break;
            case R.id.rl_phone_user:
                viewVisible(View.GONE, View.VISIBLE);
                mUpdateGroupType = 3;
                updateGroup(mUpdateGroupType);
                break;
        }
    }

    /**
     * The first argument sets the admin tick and the second sets the user tick. Passing VISIBLE
     * and GONE leaves exactly one ticked.
     */
    private void viewVisible(int adminVisibility, int userVisibility) {
        mIvAdmin.setVisibility(adminVisibility);
        mIvUser.setVisibility(userVisibility);
    }

    /**
     * Uses the ids from initArgs, so the request always targets the lock user this screen was
     * opened for.
     */
    private void updateGroup(int updateGroupType) {
        ReqUpdateGroupBean bean = new ReqUpdateGroupBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setGroupType(updateGroupType);
        mPresenter.updateGroup(bean);
    }
    /**
     * result is 0 or 1, taken from the BLE state. mUpdateGroupType is still -1 if no row was
     * tapped since the screen opened.
     */
    private void updateGroupResult(int result){

        ReqUpdateGroupResultBean bean = new ReqUpdateGroupResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setGroupType(mUpdateGroupType);
        bean.setResult(result);

        mPresenter.updateGroupResult(bean);



    }

    /**
     * Only the result report finishes the screen. The first updateGroup request has no success
     * callback in this class.
     */
    @Override
    public void updateGroupResultOnSuccess(EmptyResponse response) {
        ToastUtils.show("设置成功！");
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The toast text is the throwable's message, which may be null.
        ToastUtil.showToast(throwable.getMessage());
    }

    /**
     * Delivered on the main thread. Other event types, other commands, and states other than 0 and
     * 1 are ignored. Example: command 0x20 with state 1 calls updateGroupResult(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object event) {
        if(event instanceof BleCommandBean){
            BleCommandBean data = (BleCommandBean) event;
            if(data.getCommand() == 0x20){
                switch (data.getState()) {
                    case 0:
                        updateGroupResult(0);
                        break;
                    case 1:
                        updateGroupResult(1);
                        break;
                }
            }
        }
    }


}
