/*
 * A started service whose lifecycle callbacks only log. The restart mode comes from the Service
 * default.
 */
package com.quaremex.smartlock.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralnolor.common.utils.LogUtil;

public class KeepLiveService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("L-WL", "KeepLiveService onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("L-WL", "KeepLiveService onStartCommand");

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }
}
