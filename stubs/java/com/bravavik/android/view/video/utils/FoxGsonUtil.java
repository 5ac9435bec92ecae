package com.bravavik.android.view.video.utils;

import com.google.gson.Gson;

/** Stand-in for the ad SDK's JSON helper: parses a JSON string into a bean with Gson. */
public class FoxGsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
