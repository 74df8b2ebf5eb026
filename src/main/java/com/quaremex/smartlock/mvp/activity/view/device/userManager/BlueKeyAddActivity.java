/*
 * Screen for creating a Bluetooth key on a lock. It prefills a name, a validity window and a
 * scope, and lets the user change the times with a wheel picker and the scope with a popup. It
 * then validates the form and sends an add request through BlueKeyPresenter, which reports back
 * through the View callbacks. The isShareOrAdd flag, set by whichever button was pressed, decides
 * what the success callback does. A plain add shows a toast, while a share stores the response's
 * path, name, counts and times and, three seconds later, sends a WeChat mini-program message
 * carrying that path. Helpers for compressing bitmaps, saving a JPEG into an external qrcode
 * folder and drawing a share image from the stored response fields sit alongside.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.quaremex.smartlock.Common;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

public class BlueKeyAddActivity extends BaseMvpActivity<BlueKeyPresenter> implements
        BlueKeyContract.View {

    /**
     * Bundle keys read by initArgs; callers put the three ids as longs and the lock name as a
     * string under these names before calling show.
     */
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    public static final String LOCK_KEY_ID = "LOCK_KEY_ID";
    public static final String LOCK_NAME = "LOCK_NAME";
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txv_key_start_time)
    TextView mTxvKeyStartTime;
    @BindView(R.id.txv_key_end_time)
    TextView mTxvKeyEndTime;

    @BindView(R.id.txv_key_scope)
    TextView mTxvKeyScope;
    @BindView(R.id.ed_key_name)
    EditText mEdKeyName;
    @BindView(R.id.ed_key_bz)
    EditText mEdKeyBz;
    @BindView(R.id.ed_key_usable_count)
    EditText mEdKeyUsableCount;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.btn_key_add)
    Button mBtnKeyAdd;
    @BindView(R.id.cb_limit)
    AppCompatCheckBox cbLimit;

    /**
     * Validity window, key name, usable count and used count copied from the add-or-update
     * response on the share path; drawBitmap prints keyName, times, sTime and eTime onto the share
     * image, while usedTimes is only stored.
     */
    private long sTime, eTime;
    /**
     * mBitmap and mCanvas are rebuilt on every drawBitmap call; the paints are shared between
     * calls and have their colour and text size set again each time.
     */
    private Bitmap mBitmap;
    private Paint mPicturePaint = new Paint();
    private Canvas mCanvas;
    private Paint mTextPaint = new Paint();
    private Paint mDataPaint = new Paint();
    /**
     * path holds the mini-program page path from the response and is read by shareXiaoProcedure
     * when the delayed share fires.
     */
    private String path, keyName;
    private int times, usedTimes;
    /**
     * Handle for the three-second delayed share; set back to null once the share has been sent.
     */
    private Disposable mObs;
    private IWXAPI api;

    /**
     * Boxed ids from initArgs; a missing extra yields 0, because Bundle.getLong defaults to 0.
     */
    private Long mLockId, mLockUserId, mLockKeyId;
    private String mLockName;
    private EasyPopup mScopePop;
    private TimePickerView pvCustomTime;

    /**
     * Snapshot of the form text taken by checkParamsIsNull and read by toAddorShareBleKey, so
     * validation has to run before the request is built.
     */
    String startTime, endTime, mKeyCount, mKeyScope;
    /**
     * 1 when a usable count was typed, 0 for no limit; recomputed on each submit.
     */
    private int limited = 0;
    /**
     * 0 for add and 1 for share; set by onClick before the request is sent and read later in
     * addOrUpdateBlueKeyOnSuccess.
     */
    private int isShareOrAdd = 0;
    /**
     * 1 sends the picked time to the start field; any other value, 2 in practice, sends it to the
     * end field.
     */
    private int mTimeStatus = 0;    //开始时间  结束时间

    /**
     * Starts the screen with the caller's bundle, which should carry the four keys above.
     */
    public static void show(Context context, Bundle datas) {
        Intent intent = new Intent(context, BlueKeyAddActivity.class);
        intent.putExtras(datas);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mLockKeyId = bundle.getLong(LOCK_KEY_ID);
        mLockName = bundle.getString(LOCK_NAME);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bluekey_add;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        api = WXAPIFactory.createWXAPI(this, Common.Constance.WX_APP_ID);
        // The default key name is the lock name followed by the current time in DateUtils'
        // year-less format; by string concatenation, a null lock name is appended as the text
        // null.
        mEdKeyName.setText(mLockName + DateUtils.convertToNoYearString(System.currentTimeMillis()));
        // This default label is the literal that toAddorShareBleKey compares against, so an
        // untouched form submits scope 1.
        mTxvKeyScope.setText("单人使用");
        isShareOrAdd = 0;

        long time = System.currentTimeMillis();
        // Both times are shown as text and later parsed back from that text with
        // DateUtils.converToLong, so the field text is the only source of the submitted times.
        mTxvKeyStartTime.setText(DateUtils.convertToString(time));
        mTxvKeyEndTime.setText(DateUtils.addTimeDay());
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created and attached here; its addOrUpdateBlue result comes back
        // through addOrUpdateBlueKeyOnSuccess or showMsg.
        mPresenter = new BlueKeyPresenter(this);
        mPresenter.attachView(this);
    }

    // 添加或者修改蓝牙钥匙成功
    @Override
    public void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean mRspBlueKeyAddOrUpdateBean) {
        // finish is requested first; on the share path the fields below and the timer are still
        // set up after it.
        finish();
        if (isShareOrAdd == 0) {
            ToastUtil.showLayoutToast(this, "添加成功");
        } else {
            path = mRspBlueKeyAddOrUpdateBean.getPath();
            keyName = mRspBlueKeyAddOrUpdateBean.getKeyName();
            times = mRspBlueKeyAddOrUpdateBean.getTimes();
            usedTimes = mRspBlueKeyAddOrUpdateBean.getUsedTimes();
            sTime = mRspBlueKeyAddOrUpdateBean.getsTime();
            eTime = mRspBlueKeyAddOrUpdateBean.geteTime();
            // Observable.timer emits once after three seconds, by default on RxJava's computation
            // scheduler, so shareXiaoProcedure runs on that thread because no other scheduler is
            // given.
            mObs = Observable.timer(3, TimeUnit.SECONDS).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            shareXiaoProcedure();
                            mObs = null;
                        }
                    });

        }


    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void loadLockUserOnSuccess(RspLockUserBean mRspLoadLockUserBean) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        // An existing loading popup is reused and shown centred over the root only if it is not
        // already visible; the first call creates it through initLoading instead of showing it.
        if (mLoadingPop != null) {
            if (!loadingIsShow())
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
        } else {
            initLoading();
        }
    }

    @Override
    public void deleteBlueKeyOnSuccess(EmptyResponse mEmptyResponse) {

    }

    @Override
    public void forbiddenBlueKeyOnSuccess(EmptyResponse mEmptyResponse) {

    }

    @Override
    public void getBlueKeyListOnSuccess(RspBlueKeyListBean mRspBlueKeyListBean) {

    }

    @Override
    public void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean mRspBlueKeyDetailBean) {

    }

    @OnClick({R.id.btn_key_add, R.id.btn_key_share, R.id.txv_key_start_time, R.id.txv_key_end_time,
            R.id.txv_key_scope, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_key_share:
                // The flag is set before the request so that the success callback, which arrives
                // later, shares instead of showing a toast.
                isShareOrAdd = 1;
                toAddorShareBleKey();
                break;
            case R.id.btn_key_add:
                isShareOrAdd = 0;
                toAddorShareBleKey();
                break;
            case R.id.txv_key_start_time:
                KeyBoardUtils.hideSoftKeyboard(this);
                // The picker is rebuilt on every tap, so it opens at the current time rather than
                // the last pick; mTimeStatus tells the new listener which field to fill.
                mTimeStatus = 1;
                initCustomTimePicker();
                pvCustomTime.show();

                break;
            case R.id.txv_key_end_time:
                KeyBoardUtils.hideSoftKeyboard(this);
                mTimeStatus = 2;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.txv_key_scope:
                KeyBoardUtils.hideSoftKeyboard(this);
                showScopePop();
                break;
            case R.id.fl_back:
                finish();

                break;
        }
    }

    private void toAddorShareBleKey() {
        if (checkParamsIsNull()) {
            // Only reached when the required texts are present and start is not after end; a null
            // blueKeyId is what the request carries for a new key.
            ReqBlueKeyAddOrUpdateBean mReqBlueKeyAddorUpdateBean = new ReqBlueKeyAddOrUpdateBean();
            mReqBlueKeyAddorUpdateBean.setLockId(mLockId);
            mReqBlueKeyAddorUpdateBean.setLockUserId(mLockUserId);
            mReqBlueKeyAddorUpdateBean.setBlueKeyId(null);
            String keyName = mEdKeyName.getText().toString();
            // An empty name field is sent as an empty string rather than left unset; the remark
            // below follows the same rule.
            if (!TextUtils.isEmpty(keyName)) {
                mReqBlueKeyAddorUpdateBean.setKeyName(keyName);
            } else {
                mReqBlueKeyAddorUpdateBean.setKeyName("");
            }

            // Both times are parsed from the displayed text, so whatever format initWidget or the
            // picker put there is what converToLong receives.
            mReqBlueKeyAddorUpdateBean.setsTime(DateUtils.converToLong(startTime));
            mReqBlueKeyAddorUpdateBean.seteTime(DateUtils.converToLong(endTime));

            if (!TextUtils.isEmpty(mKeyCount)) {
                // Non-digit input or a value past Integer.MAX_VALUE, such as 3000000000, is refused
                // with a toast.
                try {
                    mReqBlueKeyAddorUpdateBean.setTimes(Integer.parseInt(mKeyCount));
                } catch (NumberFormatException e) {
                    ToastUtil.showLayoutToast(this, "可用次数格式不正确");
                    return;
                }
            }
            // limited follows whether any text was typed, not the parsed value. A count of 0 still
            // sends limited 1 with times 0, while an empty field sends limited 0 and leaves times
            // unset.
            if (!TextUtils.isEmpty(mKeyCount)) {
                limited = 1;
            } else {
                limited = 0;
            }
            mReqBlueKeyAddorUpdateBean.setLimited(limited);
            // Any label other than the single-user literal maps to scope 2, so choosing the
            // popup's other option sends 2.
            if (mKeyScope.equals("单人使用")) {
                mReqBlueKeyAddorUpdateBean.setUseScope(1);
            } else {
                mReqBlueKeyAddorUpdateBean.setUseScope(2);
            }

            String remark = mEdKeyBz.getText().toString();
            if (!TextUtils.isEmpty(remark)) {
                mReqBlueKeyAddorUpdateBean.setRemark(remark);
            } else {
                mReqBlueKeyAddorUpdateBean.setRemark("");
            }
            mPresenter.addOrUpdateBlue(mReqBlueKeyAddorUpdateBean);
        }
    }

    private boolean checkParamsIsNull() {
        // The form is read into fields here, so this has to run before toAddorShareBleKey builds
        // the request.
        mKeyCount = mEdKeyUsableCount.getText().toString();
        startTime = mTxvKeyStartTime.getText().toString();
        endTime = mTxvKeyEndTime.getText().toString();
        mKeyScope = mTxvKeyScope.getText().toString();

        // Checks run in order and stop at the first failure, showing a single toast; the usable
        // count is optional and is not checked here.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showLayoutToast(BlueKeyAddActivity.this, "请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showLayoutToast(BlueKeyAddActivity.this, "请选择结束时间");
            return false;
        }
        if (TextUtils.isEmpty(mKeyScope)) {
            ToastUtil.showLayoutToast(BlueKeyAddActivity.this, "请选择可用范围");
            return false;
        }
        // Only a result of 1 from timeCompare is refused; any other result, including equal start
        // and end, passes.
        int i = DateUtils.timeCompare(startTime, endTime);
        if (i == 1) {
            ToastUtil.showLayoutToast(this, "结束时间不能小于开始时间");
            return false;
        }

        return true;
    }

    private void showScopePop() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // A new popup is built on every tap. Each option's click copies its own displayed text
        // into the scope label and dismisses the popup. The width is 90% of the display width,
        // truncated, so a 1080-pixel display gives 972.
        mScopePop = EasyPopup.create().setContentView(this, R.layout.layout_scope)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        TextView mOneSocpe = (TextView) view.findViewById(R.id.tv_one_scope);
                        TextView mMoreSocpe = (TextView) view.findViewById(R.id.tv_more_scope);
                        mOneSocpe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTxvKeyScope.setText(mOneSocpe.getText()
                                        .toString());
                                mScopePop.dismiss();
                            }
                        });
                        mMoreSocpe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTxvKeyScope.setText(mMoreSocpe.getText()
                                        .toString());
                                mScopePop.dismiss();
                            }
                        });
                    }
                })
                .setWidth((int) (display.getWidth() * 0.9))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mScopePop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }


    //时间选择器
    private void initCustomTimePicker() {

        // Calendar months are zero-based, so month index 1 here is the second month for both range
        // ends; the initial date is now, which has to lie inside that range, as the note below
        // says.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only 1 targets the start field; every other mTimeStatus value writes to the end
                // field.
                if (mTimeStatus == 1) {
                    mTxvKeyStartTime.setText(getTime(date));
                } else {
                    mTxvKeyEndTime.setText(getTime(date));
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_layout_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Submit calls returnData,
                        // which fires onTimeSelect with the wheel values, and then dismisses.
                        // Cancel dismisses without any callback.
                        Button btn_submit = (Button) v.findViewById(R.id.btn_submit);
                        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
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
                .setItemVisibleCount(6) // 设置显示行数
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.bg_main_top))
                .setTextColorCenter(getResources().getColor(R.color.bg_main_top))  //设置选中项字体颜色
                .setTitleBgColor(getResources().getColor(R.color.bg_main_top))
                .setTextColorOut(getResources().getColor(R.color.bg_main_top))  //设置非选中项字体颜色
                .build();


        /*注意：如果手动设置了时间范围限制(即调用setRangDate方法手动设置了起始时间)，
        则一定要保证当前setDate(Calendar date)所设置的时间处于该范围内，
        否则会出错，因为调用该方法后会导致显示的时间就被改变了，并不一定是setDate所设置的时间*/
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Seconds are dropped, so hour 9 and minute 5 render as 09:05 after the date part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private void shareXiaoProcedure() {
        // Builds a WeChat mini-program share whose page path is the one from the add-or-update
        // response, titled after the lock name. It is sent to a chat session through the api
        // created in initWidget.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "gh_000000000000";     // 小程序原始ID
        miniProgramObj.path = path;            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mLockName + " 蓝牙钥匙";   // 小程序消息title
        msg.description = mLockName + "蓝牙钥匙";               // 小程序消息desc
        Bitmap bitmap;
        if ("ugogo".equals("smartlock")) {
            bitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.iv_blukey_bg);
        } else {
            bitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ug_iv_blukey_bg);
        }

        // bmpToByteArray compresses the decoded bitmap to PNG and recycles it, so it must not be
        // used after this line.
        msg.thumbData = bmpToByteArray(bitmap, true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is img followed by the current milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress because encoding needs the pixels; when needRecycle is
        // true, the caller's bitmap is unusable afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close, and closing a ByteArrayOutputStream does not
        // affect them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String buildTransaction(final String type) {
        // A null type yields only the millisecond count; otherwise the type is prefixed, as in img
        // followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private Bitmap drawBitmap() {

        int bitmap_width_l;//模板宽
        // The template image sets the output size; the ARGB_8888 canvas bitmap has the template's
        // width and height.
        Bitmap bitmap_l = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_bg);
        bitmap_width_l = bitmap_l.getWidth();
        int bitmap_height_l;//模板高
        bitmap_height_l = bitmap_l.getHeight();
        mBitmap = Bitmap.createBitmap(bitmap_width_l, bitmap_height_l, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(bitmap_l, 0, 0, mPicturePaint);

        int bitmap_width_q;
        Bitmap bitmap_q = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_bg);
        bitmap_width_q = bitmap_q.getWidth();
        int bitmap_height_q;
        bitmap_height_q = bitmap_q.getHeight();
        // Both decodes use the same drawable, so the widths match and the horizontal offset (l -
        // q) / 2 works out to 0.
        mCanvas.drawBitmap(bitmap_q, (bitmap_width_l - bitmap_width_q) / 2, 0, mPicturePaint);

        mTextPaint.setColor(getResources().getColor(R.color.bg_main_top));
        mTextPaint.setTextSize(Ui.dipToPx(getResources(), 10));

        mDataPaint.setColor(getResources().getColor(R.color.bg_main_top));
        mDataPaint.setTextSize(Ui.dipToPx(getResources(), 10));

        String nametext = "蓝牙钥匙名:" + keyName;
        String timestext = "可用次数:" + times;
        String starttext = "开始时间:" + DateUtils.convertToString(sTime);
        String endTime = "结束时间:" + DateUtils.convertToString(eTime);

        // Text x is one sixth of the width, and y is a fixed offset past a fraction of the height.
        // For a 600 by 1000 template the four lines land at x 100 and y 320, 400, 455 and 510.
        mCanvas.drawText(nametext, bitmap_width_q / 6,
                bitmap_height_q / 5 + 120, mTextPaint);
        mCanvas.drawText(timestext, bitmap_width_q / 6,
                bitmap_height_q / 4 + 150, mDataPaint);
        mCanvas.drawText(starttext, bitmap_width_q / 6,
                bitmap_height_q / 4 + 205, mTextPaint);
        mCanvas.drawText(endTime, bitmap_width_q / 6,
                bitmap_height_q / 4 + 260, mTextPaint);


        mCanvas.save();
        mCanvas.restore();

        Bitmap bitmap = null;

        // The composed image is written through saveImageToGallery and read back from the qrcode
        // folder on primary external storage; if the file is not found, the result stays null.
        saveImageToGallery(this, mBitmap, "share.png");
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream("/storage/emulated/0/qrcode/share.png"));
            Log.i("info", "xxxx" + bitmap.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap GetandSaveCurrentImage() {
        //构建Bitmap
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);


        //获取屏幕
        View decorview = this.getWindow().getDecorView();
        // With the drawing cache enabled, getDrawingCache renders the decor view into a cache
        // bitmap, and that bitmap is returned in place of the one created above.
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();

        return Bmp;
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp, String name) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        Log.i("info", "路径" + storePath);
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The content is JPEG at quality 80 whatever extension the name carries, so share.png
            // holds JPEG data.
            boolean result = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            // 其次把文件插入到系统图库
            Uri uri = Uri.fromFile(file);
            // The media scanner broadcast is sent even when compress returned false. The return
            // value reports the compress result, and an IOException while opening or writing the
            // file returns false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (result) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {

            e.printStackTrace();
            return false;
        }

    }


}
