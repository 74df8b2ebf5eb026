/*
 * Settings menu for the gesture password and the background keep-alive page. Whether a gesture
 * password exists is taken from SaveUtil.getGesturePwd being non-empty. That test chooses what the
 * main gesture row does, and onResume uses it to relabel that row and to show or hide the change
 * row.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.utils.SaveUtil;

/** System settings: the gesture password and the background keep-alive page. */
public class SysSetActivity extends BaseTitleActivity {

    private TextView mTvGesture;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SysSetActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_sys_set;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("系统设置");
        mTvGesture = findViewById(R.id.tv_sys_gesture);
        mTvGesture.setOnClickListener(v -> {
            // With no saved gesture, the row opens AddGesturePwdActivity with add_gesture 0;
            // otherwise it opens the screen that turns the gesture off.
            if (TextUtils.isEmpty(SaveUtil.getGesturePwd())) {
                AddGesturePwdActivity.show(this, gestureBundle(0));
            } else {
                CloseGesturePwdActivity.show(this);
            }
        });
        // Opens the same add screen with add_gesture 1. This row is visible only while a gesture
        // is saved.
        findViewById(R.id.tv_sys_gesture_update).setOnClickListener(v -> AddGesturePwdActivity.show(this, gestureBundle(1)));
        findViewById(R.id.tv_sys_backstage).setOnClickListener(v -> startActivity(new Intent(this, BackstageSetActivity.class)));
    }

    private static Bundle gestureBundle(int addGesture) {
        Bundle bundle = new Bundle();
        bundle.putInt("add_gesture", addGesture);
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so the labels reflect any change made in the gesture screens after
        // returning.
        boolean on = !TextUtils.isEmpty(SaveUtil.getGesturePwd());
        mTvGesture.setText(on ? "关闭手势密码" : "设置手势密码");
        findViewById(R.id.tv_sys_gesture_update).setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
