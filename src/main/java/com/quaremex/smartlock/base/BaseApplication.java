/*
 * Sets up the app's shared services when the process starts, and keeps a list of live screens so
 * they can all be closed at once. onCreate stores the instance first, then sets up the toast,
 * preference, image and push helpers and the BLE manager. Last, it registers lifecycle callbacks
 * that fill mActivities. getContext and getInstance work only after onCreate has run, because
 * sInstance is null until then. signOut and exit both read the activity list those callbacks keep.
 */
package com.quaremex.smartlock.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.toast.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import cn.sylato.util.PreferenceUtil;

public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";
    /**
     * Assigned in onCreate and never cleared, so it holds this Application for the rest of the
     * process.
     */
    private static BaseApplication sInstance;
    /**
     * Screens that are created and not yet destroyed, in creation order. Only the lifecycle
     * callbacks below change it, and exit reads it.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so getContext and getInstance already return this
        // instance for everything that starts afterwards.
        sInstance = this;
        ApkInfo.init(this);
        ToastUtils.init(this);
        ToastUtil.init(this);
        PreferenceUtil.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        PushServiceFactory.init(this);
        // Push registration finishes asynchronously. Both outcomes are only logged, so a failed
        // registration does not stop startup.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d(TAG, "push registered: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.d(TAG, "push register failed: " + errorCode + " " + errorMessage);
            }
        });
        BleManager.getManager().initBle();
        // Adds each activity when it is created and removes it when it is destroyed. The other
        // lifecycle events are ignored.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Forgets the session of the signed-in account, drops the lock link and closes the signed-in screens. */
    public void signOut() {
        SaveUtil.signOut();
        BleManager.getManager().disconnect();
        exit();
    }

    /** Closes every open screen. */
    public void exit() {
        // Walks a copy of the list, so removals made by onActivityDestroyed can never change the
        // list during the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
