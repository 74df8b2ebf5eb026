// Stand-in for hjq ToastUtils: shows a short Toast with the application context, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Application sApp;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApp = application;
    }

    public static void show(final CharSequence text) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sApp, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else sHandler.post(r);
    }
}
