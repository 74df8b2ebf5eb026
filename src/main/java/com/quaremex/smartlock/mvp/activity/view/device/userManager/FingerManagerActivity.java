/*
 * Lets the user manage one lock user's fingerprints in three kinds: up to four unlock
 * fingerprints, one fortify fingerprint and one stress fingerprint. initArgs reads the lock, user
 * and model from the launching bundle, then initWidget builds the presenter, hides sections the
 * model turns off and sets up the horizontal unlock list. initData attaches the view, builds the
 * finger-name table and asks the presenter for the fingers, which come back through
 * showOpenFinger, showFortifyFinger and showStressFinger. Adding opens AddFingerActivity with
 * every enrolled finger, and onRestart fetches again on return. Deleting goes through one or two
 * EasyPopup dialogs and ends in mPresenter.deleteFingerprint.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DelOpenFingerListAdapter;
import com.quaremex.smartlock.adapter.OpenFingerListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.FingerManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.FingerManagerPresenter;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.LoadingPop;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.jetbrains.annotations.Nullable;

@BindEventBus
public class FingerManagerActivity extends BaseMvpActivity<FingerManagerPresenter> implements FingerManagerContract.View {


    /**
     * Bundle key for the device model string; initArgs reads it and getModelBean matches it
     * against the cached model switch list.
     */
    public static final String KEY_KINDS = "KEY_KINDS";
    @BindView(R.id.ll_fortify)
    LinearLayout mLlFortify;
    @BindView(R.id.iv_fortify_del)
    ImageView mIvFortifyDel;
    @BindView(R.id.iv_fortify_finger1)
    ImageView mIvFortifyFinger1;
    @BindView(R.id.tv_fortify_finger1)
    TextView mTvFortifyFinger1;
    @BindView(R.id.ll_add_fortify)
    LinearLayout mLlAddFortify;
    @BindView(R.id.iv_add_fortify)
    ImageView mIvAddFortify;
    @BindView(R.id.rv_open_list)
    RecyclerView mRvOpenList;
    @BindView(R.id.iv_add_open_finger)
    ImageView mIvAddOpenFinger;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    RelativeLayout mRootmain;
    @BindView(R.id.ll_stress)
    LinearLayout mLlStress;
    @BindView(R.id.iv_stress_del)
    ImageView mIvStressDel;
    @BindView(R.id.iv_stress_finger1)
    ImageView mIvStressFinger1;
    @BindView(R.id.iv_add_stress)
    ImageView ivAddStress;
    @BindView(R.id.ll_add_stress)
    LinearLayout mLlAddStress;
    @BindView(R.id.tv_stress_finger1)
    TextView mTvStressFinger1;

    /**
     * Read from "BUNDEL_DEMO_MODE"; when true, the unlock list is limited to one fingerprint.
     */
    private Boolean isDemoMode ;

    private OpenFingerListAdapter mAdapter; //开锁指纹列表适配器
    private List<FingerNameAndNumBean> mOpenFingerList = new ArrayList<>(); //开锁列表
    private FingerNameAndNumBean mFortifyBean;   //设防指纹
    private List<FingerNameAndNumBean> mAddFingerList = new ArrayList<>();  //添加指纹时传递的指纹列表
    /**
     * Both come from the launching bundle and are passed to the presenter and to every
     * AddFingerActivity bundle.
     */
    private Long mLockId, mLockUserId; //锁id 及 用户id
    EasyPopup mOnePopup;  //删除单个指纹
    private EasyPopup mOpenListPopup; //删除开锁指纹
    private RspGetLockFingerprintBean mDelBean; //删除指纹bean
    private int mResult = -1;   //删除指纹结果，-1为默认值
    /**
     * Set true just before a fetch and cleared in hideLoading; showLoading uses it to decide
     * whether to rebuild the loading popup with the two-argument LoadingPop constructor.
     */
    private boolean isGetFinger = false;
    /**
     * Name table filled by initFingerName, where finger number n sits at index n - 1, so the show
     * callbacks can turn a number into a display name.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();
    private String mKinds; //设备型号
    private FingerNameAndNumBean mStressBean; //胁迫指纹
    /**
     * 界面跳转
     * @param context
     * @param bundle
     */
    public static void show(Context context, Bundle bundle) {
        // The caller's bundle must carry LOCK_ID, LOCK_USER_ID, KEY_KINDS and BUNDEL_DEMO_MODE,
        // since initArgs reads them all.
        Intent intent = new Intent(context, FingerManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong returns 0 and getBoolean returns false when a key is absent, so a bundle
        // missing a key leaves these at defaults instead of failing here.
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mKinds = bundle.getString(KEY_KINDS);
        isDemoMode = bundle.getBoolean("BUNDEL_DEMO_MODE");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter needs the ids read in initArgs, so it is created here; initData attaches
        // the view later, before any fetch.
        mPresenter = new FingerManagerPresenter(FingerManagerActivity.this,mLockId,mLockUserId);

        // When no model matches mKinds, the result is null and the fortify and stress sections
        // both stay visible and enabled.
        RspLockKindsFunSwitcherBean.ModelBean modelBean = getModelBean(mKinds);
        if (modelBean != null) {
            if (modelBean.getOnlineProtection() == 0) {
                //设防
                mLlFortify.setAlpha(0);
                mLlAddFortify.setEnabled(false);
                mIvFortifyDel.setEnabled(false);
                mIvFortifyFinger1.setEnabled(false);
            }
            if (modelBean.getStress() == 0) {
                //胁迫
                mLlStress.setAlpha(0);
                mLlAddStress.setEnabled(false);
                mIvStressDel.setEnabled(false);
                mIvStressFinger1.setEnabled(false);
            }
        }

        // The two string literals differ, so each of these three lines sets the ug_ic_add_finger
        // drawable.
        mIvAddOpenFinger.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_add_finger : R.drawable.ug_ic_add_finger);
        mIvAddFortify.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_add_finger : R.drawable.ug_ic_add_finger);
        ivAddStress.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_add_finger : R.drawable.ug_ic_add_finger);
        //初始化数据
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter's add item runs the same checks and launch as the ll_add_open_finger case in
        // onViewClicked, so a change to one should be made in both.
        mAdapter = new OpenFingerListAdapter(this,new OpenFingerListAdapter.onClickListener() {
            @Override
            public void onClick() {
                // In demo mode a second unlock fingerprint is refused, even though the normal
                // limit below is four.
                if (isDemoMode && mOpenFingerList.size() > 0){
                    showMsg("演示模式，只能添加一个指纹！");
                    return;
                }
                // Size 3 still opens the add screen, bringing the list to at most four; size 4
                // only shows the limit toast.
                if (mOpenFingerList.size() < 4) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    // TYPE tells the add screen which kind to enroll: 1 unlock, 2 fortify, 3
                    // stress, as in the click handlers below.
                    bundle.putInt("TYPE", 1);
                    bundle.putString("BUNDLE_KINDS", mKinds);
                    // The list is rebuilt on every launch from the unlock list plus any fortify
                    // and stress finger, so the add screen receives every finger already enrolled
                    // on this user.
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }

                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    // The cast holds because mAddFingerList is created as an ArrayList, and Bundle
                    // needs that type for a parcelable list.
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("开锁指纹最多4个！");
                }
            }
        });
        mRvOpenList.setLayoutManager(manager);
        mRvOpenList.setAdapter(mAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();
        // The view is attached before getFinger so the presenter's callbacks have a view to reach.
        mPresenter.attachView(this);
        LogUtil.d("L-WL", "FingerManagerActivity initData:");
        // The name table must be filled before the fetch, since the show callbacks index into it.
        initFingerName();
        getFinger();
    }

    @Override
    protected void onRestart() {
        // Runs when the user returns from AddFingerActivity and reloads the fingers so a new
        // enrollment shows up.
        super.onRestart();
        // back from AddFingerActivity
        getFinger();
    }

    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String mKinds) {
        // Parses the cached model switch JSON on every call and returns the first model whose
        // kinds equals the given string.
        String str = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + str);
        RspLockKindsFunSwitcherBean lockKindsFunSwitcherBean = GsonUtil.getGson().fromJson(str, RspLockKindsFunSwitcherBean.class);
        List<RspLockKindsFunSwitcherBean.ModelBean> model = lockKindsFunSwitcherBean.getModel();
        for (RspLockKindsFunSwitcherBean.ModelBean bean : model) {
            if (mKinds.equals(bean.getKinds()))
                return bean;
        }
        return null;
    }

    //初始化指纹名字
    private void initFingerName() {
        // Numbers 1 to 5 are the left thumb to left little finger and 6 to 10 the right hand in
        // the same order, all starting with count 0.
        FingerNameAndNumBean fingerNameAndNumBean1 = new FingerNameAndNumBean(1, "左手大拇指", 0);
        FingerNameAndNumBean fingerNameAndNumBean2 = new FingerNameAndNumBean(2, "左手食指", 0);
        FingerNameAndNumBean fingerNameAndNumBean3 = new FingerNameAndNumBean(3, "左手中指", 0);
        FingerNameAndNumBean fingerNameAndNumBean4 = new FingerNameAndNumBean(4, "左手无名指", 0);
        FingerNameAndNumBean fingerNameAndNumBean5 = new FingerNameAndNumBean(5, "左手小拇指", 0);
        FingerNameAndNumBean fingerNameAndNumBean6 = new FingerNameAndNumBean(6, "右手大拇指", 0);
        FingerNameAndNumBean fingerNameAndNumBean7 = new FingerNameAndNumBean(7, "右手食指", 0);
        FingerNameAndNumBean fingerNameAndNumBean8 = new FingerNameAndNumBean(8, "右手中指", 0);
        FingerNameAndNumBean fingerNameAndNumBean9 = new FingerNameAndNumBean(9, "右手无名指", 0);
        FingerNameAndNumBean fingerNameAndNumBean10 = new FingerNameAndNumBean(10, "右手小拇指", 0);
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

    }


    @SuppressLint("CheckResult")
    private void getFinger() {
        LogUtil.d(TAG,"蓝牙获取指纹数");
        // Set before the request so any loading popup shown during this fetch is built by
        // showLoading's fetch branch.
        isGetFinger = true;
        mPresenter.getFinger();

    }

    @Override
    public void getFingerOnSuccess(List<FingerNameAndNumBean> fingerNameAndNumBeans) {
    }

    //显示胁迫指纹
    @Override
    public void showStressFinger(FingerNameAndNumBean bean) {
        LogUtil.d("L-WL", "胁迫指纹：" + bean.toString());
        // Both 0 and 0xFF count as an empty stress slot here. A null mStressBean is what later allows
        // adding a stress fingerprint.
        if (bean.getNum() == 0 || bean.getNum() == 0XFF) {
            mStressBean = null;
            mIvStressFinger1.setImageResource(R.drawable.ic_finger_normal);
            mTvStressFinger1.setText(R.string.label_FingerManagerActivity_no_finger);
        } else {
            mStressBean = bean;
            if ("ugogo".equals("smartlock")) {
                mIvStressFinger1.setImageResource(R.drawable.ic_finger_on);
            } else if ("ugogo".equals("ugogo")) {
                mIvStressFinger1.setImageResource(R.drawable.ug_ic_finger_on);
            }
            // The number must be 1 to 10 here; for example num 7 reads index 6, the right index
            // finger's name.
            mTvStressFinger1.setText(mFingerNameAndNumBeanList.get(bean.getNum() - 1).getName());
        }
    }
    //显示设防指纹
    @Override
    public void showFortifyFinger(FingerNameAndNumBean bean) {
        LogUtil.d("L-WL", "设防指纹：" + bean.toString());
        // Same rule as the stress slot: 0 or 0xFF means no fortify finger, and a null mFortifyBean
        // is what lets the add branch in onViewClicked run.
        if (bean.getNum() == 0 || bean.getNum() == 0XFF) {
            mFortifyBean = null;
            mIvFortifyFinger1.setImageResource(R.drawable.ic_finger_normal);
            mTvFortifyFinger1.setText(R.string.label_FingerManagerActivity_no_finger);
        } else {
            mFortifyBean = bean;
            if ("ugogo".equals("smartlock")) {
                mIvFortifyFinger1.setImageResource(R.drawable.ic_finger_on);
            } else if ("ugogo".equals("ugogo")) {
                mIvFortifyFinger1.setImageResource(R.drawable.ug_ic_finger_on);
            }
            // Looks up the display name as number minus one in the name table, as for the stress
            // finger.
            mTvFortifyFinger1.setText(mFingerNameAndNumBeanList.get(bean.getNum() - 1).getName());
        }

    }

    //显示 开锁指纹
    @Override
    public void showOpenFinger(List<FingerNameAndNumBean> bean) {
        LogUtil.d("L-WL", "开锁指纹：" + bean.toString());
        // The unlock list is rebuilt from scratch on every callback, so it always mirrors the last
        // result and never merges with an older one.
        mOpenFingerList.clear();
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getNum() == 0) {
                bean.remove(i);
            }
        }
        // The adapter is cleared first so an empty result leaves the horizontal list blank.
        mAdapter.clean();
        mOpenFingerList.addAll(bean);
        if (mOpenFingerList.isEmpty()) {
            mAdapter.clean();

        } else {
            // Walks from the end so removing an entry does not shift any entry still to be
            // checked; with size 3 it tests indexes 2, 1, then 0, dropping empty slots marked 0 or
            // 0xFF.
            for (int i = mOpenFingerList.size(); i > 0; i--) {
                if (mOpenFingerList.get(i - 1).getNum() == 0 || mOpenFingerList.get(i - 1).getNum() == 0xFF)
                    mOpenFingerList.remove(i - 1);
            }
            //遍历指纹名字生成器
            for (FingerNameAndNumBean bean1 : mOpenFingerList) {
                for (FingerNameAndNumBean fbean : mFingerNameAndNumBeanList) {
                    if (bean1.getNum() == fbean.getNum()) {
                        String name = fbean.getName();
                        bean1.setName(name);
                    }
                }
            }
            // Cleared again before adding so the adapter holds exactly the filtered, named list.
            mAdapter.clean();
            mAdapter.addList(mOpenFingerList);
        }
    }

    @OnClick({R.id.fl_back, R.id.ll_add_open_finger, R.id.iv_open_del, R.id.iv_fortify_del, R.id.iv_fortify_finger1
            , R.id.ll_add_fortify,R.id.iv_stress_del, R.id.iv_stress_finger1
            , R.id.ll_add_stress})
    public void onViewClicked(View view) {
        // All IDs are bound by the @OnClick above; sections disabled in initWidget do not reach
        // here from their disabled views.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_add_open_finger:
                // Same rules as the adapter's add callback: one finger in demo mode, otherwise at
                // most four.
                if (isDemoMode && mOpenFingerList.size() > 0){
                    showMsg("演示模式，只能添加一个指纹！");
                    return;
                }
                if (mOpenFingerList.size() < 4) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 1);
                    bundle.putString("BUNDLE_KINDS", mKinds);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }

                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(this, bundle);
                } else {
                    ToastUtils.show("开锁指纹最多4个！");
                }
                break;
            case R.id.iv_open_del:
                // The delete list is only offered when there is at least one unlock finger to pick
                // from.
                if (mOpenFingerList.size() > 0) {
                    showOpenDel();
                } else {
                    Toast.makeText(this, "请添加开锁指纹！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_fortify_del:
                if (mFortifyBean != null) {
                    // isOpen is false, so cancelling this dialog does not reopen the unlock list
                    // popup.
                    showOneDel(mFortifyBean, false);
                } else {
                    Toast.makeText(this, "请添加设防指纹！", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_add_fortify:
            case R.id.iv_fortify_finger1:

                // Only one fortify finger is allowed, so the add screen opens only while the slot
                // is empty.
                if (mFortifyBean == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 2);
                    bundle.putString("BUNDLE_KINDS", mKinds);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }

                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(this, bundle);
                } else {
                    ToastUtils.show("只能设置一个设防指纹！");
                }
                break;

            case R.id.iv_stress_del:
                if (mStressBean != null) {
                    showOneDel(mStressBean, false);
                } else {
                    Toast.makeText(this, "请添加胁迫指纹！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_stress_finger1:
            case R.id.ll_add_stress:
                // As with fortify, a stress finger can only be added while mStressBean is null,
                // that is after showStressFinger saw 0 or 0xFF.
                if (mStressBean == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 3);
                    bundle.putString("BUNDLE_KINDS", mKinds);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }

                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(this, bundle);
                } else {
                    ToastUtils.show("只能设置一个胁迫指纹！");
                }
                break;
        }
    }

    //删除开锁列表
    private void showOpenDel() {
        // A new popup is built on each call and shows mOpenFingerList itself; picking a row closes
        // it and opens the single delete dialog with isOpen true.
        mOpenListPopup = EasyPopup.create()
                .setContentView(FingerManagerActivity.this, R.layout.layout_open_list)
                .setOnViewListener(new EasyPopup.OnViewListener() {

                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        RecyclerView rvOpenList = (RecyclerView) view.findViewById(R.id.rv_open_list);
                        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        DelOpenFingerListAdapter adapter = new DelOpenFingerListAdapter(mOpenFingerList, new DelOpenFingerListAdapter.onClickListener() {
                            @Override
                            public void onClick(int pos) {
                                mOpenListPopup.dismiss();
                                showOneDel(mOpenFingerList.get(pos), true);
                            }
                        });
                        rvOpenList.setLayoutManager(manager);
                        rvOpenList.setAdapter(adapter);
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        //弹窗
        mOpenListPopup.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
    }


    //删除单个指纹
    private void showOneDel(FingerNameAndNumBean bean, final boolean isOpen) {

        // The confirm dialog deletes whichever bean it was given; isOpen only controls whether
        // cancel goes back to the unlock list.
        mOnePopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {

                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                                //如果是开锁，重新弹出popup
                                if (isOpen)
                                showOpenDel();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(TAG, "点击了确认-----------");
                                // The delete request is sent before the dialog closes and the
                                // loading popup appears; showMsg later hides that popup.
                                mPresenter.deleteFingerprint(bean);
                                easyPopup.dismiss();
                                showLoading();
                            }
                        });

                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 330))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        //弹窗
        mOnePopup.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("CheckResult")
    private void deleteFingerprint(FingerNameAndNumBean fingerNameAndNumBean) {

    }

    @SuppressLint("CheckResult")
    private void deleteFingerprintResult(int i) {
        // Keeps the result code and sends it to the presenter together with the lock id and the
        // user and fingerprint ids held in mDelBean.
        mResult = i;
        long lockUserId = mDelBean.getLockUserId();
        long fingerprintId = mDelBean.getFingerprintId();
        ReqDeleteFingerprintResultBean bean = new ReqDeleteFingerprintResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(lockUserId);
        bean.setFingerprintId(fingerprintId);
        bean.setResult(i);
        mPresenter.deleteFingerprintResult(bean);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finger_manager;
    }

    @Override
    public void showMsg(String msg) {
        // Loading is hidden first so the message is not left behind a spinner from a fetch or
        // delete.
        hideLoading();
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void showLoading() {
        // If a loading popup exists but is not showing, it is rebuilt while a fetch is running and
        // then shown centred on the root; with no popup yet, initLoading creates one.
        super.showLoading();
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                if (isGetFinger) {
                    mLoadingPop = new LoadingPop(this, false);
                }
                mLoadingPop.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        // After dismissing, isGetFinger is cleared and any existing popup is replaced by a
        // one-argument LoadingPop, so the next showLoading outside a fetch uses that one.
        dismissLoading();
        isGetFinger = false;
        {
            if (mLoadingPop != null) {
                mLoadingPop = new LoadingPop(this);
            }
        }
    }


    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Shows the throwable's message after the base class handles the error.
        ToastUtil.showLayoutToast(this, throwable.getMessage());
    }

    @Override
    public void deleteFingerprintResultOnSuccess() {
        // Only logs; the screen is not reloaded here.
        LogUtil.d("L-WL", "deleteFingerprintResultOnSuccess ");
    }
}
