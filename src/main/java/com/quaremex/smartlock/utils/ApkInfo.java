/*
 * Caches the app's package name and version in static fields. The values come from the package
 * manager, so init must run before any field is read.
 */
package com.quaremex.smartlock.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Package name and version of the running app, filled once at start. */
public class ApkInfo {
    public static String PACKAGE_NAME;
    public static int VERSION_CODE;
    public static String VERSION_NAME;

    public static void init(Context context) {
        PACKAGE_NAME = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            VERSION_CODE = info.versionCode;
            VERSION_NAME = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves VERSION_CODE at 0 and VERSION_NAME null, while PACKAGE_NAME
            // is already set.
            e.printStackTrace();
        }
    }
}
