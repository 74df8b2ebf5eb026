package cn.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Camera flags shared between the camera fragment and the lock screen. init(Context) is called once by
 * the application.
 */
public class PreferenceUtil {
    private static final PreferenceUtil INSTANCE = new PreferenceUtil();
    private SharedPreferences mPrefs;

    public static void init(Context context) {
        INSTANCE.mPrefs = context.getApplicationContext().getSharedPreferences("sylato_camera", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }
}
