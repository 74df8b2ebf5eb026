/*
 * Sends the user to system settings pages that affect background running. This is either the
 * overlay-permission screen, or a maker-specific auto-start screen chosen from the device
 * manufacturer, with the app's own details page as the fallback.
 */
package com.quaremex.smartlock.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Pages of the phone settings that keep the app running in the background. */
public class BackStageKeepAliveUtil {

    /** Asks for the overlay permission; the answer comes back with request code 1. */
    public static void checkPermission(Activity activity) {
        // The package URI opens the settings screen directly at this app rather than at the list
        // of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 1);
    }

    /** Opens the maker's auto-start page, or the app's details page when there is none. */
    public static void getDeviceSetting(Activity activity) {
        // Matching is by substring of the lower-cased manufacturer, so any casing matches and the
        // first branch that matches wins.
        String maker = Build.MANUFACTURER.toLowerCase();
        ComponentName component = null;
        if (maker.contains("xiaomi")) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (maker.contains("oppo")) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (maker.contains("vivo")) {
            component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        } else if (maker.contains("meizu")) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (maker.contains("samsung")) {
            component = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
        }
        // A null component means no page is listed for this maker, so those phones go straight to
        // the details page.
        if (component != null) {
            Intent intent = new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity checks that the maker's activity exists on this phone, because
            // startActivity would throw ActivityNotFoundException for a missing one. When it is
            // absent, control falls through to the details page.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(details);
    }
}
