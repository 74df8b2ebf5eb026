/*
 * Main screen that shows four tab fragments in one container. The bottom navigation bar switches
 * between them through NavHelper, which maps each menu id to a fragment class and an index from 0
 * to 3. On data load it triggers the home item while the stored index is 0, and it asks for six
 * runtime permissions through EasyPermissions. The Back key needs two presses within two seconds
 * to close the whole app.
 */
package com.quaremex.smartlock.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.helper.NavHelper;
import com.quaremex.smartlock.mvp.frags.view.main.DeviceFragment;
import com.quaremex.smartlock.mvp.frags.view.main.HomeFragment;
import com.quaremex.smartlock.mvp.frags.view.main.MessageFragment;
import com.quaremex.smartlock.mvp.frags.view.main.MineFragment;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener ,
        NavHelper.onTabChangedListener<Integer>, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks{

     //申请授权。 6 个权限
    private static int PERMISSION_CODE = 1010;
    /**
     * Requested together in checkPer under request code 1010, which EasyPermissions hands back in
     * the result callbacks.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static void show(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    private long mExitTime;
    /**
     * Index of the current tab, copied from the tab's flag in onTabChanged; 0 is home.
     */
    private int flag = 0;

    // 依赖注入
    @BindView(R.id.lay_container)
    FrameLayout mLayContainer;
    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    private NavHelper<Integer> mNavHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        // While the index is still 0, the home menu item is triggered with 0 as its flags
        // argument, so the home tab is shown.
        if (flag == 0){
            mNavigation.getMenu().performIdentifierAction(R.id.action_home,flag );
        }
        // 申请所需的6个权限
        checkPer();
    }

    /**
     * Runtime permissions exist only from API 23, so nothing is asked below that. If even one
     * permission is missing, a toast is shown and the full list is passed to the request.
     */
    private void checkPer() {
        //检查是否获取该权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                Toast.makeText(BaseApplication.getContext(),"获取授权！",Toast.LENGTH_SHORT).show();
                //第二个参数是被拒绝后再次申请该权限的解释
                //第三个参数是请求码
                //第四个参数是要申请的权限
                EasyPermissions.requestPermissions(this,"APP 申请权限！",PERMISSION_CODE,PERMISSIONS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each tab pairs a menu item id with a fragment class and the index that onTabChanged later
     * stores in flag. The shift-mode change and the listener come after the tabs are added, so
     * taps always reach a filled helper.
     */
    private void initFragment() {
        //初始化底部辅助工具类
        mNavHelper = new NavHelper<>(this,R.id.lay_container,getSupportFragmentManager(),this);
        mNavHelper.add(R.id.action_home,new NavHelper.Tab<>(HomeFragment.class,0))
                .add(R.id.action_device,new NavHelper.Tab<>(DeviceFragment.class, 1))
                .add(R.id.action_message,new NavHelper.Tab<>(MessageFragment.class, 2))
                .add(R.id.action_mine,new NavHelper.Tab<>(MineFragment.class, 3));
        disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * 取消底部按钮遮挡文字现象
     * @param view 底部导航栏
     */
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Reaches into the private mShiftingMode field so each item keeps its label visible. If
        // the field does not exist, the error is logged, the per-item loop is skipped and the bar
        // keeps its default look.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        try {
            // 反射
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView,false);
            shiftingMode.setAccessible(false);

            for (int i = 0; i < menuView.getChildCount(); i++){
                // Re-applying each item's checked state makes it redraw with shifting turned off.
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //  set for once
                item.setShiftingMode(false);
                // update notifyListener, change checked state
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            LogUtil.e("BNVHelper","没有mShiftingMode这个成员变量", e);
        } catch (IllegalAccessException e) {
            LogUtil.e("BNVHelper","无法修改mShiftingMode的值", e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held Back key counts, so holding the key cannot count as both
        // presses.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: with mExitTime at 0, a first press at time t is far over 2000 ms, so it shows
        // the hint and stores t. A second press at t+1500 is within 2000 ms and exits, while one
        // at t+2500 only shows the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出");
            mExitTime = System.currentTimeMillis();

        } else {
            // BaseApplication's exit runs first, then System.exit(0) ends the whole process.
            BaseApplication.getInstance().exit();
            System.exit(0);
        }
    }

    @Override
    public void onTabChanged(NavHelper.Tab<Integer> tab,NavHelper.Tab<Integer> old) {
        // Tab flags 0 to 3 are copied into flag; any other value leaves it unchanged.
        switch (tab.flag) {
            case 0:
                flag = 0;
                break;
            case 1:
                flag = 1;
                break;
            case 2:
                flag = 2;
                break;
            case 3:
                flag = 3;
                break;

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The id goes to NavHelper, and its boolean result tells the bar whether to show the item
        // as selected.
        return mNavHelper.performClickMenu(menuItem.getItemId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //EasyPermissions 接管
        LogUtil.d("L-WL", "onRequestPermissionsResult: " + requestCode);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("L-WL", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
    }

    /**
     * A denial is ignored: no message is shown and no new request is made.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

}
