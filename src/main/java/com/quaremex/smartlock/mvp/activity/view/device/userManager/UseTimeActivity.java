/*
 * Edits when a lock user may open the door: an optional date range and three daily slots. Each
 * slot has a start and end minute-of-day, a weekday bitmask and an on flag. initWidget fills
 * mPeriods with three default slots and wires the switches to them, then initData asks the
 * presenter for the saved settings, and getUseTimeOnSuccess overwrites the defaults. Every edit
 * writes to mStartTime, mEndTime or mPeriods, then showUseTime redraws the views from that state.
 * submit validates the state and passes it, with the channel, to the presenter's updateUseTime.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeBean;
import com.quaremex.smartlock.bean.RespondBean.RspUseTimeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UseTimeContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UseTimePresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 使用周期: the dates a lock user may open the door (sb_date) and up to three daily time slots on
 * chosen weekdays. KEY_SETTING_CHANNEL 1 sends it to the lock over Bluetooth, 0 over the network.
 */
public class UseTimeActivity extends BaseMvpActivity<UseTimePresenter> implements UseTimeContract.View {

    /**
     * Index i names bit i of a slot's weekday mask: bit 0 is Monday and bit 6 is Sunday. So 0x1F
     * covers Monday to Friday and 0x7F covers all seven days.
     */
    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_day1)
    TextView mTvDay1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_day2)
    TextView mTvDay2;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_day3)
    TextView mTvDay3;
    @BindView(R.id.sb_one)
    SwitchButton mSbOne;
    @BindView(R.id.sb_two)
    SwitchButton mSbTwo;
    @BindView(R.id.sb_three)
    SwitchButton mSbThree;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.sb_date)
    SwitchButton mSbDate;
    @BindView(R.id.rl_date)
    RelativeLayout mRlDate;

    /**
     * Both ids are read in initArgs and passed to the presenter's constructor in initWidget.
     */
    private long mLockId;
    private long mLockUserId;
    /** 1 Bluetooth, 0 network. */
    private int mChannel;
    /**
     * Start and end of the date range in epoch milliseconds; they are kept while sb_date is off
     * and sent anyway.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Holds exactly three slots once initWidget has run, and index i matches mTvTimes[i],
     * mTvDays[i] and mSbs[i]. getUseTimeOnSuccess replaces entries with set and never changes the
     * size. The list itself is put into the submit request.
     */
    private final List<RspUseTimeBean.PeriodBean> mPeriods = new ArrayList<>();
    private TextView[] mTvTimes;
    private TextView[] mTvDays;
    private SwitchButton[] mSbs;
    /**
     * The picker opened most recently; the submit and cancel handlers read it.
     */
    private TimePickerView mPicker;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UseTimeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mChannel = bundle.getInt("KEY_SETTING_CHANNEL");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_use_time;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new UseTimePresenter(mLockId, mLockUserId);
        mTvTimes = new TextView[]{mTvTime1, mTvTime2, mTvTime3};
        mTvDays = new TextView[]{mTvDay1, mTvDay2, mTvDay3};
        mSbs = new SwitchButton[]{mSbOne, mSbTwo, mSbThree};
        // Defaults until the server answers: the range starts now and ends at the value from
        // DateUtils.addTimeDay, parsed back by converToLong.
        mStartTime = System.currentTimeMillis();
        mEndTime = DateUtils.converToLong(DateUtils.addTimeDay());
        for (int i = 0; i < 3; i++) {
            // 08:00-18:00, Monday to Friday
            RspUseTimeBean.PeriodBean period = new RspUseTimeBean.PeriodBean();
            // Minutes after midnight: 8 * 60 = 480 is 08:00, and 18 * 60 = 1080 is 18:00.
            period.setStartTime(8 * 60);
            period.setEndTime(18 * 60);
            period.setWeeks(0x1F);
            mPeriods.add(period);
            final int index = i;
            // Index is copied to a final local so each listener writes the on flag of its own
            // slot.
            mSbs[i].setOnCheckedChangeListener((buttonView, isChecked) -> mPeriods.get(index).setOn(isChecked ? 1 : 0));
        }
        // This switch only shows or hides the date row; the stored dates stay, and submit reads
        // the switch state.
        mSbDate.setOnCheckedChangeListener((buttonView, isChecked) -> mRlDate.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Draws the defaults at once, so the screen is filled before getUseTime answers.
        showUseTime();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.getUseTime();
    }

    /**
     * Rebuilds every date, slot time, weekday text and switch from the stored state; it is called
     * after each change.
     */
    private void showUseTime() {
        mTvStartTime.setText(DateUtils.convertToString(mStartTime));
        mTvEndTime.setText(DateUtils.convertToString(mEndTime));
        for (int i = 0; i < 3; i++) {
            RspUseTimeBean.PeriodBean period = mPeriods.get(i);
            mTvTimes[i].setText(minuteText(period.getStartTime()) + "-" + minuteText(period.getEndTime()));
            mTvDays[i].setText(weekText(period.getWeeks()));
            mSbs[i].setChecked(period.getOn() == 1);
        }
    }

    /**
     * Splits minutes into hours and minutes. For example, 545 becomes "09:05".
     */
    private static String minuteText(int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", minute / 60, minute % 60);
    }

    /**
     * 0x7F becomes "每天". Otherwise each set bit 0 to 6 adds its weekday, so 0x05 gives "周一 周三",
     * and an empty mask gives "未选择". Bits above 6 are ignored.
     */
    private static String weekText(int weeks) {
        if (weeks == 0x7F) {
            return "每天";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((weeks & (1 << i)) != 0) {
                sb.append(WEEKS[i]).append(' ');
            }
        }
        return sb.length() == 0 ? "未选择" : sb.toString().trim();
    }

    /** type: which of year, month, day, hour, minute, second the wheels show. */
    private void showPicker(Calendar date, boolean[] type, OnTimeSelectListener listener) {
        mPicker = new TimePickerBuilder(this, listener)
                .setDate(date)
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.pickerview_layout_time, v -> {
                    ((Button) v.findViewById(R.id.btn_submit)).setOnClickListener(b -> {
                        // returnData may open the next picker, which replaces mPicker
                        TimePickerView picker = mPicker;
                        picker.dismiss();
                        picker.returnData();
                    });
                    ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(b -> mPicker.dismiss());
                })
                .build();
        mPicker.show();
    }

    /**
     * Opens a year-to-minute picker at the current start or end value and stores the choice. The
     * order of the two dates is checked only in submit, and only when sb_date is on.
     */
    private void pickDate(boolean start) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(start ? mStartTime : mEndTime);
        showPicker(date, new boolean[]{true, true, true, true, true, false}, (d, v) -> {
            if (start) {
                mStartTime = d.getTime();
            } else {
                mEndTime = d.getTime();
            }
            showUseTime();
        });
    }

    /**
     * Keeps today's date and the current seconds, and sets only the hour and minute. For example,
     * 480 gives 08:00 today, and only the hour and minute wheels are shown for it.
     */
    private static Calendar minuteDate(int minute) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, minute / 60);
        date.set(Calendar.MINUTE, minute % 60);
        return date;
    }

    /** Start time, then end time, then the weekdays of slot index. */
    private void editPeriod(int index) {
        RspUseTimeBean.PeriodBean period = mPeriods.get(index);
        // Only the hour and minute wheels are shown.
        boolean[] type = {false, false, false, true, true, false};
        showPicker(minuteDate(period.getStartTime()), type, (start, v) -> {
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            // Converts the pick to minutes of the day. For example, 09:30 gives 9 * 60 + 30 = 570.
            int startMinute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            showPicker(minuteDate(period.getEndTime()), type, (end, v2) -> {
                c.setTime(end);
                int endMinute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
                // An end equal to or before the start is rejected and the slot is left unchanged,
                // so a slot that runs past midnight, such as 22:00 to 06:00, cannot be entered.
                if (endMinute <= startMinute) {
                    showMsg("结束时间需晚于开始时间");
                    return;
                }
                // The dialog starts from the slot's current mask and changes this array in place.
                boolean[] checked = new boolean[7];
                for (int i = 0; i < 7; i++) {
                    checked[i] = (period.getWeeks() & (1 << i)) != 0;
                }
                new AlertDialog.Builder(this)
                        .setTitle("选择重复日期")
                        .setMultiChoiceItems(WEEKS, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Rebuilds the mask from the ticks. For example, Monday and Friday
                            // give 1 | 16 = 0x11.
                            int weeks = 0;
                            for (int i = 0; i < 7; i++) {
                                if (checked[i]) weeks |= 1 << i;
                            }
                            // Only this confirm writes the slot, and it also switches the slot on.
                            // Cancelling at any step leaves the slot as it was.
                            period.setStartTime(startMinute);
                            period.setEndTime(endMinute);
                            period.setWeeks(weeks);
                            period.setOn(1);
                            showUseTime();
                        })
                        .show();
            });
        });
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.fl_back, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_start_time:
                pickDate(true);
                break;
            case R.id.tv_end_time:
                pickDate(false);
                break;
            case R.id.rl_one:
                editPeriod(0);
                break;
            case R.id.rl_two:
                editPeriod(1);
                break;
            case R.id.rl_three:
                editPeriod(2);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The date order matters only when the date range is enabled.
        if (mSbDate.isChecked() && mEndTime <= mStartTime) {
            showMsg("结束日期需晚于开始日期");
            return;
        }
        for (RspUseTimeBean.PeriodBean period : mPeriods) {
            // An enabled slot must have at least one weekday; disabled slots may keep an empty
            // mask.
            if (period.getOn() == 1 && period.getWeeks() == 0) {
                showMsg("请选择时段的重复日期");
                return;
            }
        }
        ReqUpdateUseTimeBean bean = new ReqUpdateUseTimeBean();
        // sTime and eTime are sent even when dateOn is 0.
        bean.setDateOn(mSbDate.isChecked() ? 1 : 0);
        bean.setsTime(mStartTime);
        bean.seteTime(mEndTime);
        bean.setPeriods(mPeriods);
        mPresenter.updateUseTime(bean, mChannel);
    }

    @Override
    public void getUseTimeOnSuccess(RspUseTimeBean bean) {
        // A null result keeps the defaults on screen.
        if (bean == null) return;
        mSbDate.setChecked(bean.getDateOn() == 1);
        // The dates are taken only when the range is on; otherwise the defaults from initWidget
        // stay.
        if (bean.getDateOn() == 1) {
            mStartTime = bean.getsTime();
            mEndTime = bean.geteTime();
        }
        List<RspUseTimeBean.PeriodBean> periods = bean.getPeriods();
        // Copies at most three slots. If fewer arrive, the rest keep their defaults, and any extra
        // slots are ignored.
        for (int i = 0; periods != null && i < periods.size() && i < 3; i++) {
            mPeriods.set(i, periods.get(i));
        }
        showUseTime();
    }

    @Override
    public void updateUseTimeSuccess() {
        showMsg("使用周期设置成功");
        // Closes the screen only after the presenter reports success; on failure it stays open
        // with the edits kept.
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    public void showLoading() {
        // On the first call this only creates the popup through initLoading. Later calls show it
        // centred on the root layout unless it is already showing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
