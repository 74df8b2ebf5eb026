/*
 * Shows one bluetooth key's details read-only. show() starts the screen with a Bundle holding the
 * lock id, lock user id and key id, and initArgs copies them into fields. initData then creates
 * and attaches a BlueKeyPresenter and requests the details, and getBlueKeyDetailOnSuccess writes
 * the reply into labelled text views. The other BlueKeyContract callbacks are empty because the
 * only request made here is the detail one. Both the back frame and the OK button just finish the
 * activity.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueKeyContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.BlueKeyPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

public class BlueKeyDetailActivity extends BaseMvpActivity<BlueKeyPresenter> implements BlueKeyContract.View{

    /**
     * Bundle keys that show() callers must fill with long ids.
     */
    public static final String LOCK_ID="LOCK_ID";
    public static final String LOCK_USER_ID="LOCK_USER_ID";
    public static final String LOCK_KEY_ID="LOCK_KEY_ID";
    /**
     * Bundle.getLong returns 0 for a missing key, so an absent extra becomes 0 rather than null.
     */
    private Long mLockId;
    private Long mLockUserId;
    private Long mLockKeyId;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.txv_key_name)
    TextView mTxvKeyName;
    @BindView(R.id.txv_key_usable_count)
    TextView mTxvKeyUsableCount;
    @BindView(R.id.txv_key_already_count)
    TextView mTxvKeyAlreadyCount;
    @BindView(R.id.txv_key_start_time)
    TextView mTxvKeyStartTime;
    @BindView(R.id.txv_key_end_time)
    TextView mTxvKeyEndTime;
    @BindView(R.id.txv_key_scope)
    TextView mTxvKeyScope;
    @BindView(R.id.txv_key_bz)
    TextView mTxvKeyBz;
    @BindView(R.id.btn_key_ok)
    Button mBtnKeyOk;

    /**
     * The bundle is passed through as the intent's extras and should carry the three long ids
     * keyed by the constants above.
     */
    public static void show(Context context, Bundle bundle){
        Intent intent=new Intent(context,BlueKeyDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId=bundle.getLong(LOCK_ID);
        mLockUserId=bundle.getLong(LOCK_USER_ID);
        mLockKeyId=bundle.getLong(LOCK_KEY_ID);

        return true;
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bluekey_detail;
    }
    @Override
    protected void initData() {
        super.initData();
        // The detail request is sent as soon as data init runs, and its reply arrives later
        // through getBlueKeyDetailOnSuccess.
        mPresenter=new BlueKeyPresenter(this);
        mPresenter.attachView(this);
        LogUtil.d("KEY-LOG","锁"+mLockUserId+"==222222=="+mLockId+"===333==="+mLockKeyId);
        ReqBlueKeyDetailBean reqBlueKeyDetailBean=new ReqBlueKeyDetailBean();
        reqBlueKeyDetailBean.setLockId(mLockId);
        reqBlueKeyDetailBean.setLockUserId(mLockUserId);
        reqBlueKeyDetailBean.setBlueKeyId(mLockKeyId);
        mPresenter.getBlueKeyDetail(reqBlueKeyDetailBean);
    }
    @Override
    public void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean rspBlueKeyDetailBean) {
        // A null or empty name leaves the label as the layout defines it.
        if(!TextUtils.isEmpty(rspBlueKeyDetailBean.keyName)){
            mTxvKeyName.setText("蓝牙钥匙名："+rspBlueKeyDetailBean.keyName);
        }
        // A times of 0 is shown as unlimited. Any other value is printed as is; for example, times
        // 5 shows the count 5.
        if(rspBlueKeyDetailBean.times==0){
            mTxvKeyUsableCount.setText("可用次数：无限制");
        }else{
            mTxvKeyUsableCount.setText("可用次数："+String.valueOf(rspBlueKeyDetailBean.times));
        }
        mTxvKeyAlreadyCount.setText("已用次数："+String.valueOf(rspBlueKeyDetailBean.usedTimes));
        // Both timestamps are formatted by DateUtils.convertToString, so their units must match
        // what that helper expects.
        mTxvKeyStartTime.setText("开始时间："+ DateUtils.convertToString(rspBlueKeyDetailBean.sTime));
        mTxvKeyEndTime.setText("结束时间："+DateUtils.convertToString(rspBlueKeyDetailBean.eTime));
        // Only useScope 1 shows single-person use; any other value, including 0, shows
        // multi-person use.
        if (rspBlueKeyDetailBean.useScope==1){
            mTxvKeyScope.setText("使用范围： 单人使用");
        }else{
            mTxvKeyScope.setText("使用范围： 多人使用");
        }
        // TextUtils.isEmpty also covers null, so a missing remark shows the no-remark placeholder.
        if(!TextUtils.isEmpty(rspBlueKeyDetailBean.remark)){
            mTxvKeyBz.setText("备注： "+rspBlueKeyDetailBean.remark);
        }else{
            mTxvKeyBz.setText("备注： 无备注");
        }
    }
    /**
     * The callbacks from here on are left empty because this screen never issues the list, save,
     * forbid, delete or user requests.
     */
    @Override
    public void getBlueKeyListOnSuccess(RspBlueKeyListBean rspBlueKeyListBean) {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this,msg);
    }

    /**
     * When a popup exists, it is shown centred over mRootMain unless it is already visible. On the
     * first call, when the popup is null, only initLoading runs and nothing is shown here.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if(mLoadingPop!=null){
            if(!loadingIsShow()){
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER,0,0);
            }
        }else{
            initLoading();
        }
    }

    @Override
    public void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean rspBlueKeyAddOrUpdateBean) {

    }

    @Override
    public void forbiddenBlueKeyOnSuccess(EmptyResponse emptyResponse) {

    }

    @Override
    public void deleteBlueKeyOnSuccess(EmptyResponse emptyResponse) {

    }

    @Override
    public void loadLockUserOnSuccess(RspLockUserBean rspLockUserBean) {

    }
    /**
     * Both bound ids simply close the screen without setting a result.
     */
    @OnClick({R.id.fl_back, R.id.btn_key_ok})
    public void onClick(View view) {
        int viewId=view.getId();
        if(viewId==R.id.fl_back){
            finish();
        }else if(viewId==R.id.btn_key_ok){
            finish();
        }
    }
}
