/*
 * Shows the signed-in user's account and edits it: it loads the profile through the presenter and
 * fills in phone, name, sex and portrait, and it sends sex changes and logout back through the
 * presenter. A portrait change runs as a chain: camera-permission check, image picker, a preview
 * in onActivityResult, an upload-token request, then a Qiniu upload of the picked file under the
 * key the server returns. The fields mComPath and isUploadFile carry state between these
 * asynchronous steps. Presenter results arrive in the View methods such as getUserOnSuccess.
 * WeChat unbinding does not go through the presenter; it calls the network layer directly after a
 * confirm popup.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AccountSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.AccountSettingPresenter;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 账号设置
 */
@BindEventBus
public class AccountSettingActivity extends BaseTitleMvpActivity<AccountSettingPresenter>
        implements AccountSettingContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Starts this screen with no extras; everything shown comes from the user request made in
     * initData.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AccountSettingActivity.class));
    }

    @BindView(R.id.iv_user_portraits)
    RoundedImageView mIvUserPortraits;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.txv_set_name)
    TextView mTxvSetName;

    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.tv_sex)
    TextView mTvSex;

    /**
     * Set from each profile response and cleared after a successful unbind. Empty or null means no
     * WeChat account is bound, and that decides what a tap on wx_unbind does.
     */
    private String wxNickname;
    //弹出性别修改
    EasyPopup mChangeSexPop;

    /**
     * Path of the compressed picked image. It is kept here because the token reply arrives later
     * in uploadTokenOnSuccess and carries only a token and a key, not the file.
     */
    private String mComPath;

    /**
     * Set to true when a new portrait is picked and back to false when the upload reports its
     * result. While it is true, initData does not refetch the user, so the server portrait does
     * not replace the local preview. A failed upload also refetches the user.
     */
    private boolean isUploadFile = false;

    /**
     * Request code handed to EasyPermissions for the camera request; the granted and denied
     * callbacks below do not check it.
     */
    private static int PERMISSION_CODE = 1010;            //权限码
    /**
     * The only permission checked before the picker opens.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Sex from the last profile response. Only 1 counts as male; any other value, including the
     * default 0 before the first response, is shown as female and preselects the women box.
     */
    private int mSex;
    /**
     * Bundle key under which the displayed name is passed to the name-editing screen.
     */
    public static final String USER_NAME = "USER_NAME";

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AccountSettingActivity_title));

        // Created here but attached only in initData; getUser_2 and every other request go through
        // this presenter.
        mPresenter = new AccountSettingPresenter(this);
        // The two literals differ, so the condition is always false and ug_ic_default_head is the
        // image until a server portrait loads; the same holds for every such ternary below.
        mIvUserPortraits.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        if (!isUploadFile) {
            getUser_2();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the name / password / home screens: show what the server now holds
        if (!isUploadFile) {
            getUser_2();
        }
    }

    @Override
    protected int childView() {
        return R.layout.activity_account_setting;
    }

    @SuppressLint("CheckResult")
    private void getUser_2() {
        // Sends an empty user request; the profile comes back in getUserOnSuccess.
        ReqUserBean bean = new ReqUserBean();
        mPresenter.getUser(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a confirmed pick under the picker's request code is handled; a cancelled pick
        // leaves isUploadFile and the current image unchanged.
        if (resultCode == RESULT_OK) {
            LogUtil.d("L-WL", this.getClass().getName() + "onActivityResult 成功");
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                LogUtil.d("L-WL", this.getClass().getName() + "onActivityResult 成功 CHOOSE_REQUEST");
                // Raised before the preview and token request, so a return to this screen during
                // the upload does not refetch and overwrite the preview.
                isUploadFile = true;
                // The picker is set to select exactly one image, so the first entry is the pick.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                //图片选择结果回调
                LocalMedia localMedia = selectList.get(0);
                // The compressed copy exists because toPictureSelector sets compress(true); this
                // same path is previewed and later uploaded.
                String comPath = localMedia.getCompressPath();
                LogUtil.d(TAG, "comPath:" + comPath);
                /* 加载图片 */
                RequestOptions options = new RequestOptions();
                // Placeholder and error both fall back to the default head, and centerCrop fills
                // the round view.
                options
                        .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                        .error("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                // The local file is shown at once. After a successful upload the server copy is
                // not reloaded; the next profile fetch loads it.
                Glide.with(AccountSettingActivity.this)
                        .load(comPath)
                        .apply(options)
                        .into(mIvUserPortraits);
                //获取七牛token
                uploadToken(comPath);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void uploadToken(String mComPath) {
        // The parameter shadows the field, and this assignment is what lets uploadTokenOnSuccess
        // find the file.
        this.mComPath = mComPath;
        ReqUploadTokenBean bean = new ReqUploadTokenBean();
        bean.setType(1);
        LogUtil.d("L-WL", "上传头像Bean：" + bean.toString());
        // The reply with token and key arrives in uploadTokenOnSuccess.
        mPresenter.uploadToken(bean);
    }

    /**
     * Uploads the file under the server-given key with the Qiniu UploadManager, with no extra
     * upload options. A failed upload also clears isUploadFile and refetches the user.
     */
    private void uploadPortraits(String token, String key, String file) {
        // A new UploadManager is built for each upload from the network layer's upload
        // configuration.
        Configuration config = Network.uploadConfig();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success only the flag is cleared, because the preview already shows the new
                // image.
                if (info.isOK()) {
                    LogUtil.d(TAG, "=====key:" + key + " info:" + info + " res:" + res.toString());
                    isUploadFile = false;
                } else {
                    isUploadFile = false;
                    ToastUtil.showLayoutToast(AccountSettingActivity.this, "头像上传失败");
                    getUser_2();
                }
            }
        }, null);
    }

    @OnClick({R.id.iv_user_portraits, R.id.rl_name, R.id.rl_password,
            R.id.rl_home_manager, R.id.rl_sign_out, R.id.btn_night, R.id.btn_daytime, R.id.rl_sex,
            R.id.wx_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //夜间模式
            case R.id.btn_night: {
                // This changes only this activity's local night mode; recreate() rebuilds the
                // activity so the new mode takes effect.
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                recreate();
            }
            break;
            //日间模式
            case R.id.btn_daytime: {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                recreate();
            }
            break;
            //设置头像
            case R.id.iv_user_portraits: {
                //选择头像
                checkPer();
            }
            break;
            //家庭管理
            case R.id.rl_home_manager: {
                // Navigation happens only when CustomClickUtil.isFastClick returns true; the name
                // and password rows use the same guard, while sex, logout and unbind taps have no
                // guard.
                if (CustomClickUtil.isFastClick()) {
                    HomeManageActivity.show(this);
                }
            }
            break;
            //名称设置
            case R.id.rl_name: {
                if (CustomClickUtil.isFastClick()) {
                    // The displayed name is handed to the edit screen. On return, onRestart
                    // refetches it from the server.
                    String name = mTvName.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString(USER_NAME, name);
                    UpdateUserNameActivity.show(this, bundle);
                }
            }
            break;
            //修改登录密码
            case R.id.rl_password: {
                if (CustomClickUtil.isFastClick()) {
                    UpdateLoginPwdActivity.show(this);
                }
            }
            break;
            case R.id.rl_sex: {
                // Each tap builds a new popup; see openChangeSexPop.
                openChangeSexPop();
            }
            break;
            //退出登录
            case R.id.rl_sign_out: {
                // The result goes to logoutOnSuccess.
                logout();
            }
            break;
            case R.id.wx_unbind: {
                // With no bound account only a toast appears; otherwise a confirm popup leads to
                // wxUnBindAccount.
                if (TextUtils.isEmpty(wxNickname)) {
                    ToastUtil.showLayoutToast(this, "暂未绑定微信");
                } else {
                    showmUnbindWxPop();
                }
            }
            break;
            default:
                break;
        }
    }

    private void toPictureSelector() {
        // Called only from checkPer and onPermissionsGranted. It opens a single-image gallery with
        // a fixed 1:1 crop and compression, and the result returns to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(AccountSettingActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isGif(false)// 是否显示gif图片
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 非圆裁剪时可选
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void checkPer() {
        // Below Android 6.0 permissions are granted at install, so the picker opens directly. From
        // 6.0 on, a missing camera permission is requested first, and the picker then opens from
        // onPermissionsGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                EasyPermissions.requestPermissions(
                        this,
                        "APP 申请权限！",
                        PERMISSION_CODE,
                        PERMISSIONS
                );
            } else {
                toPictureSelector();
            }
        } else {
            toPictureSelector();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("L-WL", "onRequestPermissionsResult: " + requestCode);
        // EasyPermissions dispatches the outcome to onPermissionsGranted or onPermissionsDenied.
        // A denial shows a toast in onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("L-WL", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
        // Opens the picker right after a grant, so the user does not have to tap the portrait
        // again.
        toPictureSelector();
    }

    /**
     * A denial asks the user to enable the camera permission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtil.showLayoutToast(this, "请打开应用的相机权限！");
    }

    /**
     * 修改性别
     */
    private void openChangeSexPop() {
        // A new popup is built on every call and replaces the field; its checkboxes start from
        // mSex.
        mChangeSexPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_sex_layout)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        RelativeLayout manLayout = view.findViewById(R.id.rl_man);
                        RelativeLayout womenLayout = view.findViewById(R.id.rl_women);
                        AppCompatCheckBox cb_man = view.findViewById(R.id.cb_man);
                        AppCompatCheckBox cb_women = view.findViewById(R.id.cb_women);
                        if (mSex == 1) {
                            cb_man.setChecked(true);
                            cb_women.setChecked(false);
                        } else {
                            cb_man.setChecked(false);
                            cb_women.setChecked(true);
                        }

                        // Checking a box unchecks the other, closes the popup and sends the new
                        // sex. Unchecking does nothing, so the setChecked(false) calls made here
                        // and in the row handlers send no request.
                        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    cb_women.setChecked(false);
                                    easyPopup.dismiss();
                                    mPresenter.updateUserSex(1);
                                }
                            }
                        });
                        cb_women.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    cb_man.setChecked(false);
                                    easyPopup.dismiss();
                                    mPresenter.updateUserSex(2);
                                }
                            }
                        });
                        // Trace for a tap on the man row. If the man box was unchecked,
                        // setChecked(true) fires its listener, which sends the update, and
                        // wasChecked is false, so nothing more is sent. If the box was already
                        // checked, setChecked(true) changes nothing and fires no listener, so the
                        // explicit call sends updateUserSex(1). Either way one tap sends exactly
                        // one request.
                        manLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean wasChecked = cb_man.isChecked();
                                cb_man.setChecked(true);
                                cb_women.setChecked(false);
                                if (wasChecked) {
                                    easyPopup.dismiss();
                                    mPresenter.updateUserSex(1);
                                }
                            }
                        });
                        // Mirrors the man row with the boxes swapped, sending 2.
                        womenLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean wasChecked = cb_women.isChecked();
                                cb_man.setChecked(false);
                                cb_women.setChecked(true);
                                if (wasChecked) {
                                    easyPopup.dismiss();
                                    mPresenter.updateUserSex(2);
                                }
                            }
                        });
                    }
                }).setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 140))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        mChangeSexPop.showAtLocation(mRootMain, Gravity.CENTER,
                0, 0);
    }

    /**
     * 退出登录
     */
    @SuppressLint("CheckResult")
    private void logout() {
        ReqLogoutBean bean = new ReqLogoutBean();
        mPresenter.logout(bean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {
        // Network.statusHandle decides from the code whether the body is used; otherwise the
        // server message is toasted.
        if (Network.statusHandle(rspUserBean.getCode())) {
            LogUtil.d(TAG, "AccountSettingActivity 用户信息：" + rspUserBean.toString());
            if (rspUserBean != null) {
                String phone = rspUserBean.getPhoneNum();
                String userName = rspUserBean.getUserName();
                String headPortraits = rspUserBean.getHeadPortraits();
                mSex = rspUserBean.getSex();
                LogUtil.d(TAG, "头像地址：" + headPortraits);

                // The relative portrait path is saved on every successful response, even when it
                // is empty.
                SaveUtil.savePortraitsUrl(headPortraits);

                mTvPhone.setText(phone);
                mTvName.setText(userName);
                // Only 1 shows male; every other value shows female.
                mTvSex.setText(mSex == 1 ? "男" : "女");
                wxNickname = rspUserBean.getWxNickname();
                // The name goes to both text views; the name row later reads it from mTvName.
                mTxvSetName.setText(userName);

                // An empty path keeps whatever image is showing, such as the default set in
                // initWidget.
                if (!TextUtils.isEmpty(headPortraits)) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error("ugogo".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    // The response holds a path relative to the user head domain, so the domain is
                    // prepended before loading.
                    Glide.with(AccountSettingActivity.this)
                            .load(SaveUtil.getAppUserHeadDomain() + headPortraits)
                            .apply(options)
                            .into(mIvUserPortraits);
                }
            }

        } else {
            Toast.makeText(BaseApplication.getContext(),
                    rspUserBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uploadTokenOnSuccess(RspUploadTokenBean rspUploadTokenBody) {
        // The upload starts only when the status is accepted; otherwise the server message is
        // toasted.
        if (Network.statusHandle(rspUploadTokenBody.getCode())) {
            LogUtil.d(TAG, "上传头像");
            uploadPortraits(rspUploadTokenBody.getUploadToken(),
                    rspUploadTokenBody.getKey(),
                    mComPath);
        } else {
            Toast.makeText(BaseApplication.getContext(),
                    rspUploadTokenBody.getMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logoutOnSuccess(EmptyResponse emptyResponse) {
        // Session data is cleared before the launch screen starts; this activity is not finished
        // here.
        BaseApplication.getInstance().signOut();
        LaunchActivity.show(this);
    }

    @Override
    public void updateUserSexOnSuccess() {
        // Refetching updates both mSex and the label, so the popup next opens with the saved
        // value.
        getUser_2();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so this can be called from any thread. When no loading popup
        // exists yet, initLoading is called instead of showing one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
                    // Prevents showing the same popup twice.
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        // Shows the throwable's message as is, after the base handling runs.
        ToastUtil.showLayoutToast(this, th.getMessage());
    }

    //微信解绑
    private void wxUnBindAccount() {
        // An empty anonymous subclass of BaseReqBean serves as the request body.
        BaseReqBean baseReqBean = new BaseReqBean() {
        };
        showLoading();
        // Every outcome dismisses the loading popup opened just above.
        NetManager.doHttpPostRequest(Network.api().wxUnBindAccount(baseReqBean),
                new NetCallBack<EmptyResponse>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void success(EmptyResponse emptyResponse) {
                        dismissLoading();
                        // Clearing the nickname makes a later tap show the not-bound toast without
                        // a profile refetch.
                        wxNickname = null;
                        ToastUtil.showLayoutToast(AccountSettingActivity.this, "微信解绑成功");
                    }

                    @Override
                    public void backFail(RspBean rspBean, String message) throws Exception {
                        dismissLoading();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void fail(Throwable th) {
                        dismissLoading();
                        ToastUtil.showToast(th.getMessage());
                    }
                });
    }

    private EasyPopup mUnbindWxPop;

    private void showmUnbindWxPop() {
        mUnbindWxPop = EasyPopup.create()
                .setContentView(this, R.layout.dialog_message)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView txv_log = (TextView) view.findViewById(R.id.content_two);
                        txv_log.setText("是否解绑微信？");
                        View txvCancel = view.findViewById(R.id.txv_cancel);
                        txvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mUnbindWxPop.dismiss();
                            }
                        });
                        View txvOk = view.findViewById(R.id.txv_ok);
                        txvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Starts the request, then closes the popup; the request shows its
                                // own result toast.
                                wxUnBindAccount();
                                mUnbindWxPop.dismiss();
                            }
                        });
                    }
                })
                .setHeight((int) Ui.dipToPx(getResources(), 152))
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mUnbindWxPop.showAtLocation(mRootMain, Gravity.CENTER,
                0, 0);
    }
}
