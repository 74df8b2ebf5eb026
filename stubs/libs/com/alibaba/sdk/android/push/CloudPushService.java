// Stand-in for Aliyun push CloudPushService: keeps a device id generated once in SharedPreferences.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private final Context mContext;

    public CloudPushService(Context context) {
        mContext = context.getApplicationContext();
    }

    public String getDeviceId() {
        SharedPreferences sp = mContext.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public void register(Context context, CommonCallback callback) {
        // Always succeeds at once, unlike the real service, whose network registration can fail.
        callback.onSuccess(getDeviceId());
    }
}
