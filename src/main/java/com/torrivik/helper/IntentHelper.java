package com.torrivik.helper;

import android.content.Intent;

import com.google.gson.Gson;

/**
 * Reads the extras that broadcasts and screens pass: a reply as JSON under "response".
 */
public class IntentHelper {

    public static <T> T getResponse(Intent intent, Class<T> clazz) {
        return new Gson().fromJson(getResponse(intent), clazz);
    }

    public static String getResponse(Intent intent) {
        return intent.getStringExtra("response");
    }

    public static String getString(Intent intent, String key) {
        return intent.getStringExtra(key);
    }
}
