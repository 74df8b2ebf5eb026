/*
 * Edits an existing Bluetooth key: the key's current values arrive in the launch bundle, prefill
 * the form in initWidget, and can be changed by typing or through a time picker and a scope popup.
 * On the update button, checkParamsIsNull copies the displayed texts into fields and validates
 * them. onClick then turns those texts into a ReqBlueKeyAddOrUpdateBean and hands it to
 * BlueKeyPresenter. The presenter reports back through the BlueKeyContract.View callbacks, and
 * only the add-or-update success callback acts here, by closing the screen. Prefill and submission
 * both go through display strings, so the scope label and time format must match on both sides.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueKeyContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.BlueKeyPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.KeyBoardUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The presenter is created in initData rather than by the base class, and the view is attached to
 * it there.
 */
public class BlueKeyUpdateActivity extends BaseMvpActivity<BlueKeyPresenter> implements BlueKeyContract.View {


    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ed_key_name)
    EditText mEdKeyName;
    @BindView(R.id.ed_key_usable_count)
    EditText mEdKeyUsableCount;
    @BindView(R.id.txv_key_start_time)
    TextView mTxvKeyStartTime;
    @BindView(R.id.txv_key_end_time)
    TextView mTxvKeyEndTime;
    @BindView(R.id.txv_key_scope)
    TextView mTxvKeyScope;
    @BindView(R.id.ed_key_bz)
    EditText mEdKeyBz;
    @BindView(R.id.btn_key_update)
    Button mBtnKeyUpdate;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    /**
     * Rebuilt on every scope click, so it always refers to the most recently shown popup.
     */
    private EasyPopup mScopePop;

    /**
     * Bundle keys read by initArgs; callers of show must fill them.
     */
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    public static final String LOCK_KEY_ID = "LOCK_KEY_ID";
    public static final String LOCK_KEY_BEAN = "LOCK_KEY_BEAN";
    private Long mLockId;
    private Long mLockUserId;
    private Long mLockKeyId;
    /**
     * Row from the key list used only to prefill the form; null when the bundle carries no
     * serialized bean, and then the widgets keep their layout defaults.
     */
    private RspBlueKeyListBean.ListBean bean;
    /**
     * 是否限制使用次数
     */
    private int limited = 0;
    /**
     * Snapshots of the form texts, written by checkParamsIsNull and read by the submit branch of
     * onClick, so they are only current right after that check.
     */
    String mKeyCount;
    String startTime;
    String endTime;
    String mKeyScope;
    /**
     * Selects which field the shared time picker writes to: 1 writes the start field, and any
     * other value writes the end field.
     */
    private int mTimeStatus = 0;
    /**
     * Rebuilt on each time-field click by initCustomTimePicker; its custom buttons refer back to
     * this field.
     */
    private TimePickerView pvCustomTime;

    /**
     * The bundle should carry the LOCK_ keys below; the extras are copied into the intent as they
     * are.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BlueKeyUpdateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong yields 0 for a missing key, so absent ids are boxed as 0L, never null.
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mLockKeyId = bundle.getLong(LOCK_KEY_ID);
        bean = (RspBlueKeyListBean.ListBean) bundle.getSerializable(LOCK_KEY_BEAN);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bluekey_update;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        // The texts written here feed the same parsing as user input, so they must use the formats
        // that onClick and checkParamsIsNull expect.
        if (bean != null) {

            if (!TextUtils.isEmpty(bean.getKeyName())) {
                mEdKeyName.setText(bean.getKeyName());
            }
//            无限制
            if(bean.getTimes() ==0){
                // A count of 0 means no limit and shows a non-numeric label. If this label is
                // submitted unchanged, isNumeric rejects it, so times stays 0 and limited stays 0,
                // which round-trips the unlimited state.
                mEdKeyUsableCount.setText("无限制");
            }else {
                mEdKeyUsableCount.setText(String.valueOf(bean.getTimes()));
            }

            // Stored times are converted to display strings here and parsed back with
            // DateUtils.converToLong on submit.
            mTxvKeyStartTime.setText(DateUtils.convertToString(bean.getsTime()));
            mTxvKeyEndTime.setText(DateUtils.convertToString(bean.geteTime()));

            // A useScope of 1 maps to the single-user label, and any other value to the multi-user
            // label; onClick reverses this by comparing the exact label text.
            if (bean.getUseScope() == 1) {
                mTxvKeyScope.setText("单人使用");
            } else {
                mTxvKeyScope.setText("多人使用");
            }

            if (!TextUtils.isEmpty(bean.getRemark())) {
                mEdKeyBz.setText(bean.getRemark());
            } else {
                mEdKeyBz.setText("");
            }

        }


    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before any submit, because the update branch of onClick calls mPresenter
        // directly.
        mPresenter = new BlueKeyPresenter(this);
        mPresenter.attachView(this);

    }

    @Override
    public void getBlueKeyListOnSuccess(RspBlueKeyListBean rspBlueKeyListBean) {

    }

    @Override
    public void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean rspBlueKeyAddOrUpdateBean) {
        // Closes the editor first and then shows the success toast with this activity as context.
        finish();
        ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, "修改成功");
    }

    @Override
    public void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean rspBlueKeyDetailBean) {

    }

    @Override
    public void deleteBlueKeyOnSuccess(EmptyResponse emptyResponse) {

    }

    @Override
    public void forbiddenBlueKeyOnSuccess(EmptyResponse emptyResponse) {

    }

    @Override
    public void loadLockUserOnSuccess(RspLockUserBean rspLockUserBean) {

    }


    @Override
    public void showMsg(String info) {
        ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, info);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shows the existing loading popup centred over the root only when it is not already
        // visible. When the popup does not exist yet, initLoading is called and this call shows
        // nothing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }


    /**
     * Bound through the ButterKnife view binding, which routes every listed id here.
     */
    @OnClick({R.id.fl_back, R.id.txv_key_start_time, R.id.txv_key_end_time, R.id.txv_key_scope, R.id.btn_key_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.txv_key_start_time:
                KeyBoardUtils.hideSoftKeyboard(BlueKeyUpdateActivity.this);
                // The flag has to be set before the picker is built and shown, because the
                // selection callback reads it later to choose the target field.
                mTimeStatus = 1;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.txv_key_end_time:
                KeyBoardUtils.hideSoftKeyboard(BlueKeyUpdateActivity.this);
                mTimeStatus = 2;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.txv_key_scope:
                KeyBoardUtils.hideSoftKeyboard(BlueKeyUpdateActivity.this);
                showScopePop();
                break;

            case R.id.btn_key_update:
                // Nothing is sent when validation fails; checkParamsIsNull has already shown the
                // reason.
                if (checkParamsIsNull()) {

                    ReqBlueKeyAddOrUpdateBean bluekeyBean = new ReqBlueKeyAddOrUpdateBean();
                    bluekeyBean.setLockId(mLockId);
                    bluekeyBean.setLockUserId(mLockUserId);
                    // The ids come straight from initArgs, so missing extras are sent as 0.
                    bluekeyBean.setBlueKeyId(mLockKeyId);

                    String mKeyName = mEdKeyName.getText().toString();
                    if (!TextUtils.isEmpty(mKeyName)) {
                        bluekeyBean.setKeyName(mKeyName);
                    } else {
                        bluekeyBean.setKeyName("");
                    }

                    // Parses the texts captured by checkParamsIsNull, either in the picker's
                    // yyyy-MM-dd HH:mm form or as prefilled by DateUtils.convertToString.
                    bluekeyBean.setsTime(DateUtils.converToLong(startTime));
                    bluekeyBean.seteTime(DateUtils.converToLong(endTime));

                    // Count rules: an empty field gives times 0 and limited 0. Digits only, for
                    // example "5", give times 5 and limited 1. Any other text, such as "-3" or
                    // "1.5", gives times 0 and limited 0.
                    if (TextUtils.isEmpty(mEdKeyUsableCount.getText().toString())) {
                        limited = 0;
                        bluekeyBean.setTimes(0);
                    } else {
                        if (isNumeric(mEdKeyUsableCount.getText().toString())) {
                            try {
                                // isNumeric accepts any length of digits, so "99999999999" passes
                                // it but overflows int here. The catch then shows a toast and
                                // returns before the request is built further or sent.
                                bluekeyBean.setTimes(Integer.parseInt(mEdKeyUsableCount.getText().toString()));
                            } catch (NumberFormatException e) {
                                ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, "可用次数过大");
                                return;
                            }
                            limited = 1;
                        } else {
                            bluekeyBean.setTimes(0);
                            limited = 0;
                        }
                    }


                    // The label chosen in the scope popup must equal this literal exactly, or the
                    // key is sent as scope 2. mKeyScope is non-empty here because
                    // checkParamsIsNull rejects an empty value.
                    if (mKeyScope.equals("单人使用")) {
                        bluekeyBean.setUseScope(1);
                    } else {
                        bluekeyBean.setUseScope(2);
                    }

                    // Set after the count branch, because that branch decides the value.
                    bluekeyBean.setLimited(limited);

                    String mBz = mEdKeyBz.getText().toString();
                    if (!TextUtils.isEmpty(mBz)) {
                        bluekeyBean.setRemark(mBz);
                    } else {
                        bluekeyBean.setRemark("");
                    }
                    // The result arrives through addOrUpdateBlueKeyOnSuccess, or through showMsg.
                    mPresenter.addOrUpdateBlue(bluekeyBean);
                }

                break;
        }
    }

    /**
     * The pattern also matches the empty string, but onClick checks for empty before calling this,
     * so only digit strings reach parseInt.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 检查参数
     */

    private boolean checkParamsIsNull() {
        // The count text is captured but not validated; the key name and remark are not read here
        // at all.
        mKeyCount = mEdKeyUsableCount.getText().toString();
        startTime = mTxvKeyStartTime.getText().toString();
        endTime = mTxvKeyEndTime.getText().toString();
        mKeyScope = mTxvKeyScope.getText().toString();

        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, "请选择开始时间");
            return false;
        }

        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, "请选择结束时间");
            return false;
        }


        if (TextUtils.isEmpty(mKeyScope)) {
            ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, "请选择可用范围");
            return false;
        }

        // Checks run in a fixed order: start time, end time, scope, then the time order, so only
        // the first failure is reported. A result of 1 from timeCompare blocks submission.
        if (DateUtils.timeCompare(startTime, endTime) == 1) {
            ToastUtil.showLayoutToast(BlueKeyUpdateActivity.this, "结束时间不能小于开始时间");
            return false;
        }
        return true;
    }


    private void showScopePop() {
        Display display = getWindowManager().getDefaultDisplay();
        // The content is built fresh each time. Each option copies its own displayed text into the
        // scope field, and the popup takes 90% of the display width.
        mScopePop = EasyPopup.create()
                .setContentView(this, R.layout.layout_scope)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView mOneSocpe = view.findViewById(R.id.tv_one_scope);
                        TextView mMoreSocpe = view.findViewById(R.id.tv_more_scope);
                        mOneSocpe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTxvKeyScope.setText(mOneSocpe.getText().toString());
                                mScopePop.dismiss();
                            }
                        });
                        mMoreSocpe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTxvKeyScope.setText(mMoreSocpe.getText().toString());
                                mScopePop.dismiss();
                            }
                        });
                    }
                })
                .setWidth((int) (display.getWidth() * 0.9))
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mScopePop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February and the selectable range runs
        // from 1 February 2000 to 1 February 2100. The picker opens at the current time.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(BlueKeyUpdateActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reads mTimeStatus at selection time, not when the picker was built.
                if (mTimeStatus == 1) {
                    mTxvKeyStartTime.setText(getTime(date));
                } else {
                    mTxvKeyEndTime.setText(getTime(date));
                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button submit = (Button) v.findViewById(R.id.btn_submit);
                        Button cancel = (Button) v.findViewById(R.id.btn_cancel);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onTimeSelect with the current wheel value;
                                // cancel only dismisses, so the field keeps its old text.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setItemVisibleCount(6)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.bg_main_top))
                .setTextColorCenter(getResources().getColor(R.color.bg_main_top))
                .setTitleBgColor(getResources().getColor(R.color.bg_main_top))
                .setTextColorOut(getResources().getColor(R.color.bg_main_top))
                .build();

    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Minute precision with no seconds, which matches the wheel set that hides the seconds
        // column.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
