/*
 * Settings screen offering three ways to keep the app running in the background. They are a
 * request to exempt the app from battery optimisation, a popup about manual background settings,
 * and a permission check handed to BackStageKeepAliveUtil. A single onClick dispatches taps by
 * view id. Results from system settings return through onActivityResult, where request code 0 is
 * the battery exemption and code 1 is handled as an overlay-permission result. isAllowAutoStart is
 * a standalone static helper that reads a platform class by reflection; nothing in this class
 * calls it.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.utils.BackStageKeepAliveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.lang.reflect.Method;

/**
 *
 * @des 后台保持设置
 */
public class BackstageSetActivity extends BaseMvpActivity {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    /**
     * Kept in a field so the popup's own button listeners can dismiss it. A new popup is built on
     * every tap of the background-operation row.
     */
    private EasyPopup mStartManagerPop;

    public static void show(Context context) {
        Intent intent = new Intent(context, BackstageSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_backstage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
    }

    @Override
    public void showMsg(String msg) {

    }

    @OnClick({R.id.fl_back, R.id.rl_battery, R.id.rl_backstage_operation, R.id.rl_superstratum})
    public void onClick(View view) {
        // Each id here must also be listed in the @OnClick annotation above, or taps on its row
        // never reach this switch.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_battery:
                requestIgnoreBatteryOptimizations();
                break;
            case R.id.rl_backstage_operation:
                showStartManagerPop();
                break;
            case R.id.rl_superstratum:
                BackStageKeepAliveUtil.checkPermission(this);
                break;
        }
    }

    /**
     * 手动设置后台管理
     */
    private void showStartManagerPop() {
        // Only the display width is used, to size the popup at 85% of the screen. For example, a
        // 1080-pixel-wide display gives a width of 918.
        Display display = null;
        display = this.getWindowManager().getDefaultDisplay();
        //设置contentView
        mStartManagerPop = EasyPopup.create()
            .setContentView(this, R.layout.layout_startmanager)
            .setOnViewListener(new EasyPopup.OnViewListener() {
                @Override
                public void initViews(View view, EasyPopup basePopup) {
                    ImageView iv_start_bg = (ImageView) view.findViewById(R.id.iv_start_bg);
                    ImageView iv_circle1 = (ImageView) view.findViewById(R.id.iv_circle1);
                    ImageView iv_circle2 = (ImageView) view.findViewById(R.id.iv_circle2);
                    iv_start_bg.setImageResource("smartlock".equals("ugogo")
                        ? R.drawable.ic_start_manager : R.drawable.ug_ic_start_manager);
                    iv_circle1.setImageResource("smartlock".equals("ugogo")
                        ? R.drawable.ic_start_circle : R.drawable.ug_ic_start_circle);
                    iv_circle2.setImageResource("smartlock".equals("ugogo")
                        ? R.drawable.ic_start_circle : R.drawable.ug_ic_start_circle);
                    TextView txv_content = (TextView) view.findViewById(R.id.txv_content);
                    String app_name = "smartlock".equals("ugogo")
                        ? "允许 “保仕盾” 始终在后台运行，可能会缩短电池的续航时间。" :
                        "允许 “优果智能” 始终在后台运行，可能会缩短电池的续航时间。";
                    txv_content.setText(app_name);
                    // Confirm first checks the battery exemption. If the exemption is already
                    // granted, it hands off to BackStageKeepAliveUtil.getDeviceSetting; if not, it
                    // asks for the exemption first. Either way the popup is then dismissed.
                    view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                        if (isIgnoringBatteryOptimizations()) {
                            BackStageKeepAliveUtil.getDeviceSetting(BackstageSetActivity.this);
                        } else {
                            requestIgnoreBatteryOptimizations();
                        }
                        mStartManagerPop.dismiss();
                    });
                    view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                        mStartManagerPop.dismiss();
                    });
                }
            })
            //设置宽高
            .setWidth((int) (display.getWidth() * 0.85))
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.pop_privacy)
            //设置背景是否昏暗
            .setBackgroundDimEnable(true)
            .setFocusAndOutsideEnable(true)
            .setOnDismissListener(() -> mStartManagerPop.dismiss())
            .apply();
        // Shown centred over the root layout with no offset.
        mStartManagerPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 当前的应用是否忽略了电池优化
     */
    private boolean isIgnoringBatteryOptimizations() {
        // A missing PowerManager counts as not exempt, so callers fall back to requesting the
        // exemption.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isIgnoring = false;
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 申请加入电池优化白名单
     */
    @SuppressLint("BatteryLife")
    public void requestIgnoreBatteryOptimizations() {
        // Opens the system dialog for this package with request code 0, which onActivityResult
        // recognises. Any exception, such as no activity handling the action, is only logged and
        // the user sees nothing.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. Success is judged by re-querying the real state, because the
        // user may dismiss the dialog without granting anything.
        if (requestCode == 0) {
            // 申请加入白名单
            if (isIgnoringBatteryOptimizations()) {
                ToastUtil.showLayoutToast(BackstageSetActivity.this, "电池优化已经设置成功");
            }
        } else if (requestCode == 1) {
            // 悬浮窗权限设置返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断小米的某一个应用自启动权限
     *
     * @return true 允许 false禁止
     */
    public static boolean isAllowAutoStart(Context context, String packageName) {
        // true 为允许 false 为禁止
        boolean result = true;
        // Starts at 0, so any reflection failure, including the class not existing on the device,
        // leaves the result as allowed. Any non-zero value returned counts as forbidden.
        int autoStart = 0;
        Class clazz;
        Method method;
        try {
            clazz = Class.forName("android.miui.AppOpsUtils");
            method = clazz.getMethod("getApplicationAutoStart", Context.class, String.class);
            // Invoked as a static method with a null receiver, and the result is unboxed. A null
            // return would throw inside the try and also end up treated as allowed.
            int invoke = (int) method.invoke(null, context, packageName);
            autoStart = invoke;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (autoStart != 0) {
            // 当前权限为禁止状态
            result = false;
        }
        return result;
    }

}
