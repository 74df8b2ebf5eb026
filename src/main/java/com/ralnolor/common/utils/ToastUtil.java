package com.ralnolor.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts; init(Context) hands over the app context for showToast. */
public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** A toast in the middle of the screen. */
    public static void showLayoutToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
