/*
 * Collects a new lock user's group, name, gender and, for the administrator and phone-user groups,
 * a phone number, then packs them into a ReqAddLockUserBean and hands it to AddUserPresenter. The
 * group comes from a popup list. The contact icon asks for contacts and phone-state permissions,
 * then opens the system contact picker to fill in the name and phone. When opened with the gateway
 * flag set to 1, the request waits until an administrator password is typed into a popup;
 * otherwise it is sent without one. The presenter calls back through the View methods to show the
 * general loading popup, a Bluetooth connection animation or a failure popup, and to close the
 * screen on success or error.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddUserContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.AddUserPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each popup (mPopup, mPwdPop, mBleConnectLoading, mBleConnectFailPop) is built anew every time it
 * is shown and kept in a field, so later calls can dismiss it or check isShowing on the latest
 * instance.
 */
@BindEventBus
public class AddUserActivity extends BaseMvpActivity<AddUserPresenter> implements AddUserContract.View, EasyPermissions.PermissionCallbacks {


    /**
     * Request code passed to EasyPermissions when asking for PERMISSIONS; the callbacks below do
     * not branch on it.
     */
    private static int PERMISSION_CODE = 1010;

    /**
     * Extra key whose int value ends up in mHasGateway; only the value 1 switches on the password
     * popup.
     */
    public static final String KEY_HAS_GATEWAY = "KEY_HAS_GATEWAY";

    /**
     * The bundle is copied into the intent's extras, so callers should put LOCK_ID, NOW_GROUP_TYPE
     * and KEY_HAS_GATEWAY in it for initArgs to read.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddUserActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.appbar) LinearLayout mAppbar;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.iv_contact) ImageView mIvContact;
    @BindView(R.id.rl_username) RelativeLayout mRlUserName;
    @BindView(R.id.tv_group) TextView mTvGroup;
    @BindView(R.id.cb_man) AppCompatCheckBox mCbMan;
    @BindView(R.id.cb_women) AppCompatCheckBox mCbWomen;
    @BindView(R.id.et_phone) EditText mEtPhone;
    @BindView(R.id.rl_phone) RelativeLayout mRlPhone;
    @BindView(R.id.v_line) View mVLine;
    @BindView(R.id.root_main) RelativeLayout mRootMain;

    @Override protected int getContentLayoutId() {
        return R.layout.activity_add_user;
    }

    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMEN = 2;
    /**
     * Stays 0 until a gender box is checked and is not reset when a box is unchecked, so addUser
     * checks the boxes themselves rather than this value.
     */
    private int gender = 0; //性别


    /**
     * Named values for mHasGateway; the code tests mHasGateway against the literal 1, which equals
     * RUN_GATEWAY.
     */
    public static final int RUN_BLE = 0;
    public static final int RUN_GATEWAY = 1;
    private int mHasGateway = 0; //是否连接网关
    private Long mLockId;

    /**
     * Group of the user doing the adding; the value 2 removes the administrator entry from the
     * group popup.
     */
    private int mGroupType; //添加用户的权限


