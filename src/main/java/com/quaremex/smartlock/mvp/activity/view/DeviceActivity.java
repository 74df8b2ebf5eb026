/*
 * Shows the home's devices with a menu drawer that slides in from the right. The more icon opens
 * the drawer and the back icon finishes the activity. Any CloseMoreFragBean posted on EventBus
 * closes the drawer on the main thread; @BindEventBus marks the class for that delivery.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.eventBean.CloseMoreFragBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Device management: the home's devices (DeviceFragment) with the menu drawer on the right. */
@BindEventBus
public class DeviceActivity extends BaseActivity {

    /**
     * Found in initWidget. closeDrawer relies on it, so events are expected only after the widgets
     * are set up.
     */
    private DrawerLayout mRootMain;

    public static void show(Context context) {
        context.startActivity(new Intent(context, DeviceActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRootMain = findViewById(R.id.root_device);
        findViewById(R.id.iv_device_more).setOnClickListener(v -> mRootMain.openDrawer(Gravity.RIGHT));
        findViewById(R.id.iv_device_back).setOnClickListener(v -> finish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDrawer(CloseMoreFragBean bean) {
        mRootMain.closeDrawer(Gravity.RIGHT);
    }
}
