package com.quaremex.smartlock;

/** Build constants of the ugogo flavour. */
public final class BuildConfig {
    public static final String FLAVOR = "ugogo";
    public static final String APP_CHANNEL = "ugogo";
}