    private String mComPath;

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle getters return 0 for a missing key, so a missing gateway flag means BLE mode with
        // no password popup, and a missing group type leaves the administrator option visible.
        mLockId = bundle.getLong("LOCK_ID");
        mGroupType = bundle.getInt("NOW_GROUP_TYPE");
        mHasGateway = bundle.getInt(KEY_HAS_GATEWAY);
        return true;
    }

    @Override protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is built with the lock id read in initArgs, and initData later attaches
        // this view to it.
        mPresenter = new AddUserPresenter(this, mLockId);

        // The two boxes act like radio buttons: checking one unchecks the other and records the
        // gender. An uncheck only hides the keyboard.
        mCbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hideInput();
                if (b) {
                    mCbWomen.setChecked(false);
                    gender = GENDER_MAN;
                }
            }
        });

        mCbWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hideInput();
                if (b) {
                    mCbMan.setChecked(false);
                    gender = GENDER_WOMEN;
                }
            }
        });
    }


    /**
     * Subscriptions for the image and text tickers of the BLE loading popup; the popup's dismiss
     * listener disposes both.
     */
    Disposable mPicDisposable;
    Disposable mTxtDisposable;

    @Override protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }


    /**
     * Every branch except back hides the soft keyboard first, so it does not sit over the popups
     * or the contact picker.
     */
    @OnClick({ R.id.fl_back, R.id.ll_group, R.id.btn_submit, R.id.iv_contact }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_submit:
                hideInput();
                addUser();
                break;
            case R.id.ll_group:
                hideInput();
                showGroupType();
                break;
            case R.id.iv_contact:
                hideInput();
                checkPer();
                break;
        }
    }

    private static final int PICK_CONTACT = 0;

    /**
     * The picker only opens once a group has been chosen; otherwise a toast asks the user to pick
     * a group first.
     */
    private void toLocalContacts() {
        String typeName = mTvGroup.getText().toString();
        if (!TextUtils.isEmpty(typeName)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        } else {
            ToastUtil.showLayoutToast(this, "请先选择组别");
        }
    }

    /**
     * Both permissions are checked together, so the picker opens only when both are already
     * granted.
     */
    private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS };


    /**
     * A cancelled pick delivers null data and leaves the fields untouched. The name field is
     * always overwritten and its cursor moved to the end. The phone field changes only when the
     * contact has a number, with spaces stripped, e.g. "12 34 56" becomes "123456".
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_CONTACT) {
            if (data == null) {
                return;
            }
            //获取选中联系人的号码
            Uri uri = data.getData();

            String[] contacts = getPhoneContacts(uri);
            if (contacts == null) {
                return;
            }
            mEtName.setText(contacts[0]);
            mEtName.setSelection(mEtName.length());
            if (contacts[1] != null) {
                String phone = contacts[1].replace(" ", "");
                mEtPhone.setText(phone);
            }
        }
    }

    /**
     * Returns {display name, first phone number}. It returns null only when the contact query
     * yields no cursor. The number slot stays null when the contact has no phone rows.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact's _ID read above selects its rows in the phone table, and only the first
            // row's number is kept.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null,
                    null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    private EasyPopup mPopup;


    /**
     * Checks run in this order: group, name, phone (administrator and phone-user groups only),
     * then gender. Each failure shows a toast or lets checkPhone report, and returns before
     * anything is sent. The group label maps to a type: administrator 2, phone user 3, normal user
     * 4, nanny 5.
     */
    private void addUser() {
        ReqAddLockUserBean reqAddLockUserBean = new ReqAddLockUserBean();
        String name = mEtName.getText().toString();
        String typeName = mTvGroup.getText().toString();

        int type = -1;
        if (TextUtils.isEmpty(typeName)) {
            Toast.makeText(BaseApplication.getContext(), "请选择用户组别！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(BaseApplication.getContext(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("管理员".equals(typeName)) {
            type = 2;
            String phone = mEtPhone.getText().toString();
            // The phone text is parsed with Long.valueOf only after checkPhone accepts it.
            if (!AccountCheckUtil.checkPhone(phone)) {
                return;
            }
            reqAddLockUserBean.setPhone(Long.valueOf(phone));
        } else if ("手机用户".equals(typeName)) {
            type = 3;
            String phone = mEtPhone.getText().toString();
            if (!AccountCheckUtil.checkPhone(phone)) {
                return;
            }
            reqAddLockUserBean.setPhone(Long.valueOf(phone));
        } else if ("普通用户".equals(typeName)){
            type = 4;
        } else if ("保姆".equals(typeName)) {
            type = 5;
        }

        // Gender is validated last, so a user missing both a phone and a gender first sees only
        // the phone problem.
        if (!mCbMan.isChecked() && !mCbWomen.isChecked()) {
            Toast.makeText(BaseApplication.getContext(), "请选择性别！", Toast.LENGTH_SHORT).show();
            return;
        }

        reqAddLockUserBean.setLockId(mLockId);
        reqAddLockUserBean.setName(name);
        reqAddLockUserBean.setGroupType(type);
        reqAddLockUserBean.setGender(gender);


        LogUtil.d("L-WL", "添加用户 mHasGateway：" + mHasGateway);

        // In gateway mode the request waits for the password popup. In BLE mode it is sent at once
        // with a null password.
        if (mHasGateway == 1) {
            showInputPwd(reqAddLockUserBean);
        } else {
            addLockUserByPhone(reqAddLockUserBean, null);
        }
    }

    private EasyPopup mPwdPop;

    /**
     * 显示密码输入框弹窗
     */
    private void showInputPwd(ReqAddLockUserBean reqAddLockUserBean) {
        // The popup reuses a two-button layout and shows its password field, which is assumed
        // hidden by default. Cancel only dismisses, so the prepared request is dropped.
        mPwdPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override public void initViews(View view, EasyPopup easyPopup) {
                        TextView tv_hint = view.findViewById(R.id.tv_hint);
                        Button btn_cancel = view.findViewById(R.id.btn_cancel);
                        Button btn_confirm = view.findViewById(R.id.btn_confirm);
                        EditText et_admin_pwd = view.findViewById(R.id.et_admin_pwd);
                        et_admin_pwd.setVisibility(View.VISIBLE);
                        et_admin_pwd.setHint("请输入高级管理员或管理员密码");
                        tv_hint.setText("添加新用户，请验证密码");

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                easyPopup.dismiss();
                            }
                        });

                        btn_confirm.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult") @Override public void onClick(View view) {

                                LogUtil.d(TAG, "点击了确认-----------");

                                if (!checkOnePassword(et_admin_pwd.getText().toString())) { //检查密码格式
                                    return;
                                }

                                // The request is sent on the main thread 50 ms after the tap. The
                                // password text is read again at that moment from the same field.
                                Observable.timer(50, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override public void accept(Long aLong) throws Exception {
                                                addLockUserByPhone(reqAddLockUserBean, et_admin_pwd.getText().toString());
                                            }
                                        });

                                // The dismiss runs right after the timer is scheduled, so the
                                // password popup is gone before the presenter starts the request.
                                easyPopup.dismiss();
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mPwdPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * The password is copied into the request only in gateway mode; in BLE mode the bean's
     * password is left as it was.
     */
    @SuppressLint("CheckResult") private void addLockUserByPhone(ReqAddLockUserBean reqAddLockUserBean, String password) {

        if (mHasGateway == 1) {
            reqAddLockUserBean.setPassword(password);
        }

        mPresenter.addLockUser(reqAddLockUserBean);
    }


    /**
     * Shows a toast and returns false for empty input or fewer than 6 characters, e.g. "12345"
     * fails and "123456" passes. No other format rule is applied.
     */
    public static boolean checkOnePassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwd.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showGroupType() {
        mPopup = EasyPopup.create().setContentView(this, R.layout.layout_group_type)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        TextView tvAdmin = view.findViewById(R.id.tv_admin);
                        TextView tvPhoneUser = view.findViewById(R.id.tv_phone_user);
                        TextView tvUser = view.findViewById(R.id.tv_user);
                        TextView tvBabySitter = view.findViewById(R.id.tv_baby_sitter);
                        View vOne = view.findViewById(R.id.v_one);

                        ImageView iv_qa = view.findViewById(R.id.iv_qa);
                        FrameLayout fl_qa = view.findViewById(R.id.fl_qa);
                        RelativeLayout rl_choice = view.findViewById(R.id.rl_choice);
                        FrameLayout fl_back = view.findViewById(R.id.fl_back);
                        LinearLayout ll_qa = view.findViewById(R.id.ll_qa);

                        if ("ugogo".equals("smartlock")) {
                            iv_qa.setImageResource(R.drawable.ic_group_type_qa);
                        } else {
                            iv_qa.setImageResource(R.drawable.ic_ug_group_type_qa);
                        }

                        fl_qa.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                rl_choice.setVisibility(View.GONE);
                                ll_qa.setVisibility(View.VISIBLE);
                            }
                        });

                        fl_back.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                rl_choice.setVisibility(View.VISIBLE);
                                ll_qa.setVisibility(View.GONE);
                            }
                        });

                        //如果管理员添加用户，就不能添加管理员
                        if (mGroupType == 2) {
                            tvAdmin.setVisibility(View.GONE);
                            vOne.setVisibility(View.GONE);
                        }

                        // The tapped row's own text becomes the group label, and addUser later
                        // reads it back to pick the type. For nanny and normal user the phone row,
                        // its divider and the contact icon are hidden, matching addUser not
                        // reading a phone for those groups.
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //更新UI
                                String text = ((TextView) view).getText().toString();
                                mTvGroup.setText(text);
                                if ("保姆".equals(text) || "普通用户".equals(text)) {
                                    mRlPhone.setVisibility(View.GONE);
                                    mVLine.setVisibility(View.GONE);
                                    mIvContact.setVisibility(View.GONE);
                                } else {
                                    mRlPhone.setVisibility(View.VISIBLE);
                                    mVLine.setVisibility(View.VISIBLE);
                                    mIvContact.setVisibility(View.VISIBLE);
                                }
                                // Dismisses through the field, which holds this same popup because
                                // apply returned it before any row could be tapped.
                                mPopup.dismiss();
                            }
                        };

                        tvAdmin.setOnClickListener(clickListener);
                        tvPhoneUser.setOnClickListener(clickListener);
                        tvUser.setOnClickListener(clickListener);
                        tvBabySitter.setOnClickListener(clickListener);

                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Gateway success: clears the loading popup, shows an "added successfully" toast and closes
     * the screen.
     */
    @Override
    public void addUserForGatewaySucceed() {
        hideLoading();
        showMsg("添加成功");
        finish();

    }

    /**
     * An error shows the message and closes the screen, so the user must reopen it to try again.
     */
    @Override public void addUserErr(String msg) {
        showMsg(msg);
        finish();
    }

    /**
     * Success in this path closes the screen without a toast; the response bean is not read.
     */
    @Override public void addUserSucceedOnSuccess(RspBean rspbean) {
        hideLoading();
        finish();
    }

    @Override public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }


    /**
     * Reuses the loading popup from the base class when one exists, showing it only if it is not
     * already visible. Otherwise it asks the base class to create one.
     */
    @Override public void showLoading() {
        super.showLoading();
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.showLayoutToast(this, throwable.getMessage());
    }

    private EasyPopup mBleConnectLoading;

    @Override
    public void showBleConnectLoading() {

        // A second call while the animation is on screen is ignored, so the tickers are not
        // started twice.
        if (mBleConnectLoading != null && mBleConnectLoading.isShowing()) {
            return;
        }

        // The general loading popup is hidden so only the BLE animation shows. Its dismiss
        // listener brings the general popup back when the animation closes.
        hideLoading();

        mBleConnectLoading = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_loading)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @SuppressLint("CheckResult") @Override public void initViews(View view, EasyPopup easyPopup) {

                        TextView tv_loading_hint = view.findViewById(R.id.tv_loading_hint1);
                        ImageView iv_ble_loading = view.findViewById(R.id.iv_ble_loading);

                        // Every 200 ms the image steps through frames 1, 2, 3, 4 and back to 1,
                        // found by comparing drawable constant states. A drawable that matches
                        // none of the four frames stays as it is.
                        mPicDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((aLong) -> {
                                    if (iv_ble_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading1, null).getConstantState())) {
                                        iv_ble_loading.setImageResource(R.drawable.ic_ble_connect_loading2);
                                    } else if (iv_ble_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading2, null).getConstantState())) {
                                        iv_ble_loading.setImageResource(R.drawable.ic_ble_connect_loading3);
                                    } else if (iv_ble_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading3, null).getConstantState())) {
                                        iv_ble_loading.setImageResource(R.drawable.ic_ble_connect_loading4);
                                    } else if (iv_ble_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading4, null).getConstantState())) {
                                        iv_ble_loading.setImageResource(R.drawable.ic_ble_connect_loading1);
                                    }
                                });

                        tv_loading_hint.setText("..");
                        // Every 400 ms the hint cycles through three states. Starting from "..",
                        // it becomes "", then ".", then "..", then "" again, because any text
                        // ending in ".." is cleared and anything else gets one more dot.
                        mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((aLong) -> {
                                    String hint = tv_loading_hint.getText().toString();
                                    if (hint.endsWith("..")) {
                                        tv_loading_hint.setText("");
                                    } else {
                                        tv_loading_hint.setText(new StringBuffer(hint).append(".").toString());
                                    }
                                });

                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Both tickers are disposed here. Dismissing this popup always
                        // reopens the general loading popup through showLoading.
                        if (mTxtDisposable != null) {
                            mTxtDisposable.dispose();
                        }
                        if (mPicDisposable != null) {
                            mPicDisposable.dispose();
                        }
                        showLoading();
                    }
                })
                .apply();
        mBleConnectLoading.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @Override
    public void hideBleConnectLoading() {

        // Posted to the UI thread because the popup must be dismissed there. When called on the UI
        // thread it runs at once, and the dismiss listener then reopens the general loading popup.
        runOnUiThread(() -> {
            if (mBleConnectLoading != null) {
                mBleConnectLoading.dismiss();
            }
        });
    }

    private EasyPopup mBleConnectFailPop;

    @Override
    public void showBleConnectFail() {

        if (mBleConnectFailPop != null && mBleConnectFailPop.isShowing()) {
            return;
        }

        // The BLE popup is closed before hideLoading, so the loading popup its dismiss listener
        // reopens is hidden again when this runs on the UI thread.
        hideBleConnectLoading();
        hideLoading();

        mBleConnectFailPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_fail)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @SuppressLint("CheckResult") @Override public void initViews(View view, EasyPopup easyPopup) {
                        Button btn_submit = view.findViewById(R.id.btn_submit);
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing is the popup's only action; no retry is started from
                                // here.
                                mBleConnectFailPop.dismiss();
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mBleConnectFailPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the picker opens directly.
     * Otherwise it opens only when both permissions are held; a request is made instead when
     * either is missing.
     */
    private void checkPer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissions = EasyPermissions.hasPermissions(this, PERMISSIONS);
            if (!hasPermissions) {
                //没有权限
                // 第二个参数是被拒绝后再次申请该权限的解释
                // 第三个参数是请求码
                // 第四个参数是要申请的权限
                EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE, PERMISSIONS);
            } else {
                toLocalContacts();
            }
        } else {
            toLocalContacts();
        }
    }

    /**
     * The result is handed to EasyPermissions. The reminder toast is shown only when permissions
     * are denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("L-WL", "onRequestPermissionsResult: " + requestCode);
        // 把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Granting only shows a toast and does not open the picker, so the user taps the contact
        // icon again to continue.
        LogUtil.d("L-WL", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
    }



    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial the user is asked by toast to enable the contacts and phone permissions in the
        // app settings; no further request is made here.
        ToastUtil.showLayoutToast(this,"请打开应用的通讯录和电话权限！");
    }
}
