/*
 * Shares one Gson instance; JSONToObject parses JSON into the given class and returns it as
 * Object, so callers must cast.
 */
package com.quaremex.smartlock.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Object JSONToObject(String json, Class<?> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
