/*
 * Handles taps on push notifications. If a token is stored, it sets a saved flag and opens
 * LaunchActivity with the notification's title, summary and extra values. If no token is stored,
 * it opens LaunchActivity with no extras.
 */
package com.quaremex.smartlock.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.utils.SaveUtil;

import java.util.Map;

/**
 * 描述 处理通知栏消息点击的Activity
 */
public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Log.d("L-WL", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extMap);
        if (!TextUtils.isEmpty(SaveUtil.loadToken())) {
            SaveUtil.saveAiLiStatus(true);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            // The map is passed on as its toString text, so the receiver gets a string rather than
            // key/value pairs.
            bundle.putString("extMap", extMap.toString());
            LaunchActivity.show(this, bundle);
        } else {//未登录则跳转启动页
            startActivity(new Intent(this, LaunchActivity.class));
        }
    }
}
