/*
 * On each broadcast it receives, logs a message and starts KeepLiveService with an explicit
 * intent. The intent's action is never checked.
 */
package com.quaremex.smartlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnolor.common.utils.LogUtil;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("L-WL", "示例锁开机");
        context.startService(new Intent(context, KeepLiveService.class)); // 启动自己的service
    }
}
