/*
 * Lets the user pick one of ten fingers to enroll on a lock and starts enrollment for it. initArgs
 * reads the lock, the lock user, the type and the already-enrolled fingers from the arguments.
 * initFingerName then builds a ten-entry status list and greys out enrolled fingers. Finger taps
 * in onClick update mFingerNum and that list through setTxvFingerShowStatus. Pressing start packs
 * the user id, finger number and type into a command that the presenter encrypts, and the
 * presenter's callbacks are relayed to the host through FingerTrigger. List index equals finger
 * number minus one, and an entry's status is 0 for free, 1 for selected and 2 for already
 * enrolled.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.finger.StartFingerPresenter;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the StartFingerContract.View for StartFingerPresenter; of its callbacks only
 * addingFinger and addCtext pass anything on to the host.
 */
public class StartFingerFragment1 extends BaseMvpFragment<StartFingerPresenter> implements StartFingerContract.View {

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.root_main)
    LinearLayout mRootmain;
    @BindView(R.id.txv_finger_left1)
    TextView mTxvFingerLeft1;
    @BindView(R.id.txv_finger_left2)
    TextView mTxvFingerLeft2;
    @BindView(R.id.txv_finger_left3)
    TextView mTxvFingerLeft3;
    @BindView(R.id.txv_finger_left4)
    TextView mTxvFingerLeft4;
    @BindView(R.id.txv_finger_left5)
    TextView mTxvFingerLeft5;
    @BindView(R.id.txv_finger_right1)
    TextView mTxvFingerRight1;
    @BindView(R.id.txv_finger_right2)
    TextView mTxvFingerRight2;
    @BindView(R.id.txv_finger_right3)
    TextView mTxvFingerRight3;
    @BindView(R.id.txv_finger_right4)
    TextView mTxvFingerRight4;
    @BindView(R.id.txv_finger_right5)
    TextView mTxvFingerRight5;

    /**
     * Given to the presenter in initData; mLockUserId fills the front of the command payload and
     * mType its last byte.
     */
    private long mLockId;
    private long mLockUserId;
    private int mType;

    /**
     * Fingers already enrolled, taken from the NAME_LIST argument; only each entry's getNum is
     * read, and initFingerName iterates it, so a list must be supplied.
     */
    private List<FingerNameAndNumBean> mExistedFingerList;
    /**
     * The host context cast in onAttach; it receives triggerAdding and triggerCtext.
     */
    private FingerTrigger mFingerTrigger;
    /**
     * Set to true on a start press when any list entry has status 1.
     */
    private boolean isSelectStatus = false;

    /**
     * Bundle key under which the caller puts the parcelable list of enrolled fingers.
     */
    public static final String NAME_LIST = "NAME_LIST";


    /**
     * Finger number 1 to 10 of the last tapped finger view, 0 until one is tapped; it becomes byte
     * 8 of the payload and, minus one, the index into mFingerNameAndNumBeanList.
     */
    private int mFingerNum = 0;

    /**
     * Ten entries in finger-number order, filled by initFingerName; entry i holds finger number i
     * + 1.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();


    /**
     * Scratch reference to the entry currently visited by the loop in setTxvFingerShowStatus.
     */
    FingerNameAndNumBean beNumBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_start_finger1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FingerTrigger; otherwise this cast throws ClassCastException
        // during attach.
        mFingerTrigger = (FingerTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Keys must match what the caller put in the arguments; a missing int or long key reads as
        // 0.
        mType = bundle.getInt("TYPE");
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");

        mExistedFingerList = bundle.getParcelableArrayList(NAME_LIST);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // initFingerName styles the finger views and reads mExistedFingerList, so both the bound
        // views and the arguments must be in place when it runs.
        initFingerName();
    }


    /**
     * Builds the ten entries with status 0: the left-hand fingers are numbers 1 to 5 and the
     * right-hand fingers 6 to 10. It then marks every enrolled number as status 2 and gives its
     * view the no-click background. Example: if the enrolled list holds numbers 3 and 7, the
     * entries at index 2 and 6 get status 2, and mTxvFingerLeft3 and mTxvFingerRight2 are greyed.
     */
    private void initFingerName() {
        FingerNameAndNumBean fingerNameAndNumBean1 = new FingerNameAndNumBean(1, "左手大拇指", 0);
        FingerNameAndNumBean fingerNameAndNumBean2 = new FingerNameAndNumBean(2, "左手食指", 0);
        FingerNameAndNumBean fingerNameAndNumBean3 = new FingerNameAndNumBean(3, "左手中指", 0);
        FingerNameAndNumBean fingerNameAndNumBean4 = new FingerNameAndNumBean(4, "左手无名指", 0);
        FingerNameAndNumBean fingerNameAndNumBean5 = new FingerNameAndNumBean(5, "左手小指", 0);
        FingerNameAndNumBean fingerNameAndNumBean6 = new FingerNameAndNumBean(6, "右手大拇指", 0);
        FingerNameAndNumBean fingerNameAndNumBean7 = new FingerNameAndNumBean(7, "右手食指", 0);
        FingerNameAndNumBean fingerNameAndNumBean8 = new FingerNameAndNumBean(8, "右手中指", 0);
        FingerNameAndNumBean fingerNameAndNumBean9 = new FingerNameAndNumBean(9, "右手无名指", 0);
        FingerNameAndNumBean fingerNameAndNumBean10 = new FingerNameAndNumBean(10, "右手小指", 0);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean1);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean2);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean3);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean4);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean5);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean6);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean7);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean8);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean9);
        mFingerNameAndNumBeanList.add(fingerNameAndNumBean10);

        // Matches by number rather than by indexing, so the order of the enrolled list does not
        // matter. A number outside 1 to 10 matches no entry and is ignored, and a duplicate only
        // repeats the same update.
        for (int i = 0; i < mExistedFingerList.size(); i++) {
            for (int j = 0; j < mFingerNameAndNumBeanList.size(); j++) {
                if (mExistedFingerList.get(i).getNum() == mFingerNameAndNumBeanList.get(j).getNum()) {
                    mFingerNameAndNumBeanList.get(j).setStatus(2);
                    // Number-to-view mapping: 1 to 5 are left1 to left5, and 6 to 10 are right1 to
                    // right5.
                    switch (mExistedFingerList.get(i).getNum()) {
                        case 1:
                            mTxvFingerLeft1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 2:
                            mTxvFingerLeft2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 3:
                            mTxvFingerLeft3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 4:
                            mTxvFingerLeft4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 5:
                            mTxvFingerLeft5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 6:
                            mTxvFingerRight1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 7:
                            mTxvFingerRight2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 8:
                            mTxvFingerRight3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 9:
                            mTxvFingerRight4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 10:
                            mTxvFingerRight5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;

                    }
                }
            }
        }


    }

    @Override
    protected void initData() {
        super.initData();
        // Built with the hosting activity and the lock id read in initArgs, then attached so that
        // its results reach this fragment's View callbacks; addFingerprint needs mPresenter to be
        // set.
        mPresenter = new StartFingerPresenter(getActivity(), mLockId);
        mPresenter.attachView(this);
    }


    /**
     * 添加指纹
     */
    @SuppressLint("CheckResult")
    private void addFingerprint() {
        // Ten-byte payload: the bytes from HexUtil.longToBytes(mLockUserId) go at the front, byte
        // 8 holds the finger number and byte 9 the type. Example: finger 7 with type 1 ends with
        // the bytes 0x07 and 0x01.
        byte[] bytes = new byte[10];
        byte[] userId = HexUtil.longToBytes(mLockUserId);
        // The byte cast keeps only the low 8 bits, which is lossless for finger numbers 1 to 10
        // and for any type from -128 to 127.
        byte fingerprintnumByte = (byte) mFingerNum;
        byte typeByte = (byte) mType;
        // Copies as many bytes as longToBytes returns; positions 8 and 9 are written afterwards,
        // so they end up holding the finger number and type either way.
        for (int i = 0; i < userId.length; i++) {
            bytes[i] = userId[i];
        }
        bytes[8] = fingerprintnumByte;
        bytes[9] = typeByte;
        LogUtil.d("L-WL", "addFingerprint:" + HexUtil.bytes2HexStr(bytes));
        // The presenter receives the command as a hex string; any outcome comes back through the
        // View callbacks, not as a return value.
        mPresenter.encryptForLock(HexUtil.bytes2HexStr(bytes));

    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.d("L-WL", "onError: " + throwable);
        // getMessage may be null, so the throwable's toString is the fallback toast text.
        String message = throwable.getMessage();
        ToastUtil.showToast(message != null ? message : throwable.toString());
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void addFingerprintOnSuccess(RspAddFingerprintBean rspSettingMenuBean) {
        // Only logs the response; no state or view changes here.
        LogUtil.d("L-WL", "accept: " + rspSettingMenuBean.toString());
    }

    @Override
    public void addingFinger() {
        // Relays the presenter's callback to the host through FingerTrigger; this fragment itself
        // changes nothing.
        mFingerTrigger.triggerAdding();
    }

    @Override
    public void addCtext(String ctext) {
        // Hands the cipher text from the presenter to the host unchanged.
        mFingerTrigger.triggerCtext(ctext);
    }

    @Override
    public void showLoading() {
        // If the popup exists and is not already showing, it is centred over mRootmain; if it does
        // not exist yet, initLoading is called instead of showAtLocation.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.txv_finger_left1, R.id.txv_finger_left2, R.id.txv_finger_left3, R.id.txv_finger_left4,
            R.id.txv_finger_left5, R.id.txv_finger_right1, R.id.txv_finger_right2, R.id.txv_finger_right3,
            R.id.txv_finger_right4, R.id.txv_finger_right5, R.id.btn_start})
    public void onClick(View view) {
        // One handler serves the start button and all ten finger views. A finger tap stores its
        // number in mFingerNum and passes number minus one as the index to setTxvFingerShowStatus;
        // for example, right3 sets 8 and index 7.
        switch (view.getId()) {
            case R.id.btn_start:
                // Scans for any entry in status 1, that is, a finger the user has selected.
                if (mFingerNameAndNumBeanList.size() > 0) {
                    for (int i = 0; i < mFingerNameAndNumBeanList.size(); i++) {
                        if (mFingerNameAndNumBeanList.get(i).getStatus() == 1) {
                            isSelectStatus = true;
                        }
                    }
                }
                // Start proceeds only if the last tapped finger is itself in status 1. Tapping an
                // enrolled finger leaves its entry at status 2, so pressing start afterwards shows
                // the choose-a-finger toast instead.
                if (isSelectStatus && mFingerNameAndNumBeanList.get(mFingerNum - 1).getStatus() == 1) {
                    addFingerprint();
                } else {
                    ToastUtil.showToast("请选择一个指纹录入");
                }
                break;
            case R.id.txv_finger_left1:
                mFingerNum = 1;
                setTxvFingerShowStatus(0, mTxvFingerLeft1);
                break;
            case R.id.txv_finger_left2:
                mFingerNum = 2;
                setTxvFingerShowStatus(1, mTxvFingerLeft2);
                break;
            case R.id.txv_finger_left3:
                mFingerNum = 3;
                setTxvFingerShowStatus(2, mTxvFingerLeft3);
                break;

            case R.id.txv_finger_left4:
                mFingerNum = 4;
                setTxvFingerShowStatus(3, mTxvFingerLeft4);
                break;
            case R.id.txv_finger_left5:
                mFingerNum = 5;
                setTxvFingerShowStatus(4, mTxvFingerLeft5);
                break;

            case R.id.txv_finger_right1:
                mFingerNum = 6;
                setTxvFingerShowStatus(5, mTxvFingerRight1);
                break;
            case R.id.txv_finger_right2:
                mFingerNum = 7;
                setTxvFingerShowStatus(6, mTxvFingerRight2);
                break;
            case R.id.txv_finger_right3:
                mFingerNum = 8;
                setTxvFingerShowStatus(7, mTxvFingerRight3);
                break;

            case R.id.txv_finger_right4:
                mFingerNum = 9;
                setTxvFingerShowStatus(8, mTxvFingerRight4);
                break;
            case R.id.txv_finger_right5:
                mFingerNum = 10;
                setTxvFingerShowStatus(9, mTxvFingerRight5);
                break;

            default:
                break;
        }
    }

    //设置各个指纹的显示状态
    public void setTxvFingerShowStatus(int selectIndex, TextView textView) {

        // Updates the tapped entry at selectIndex and restyles all the others. For the tapped
        // entry, status 0 becomes 1 with the selected background and white text, status 1 keeps
        // that look, and status 2 only shows a toast. For the other entries, status 2 gets the
        // no-click background again and status 1 returns to the normal background and dark text.
        if (mFingerNameAndNumBeanList.size() > 0) {
            for (int i = 0; i < mFingerNameAndNumBeanList.size(); i++) {
                beNumBean = mFingerNameAndNumBeanList.get(i);
                if (selectIndex == i) {
                    int status = mFingerNameAndNumBeanList.get(selectIndex).getStatus();
                    if (status == 0) {
                        textView.setBackground(getResources().getDrawable(R.drawable.btn_finger_select_bg));
                        textView.setTextColor(getResources().getColor(R.color.white));
                        mFingerNameAndNumBeanList.get(selectIndex).setStatus(1);
                    } else if ((status == 1)) {

                        textView.setBackground(getResources().getDrawable(R.drawable.btn_finger_select_bg));
                        textView.setTextColor(getResources().getColor(R.color.white));

                    } else if (status == 2) {
                        // An enrolled finger cannot be selected; its status and look stay as they
                        // are.
                        ToastUtil.showToast("指纹已经录入过了");

                    }
                } else {
                    // Reapplying the no-click background keeps enrolled fingers greyed however the
                    // selection moves.
                    if (beNumBean.getStatus() == 2) {
                        switch (beNumBean.getNum()) {
                            case 1:
                                mTxvFingerLeft1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 2:
                                mTxvFingerLeft2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 3:
                                mTxvFingerLeft3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 4:
                                mTxvFingerLeft4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 5:
                                mTxvFingerLeft5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 6:
                                mTxvFingerRight1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 7:
                                mTxvFingerRight2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 8:
                                mTxvFingerRight3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 9:
                                mTxvFingerRight4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 10:
                                mTxvFingerRight5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;

                        }
                    } else if (beNumBean.getStatus() == 1) {
                        // Same number-to-view mapping as in initFingerName.
                        switch (beNumBean.getNum()) {
                            case 1:
                                mTxvFingerLeft1.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft1.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 2:
                                mTxvFingerLeft2.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft2.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 3:
                                mTxvFingerLeft3.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft3.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 4:
                                mTxvFingerLeft4.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft4.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 5:
                                mTxvFingerLeft5.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft5.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 6:
                                mTxvFingerRight1.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight1.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 7:
                                mTxvFingerRight2.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight2.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 8:
                                mTxvFingerRight3.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight3.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 9:
                                mTxvFingerRight4.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight4.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 10:
                                mTxvFingerRight5.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight5.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                        }

                    }


                }

            }

        }

    }
}
