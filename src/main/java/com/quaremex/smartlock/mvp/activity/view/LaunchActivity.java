/*
 * Runs the launch screen and decides which screen follows it. initArgs reads push extras when a
 * stored flag is set, and initWidget shows the animated launch image. initData then creates the
 * presenter and picks a path. With push extras, it parses extMap, requests lock info, and
 * getUserLockInfoOnSuccess opens the lock control or message screen. Without them, it requests
 * permissions if needed and then calls the presenter's launch. After that, the contract callbacks
 * (jumpMain, jumpGesturePwd, jumpLogin, updateVersion) open the next screen and finish this one.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoForPopBean;
import com.quaremex.smartlock.bean.eventBean.VersionCancelUpdateBean;
import com.quaremex.smartlock.mvp.activity.contract.LaunchContract;
import com.quaremex.smartlock.mvp.activity.presenter.LaunchPresenter;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class LaunchActivity extends BaseMvpActivity<LaunchPresenter> implements LaunchContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_launch)
    ImageView mIvLaunch;
    @BindView(R.id.tv_lauch_explain)
    TextView mTvLauchExplain;
    @BindView(R.id.tv_lauch_content)
    TextView mTvLauchContent;
    @BindView(R.id.activity_launch)
    LinearLayout mActivityLaunch;

    public static String BUNDLE_BOOT = "BUNDLE_BOOT";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * This form adds no FLAG_ACTIVITY_NEW_TASK, so the caller's context must be able to start an
     * activity without a new task.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 授权权限码
     */
    private static int PERMISSION_CODE = 1010;
    /**
     * hasPermissions is true only when every entry is granted, so one missing permission
     * re-requests the whole array.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected boolean initArgs(Bundle bundle) {
//        辅助通道 推送参数
        try {
            // The flag is cleared before the extras are read, so only one launch takes the push
            // path. A null bundle throws inside the try, and the fields stay null.
            if (SaveUtil.getAiLiStatus()) {
                SaveUtil.saveAiLiStatus(false);
                title = bundle.getString("title");
                summary = bundle.getString("summary");
                extMap = bundle.getString("extMap");
                Log.d("L-WL", "辅助通道推送1, title: " + title + ", content: " + summary + ", extMap: " + extMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once
        // and skips the rest of onCreate.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Both comparisons use fixed literals, so the second branch runs. It loads the fit-center
        // image, hides the explain text and sets the content text.
        if ("ugogo".equals("smartlock")) {
            loadSmartlock();
        } else if ("ugogo".equals("ugogo")) {
            loadUgogo();
            mTvLauchExplain.setVisibility(View.GONE);
            mTvLauchContent.setText(getResources().getString(R.string.label_LaunchActivity_ugogo_explain));
        }
    }

    //   辅助通道推送定义
    private String title = null;
    private String summary = null;
    private String extMap = null;
    /**
     * kinds, msgType and lockId are set only by getPushValue. Each stays null when extMap has no
     * entry for its key.
     */
    private String kinds = null;
    private String msgType = null;
    private String lockId = null;

    //    辅助通道  提取推送用户参数
    public void getPushValue(String msg) {
        // The first and last characters are dropped, so a string shorter than two characters makes
        // substring throw. For example, "{kinds=5, msgType=12, lockId=88}" becomes "kinds=5,
        // msgType=12, lockId=88" and yields kinds "5", msgType "12" and lockId "88".
        msg = msg.substring(1, msg.length() - 1);
        String[] temp = msg.split(",");
        for (int i = 0; i < temp.length; i++) {
            // An entry with no "=" is skipped. A value that contains a comma is cut at that comma.
            int index = temp[i].indexOf("=");
            if (index < 0) {
                continue;
            }
            // When a key appears more than once, the last entry wins, because each match
            // overwrites the field.
            if (temp[i].substring(0, index).trim().equals("kinds")) {
                kinds = temp[i].substring(index + 1, temp[i].length()).trim();
                Log.d("L-WL", "辅助通道推送, kinds==11==" + kinds);
            }
            if (temp[i].substring(0, index).trim().equals("msgType")) {
                msgType = temp[i].substring(index + 1, temp[i].length()).trim();
                Log.d("L-WL", "辅助通道推送, msgType=11===" + msgType);
            }
            if (temp[i].substring(0, index).trim().equals("lockId")) {
                lockId = temp[i].substring(index + 1, temp[i].length()).trim();
                Log.d("L-WL", "辅助通道推送, lockId==11==" + lockId);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();
        // The presenter exists only from here on, so checkPer and onRequestPermissionsResult must
        // not run before initData.
        mPresenter = new LaunchPresenter(this);
        mPresenter.attachView(this);

        // The push path needs both title and summary. If either is empty, the normal start-up
        // through permissions and launch runs instead.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
            checkPer();
        } else {
            Log.d("L-WL", "辅助通道推送, title: " + title + ", content: " + summary + ", extMap: " + extMap);
            if (extMap != null) {
                getPushValue(extMap);
                // Without a lockId there is no lock to look up, so the push opens the main screen
                // directly.
                if (lockId == null) {
                    MainActivity2.show(this);
                    finish();
                    return;
                }

                Log.d("L-WL", "辅助通道推送, 调接口" + kinds);
                ReqGetUserLockInfoBean reqGetUserLockInfoBean = new ReqGetUserLockInfoBean();
                // lockId comes only from extMap. If its lockId entry is not numeric,
                // Long.valueOf throws NumberFormatException here.
                reqGetUserLockInfoBean.setLockId(Long.valueOf(lockId));
                LogUtil.d("L-WL", "锁控制页 刷接口:" + reqGetUserLockInfoBean.toString());
                mPresenter.getUserLockInfo(reqGetUserLockInfoBean);
            } else {
                MainActivity2.show(this);
                finish();
                Log.d("L-WL", "辅助通道推送, 直接跳转主页");
            }
        }
    }


    private void checkPer() {
        // Below API 23 permissions are granted at install time, so launch runs at once. When
        // permissions are missing, launch is left to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                Toast.makeText(BaseApplication.getContext(), "获取授权！", Toast.LENGTH_SHORT).show();
                // 没有权限时调用这方法
                EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE,
                        PERMISSIONS);
            } else {
                try {
                    mPresenter.launch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                mPresenter.launch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("L-WL", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
    }

    /**
     * Denial is not handled separately, and start-up still continues through launch.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * requestCode is not compared with PERMISSION_CODE, so any permission result reaching this
     * activity triggers launch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("L-WL", "onRequestPermissionsResult: "+requestCode);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // launch() runs here whatever the result, once.
        try {
            mPresenter.launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //   加载开启页图片Smartlock
    private void loadSmartlock() {
        // The same GIF resource is also the error fallback. It is center-cropped to fill the view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_launch)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_launch)
                .apply(options)
                .into(mIvLaunch);
    }


    //   加载开启页图片Ugogo
    private void loadUgogo() {
        // This uses the alternate GIF, also as its own error fallback, scaled with fitCenter so
        // the whole image stays visible.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.ug_ic_launch)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ug_ic_launch)
                .apply(options)
                .into(mIvLaunch);
    }


    //        隐私协议
    private EasyPopup mPrivacyAgreePop;

    private void showPrivacyAgreementPop() {
        // The popup is 480 dp tall and full width. It shows the agreement page in a WebView above
        // two buttons that store the user's choice.
        mPrivacyAgreePop = EasyPopup.create()
                .setContentView(this, R.layout.layout_privacy_agreement)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        WebView webView = (WebView) view.findViewById(R.id.web_privacy);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideKeyEvent(WebView view, android.view.KeyEvent event) {
                                return super.shouldOverrideKeyEvent(view, event);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning true after loadUrl keeps followed links inside this
                                // WebView.
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {

                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                            }
                        });

                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);// 设置与Js交互的权限
                        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                        settings.setDomStorageEnabled(true);
                        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
                        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

                        // The agreement page is loaded from Common.Constance.PRIVACY_APPID.
                        webView.loadUrl(Common.Constance.PRIVACY_APPID);

                        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons store the choice before dismissing, so the dismiss
                                // listener reads the new status.
                                SaveUtil.savePrivacyStatus(false);
                                mPrivacyAgreePop.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SaveUtil.savePrivacyStatus(true);
                                mPrivacyAgreePop.dismiss();
                            }
                        });
                    }
                })
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight((int) Ui.dipToPx(getResources(), 480))
                .setAnimationStyle(R.style.pop_privacy)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // This runs on every dismissal, including a touch outside. The status was
                        // false when the popup opened, so a dismissal without accepting finishes
                        // the activity without opening the account screen.
                        if (SaveUtil.getPrivacyStatus()) {
                            AccountActivity.show(LaunchActivity.this);
                        }
                        finish();
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();

        // The popup is anchored at the bottom of the root layout.
        mPrivacyAgreePop.showAtLocation(mActivityLaunch, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void jumpMain() {
        // Finishing after each jump keeps the launch screen out of the back stack.
        MainActivity2.show(this);
        finish();
    }


    @Override
    public void jumpGesturePwd() {
        Bundle bundle = new Bundle();
        // "gesture" is passed as 0 to UpdateGesturePwdActivity.
        bundle.putInt("gesture", 0);
        UpdateGesturePwdActivity.show(this, bundle);
        finish();
    }


    @Override
    public void jumpLogin() {
        // Until the privacy status is stored as true, login goes through the agreement popup. The
        // popup's dismiss handler then opens the account screen once the agreement is accepted.
        if (!SaveUtil.getPrivacyStatus()) {
            showPrivacyAgreementPop();
        } else {
            AccountActivity.show(this);
            finish();
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }


    //    更新版本类型
    private int updateType;
    /**
     * updateType and versionName are stored here for showUpdateVersionDialog.
     */
    private String versionName;


    @SuppressLint("CheckResult")
    @Override
    public void updateVersion(RespUpdateVersion bean) {
        LogUtil.d("L-WL", "升级弹窗");
        versionName = bean.getVersionName();

        updateType = bean.getUpdateType();
        // Type 3 shows no dialog. A stored MD5 password sends the user to the main screen;
        // otherwise the account screen opens.
        if (updateType == 3) {
            if (!TextUtils.isEmpty(SaveUtil.loadMD5Pwd())) {
                MainActivity2.show(this);
                finish();
            } else {
                AccountActivity.show(this);
                finish();
            }
        } else if (updateType == 1) {
            // A stored target of 0 means no dialog has been dismissed yet, so the dialog shows.
            // Otherwise it shows only for a newer target. For example, stored 5 and target 6 shows
            // it, while stored 6 and target 6 goes to the main or account screen.
            int saveCloseTargetVersion = SaveUtil.getTagetVersion();
//            首次为0时弹框，取消过则与目标版本比较
            if (saveCloseTargetVersion != 0) {
                if (saveCloseTargetVersion < bean.getTargetVersion()) {
                    showUpdateVersionDialog(bean);
                } else {
                    if (!TextUtils.isEmpty(SaveUtil.loadMD5Pwd())) {
                        MainActivity2.show(this);
                        finish();
                    } else {
                        AccountActivity.show(this);
                        finish();
                    }
                }
            } else {
                showUpdateVersionDialog(bean);
            }
        } else if (updateType == 2) {
            // Type 2 always shows the dialog. Any other type does nothing, and this screen stays
            // open.
            showUpdateVersionDialog(bean);
        }
    }


    private void showUpdateVersionDialog(RespUpdateVersion bean) {
        String content = bean.getDescription();
        // The dialog is given updateType and the download path. Cancelling stores the target
        // version.
        UpdateVersionDialog updateVersion = new UpdateVersionDialog(this, updateType, bean.getDownloadPath(), new UpdateVersionDialog.UpdateVersionListenter() {
            @Override
            public void cancelUpdateVersion() {
                SaveUtil.saveTagetVersion(bean.getTargetVersion());
            }
        });
        updateVersion.setVersion(versionName);
        updateVersion.setVersionSize(bean.getSize());
        updateVersion.setContent(content);
        updateVersion.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //                    通知首页  表明弹窗已消失
                EventBus.getDefault().post(new VersionCancelUpdateBean(updateType));
                // Every dismissal stores the target version and posts VersionCancelUpdateBean with
                // updateType, so a type 1 update with the same target is skipped next time.
                SaveUtil.saveTagetVersion(bean.getTargetVersion());
            }
        });
        updateVersion.show();
    }

    @Override
    public void getUserLockInfoOnSuccess(RspGetUserLockInfoForPopBean bean) {
        LogUtil.d("L-WL", "辅助通道推送   获取锁信息接口" + bean.toString());

        // Here, kinds comes from extMap and may be null. Only an onHaveCam result of 1 builds the
        // lock control extras; any other result opens the message list.
        if (Common.DeviceInfo.Kind.onHaveCam(kinds) == 1) {
            Log.d("L-WL", "辅助通道推送, 跳转到控制界面");
            Bundle bundle = new Bundle();
            // This parses lockId again; it already parsed in initData.
            bundle.putLong("LOCK_ID", Long.valueOf(lockId));
            bundle.putString("BLE_MAC_ADDRESS", bean.getLockBluetoothMac());
            bundle.putString("FIRMWARE_REVISION", bean.getLockDto().getFirmwareRevision());
            bundle.putString("LOCK_PIC", bean.getPicture());
            bundle.putString("BUNDLE_KINDS", bean.getKinds());
            bundle.putLong("BUNDLE_LOCK_USER_ID", bean.getLockUserId());
            bundle.putSerializable("BUNDLE_LOCK_DTO", bean.getLockDto());
            bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", bean.getHaveGateway());

            // msgType also comes only from extMap. A non-numeric value makes
            // Integer.valueOf throw. Only 12 opens the lock control screen with the camera extras;
            // any other or missing value opens the message list.
            if (msgType != null && Integer.valueOf(msgType) == 12) {
                Log.d("L-WL", "辅助通道推送, Q1视频门铃就跳，其它不跳控制界面");
                bundle.putString("CAMERA_UID", bean.getLockDto().getCameraUid());
                bundle.putString("UID_PWD", bean.getLockDto().getUidPwd());
                bundle.putString("FROM_INTERFACE", "FROM_CALL");
                LockControlActivity.show(this, bundle);
            } else {
                Log.d("L-WL", "辅助通道推送, Q1视频门铃就跳，跳转到消息界面");
                // The message list only needs the home name and id from the response.
                Bundle bundle1 = new Bundle();
                bundle1.putString("HOME_NAME", bean.getHomeName());
                bundle1.putLong("HOME_ID", bean.getHomeId());
                Intent intent = new Intent(LaunchActivity.this, MessageActivity.class);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
            finish();
        } else {
            Log.d("L-WL", "辅助通道推送, 跳转到消息界面");
            Bundle bundle1 = new Bundle();
            bundle1.putString("HOME_NAME", bean.getHomeName());
            bundle1.putLong("HOME_ID", bean.getHomeId());
            Intent intent = new Intent(LaunchActivity.this, MessageActivity.class);
            intent.putExtras(bundle1);
            startActivity(intent);
            finish();
        }

    }
}
