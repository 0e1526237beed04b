/*
 * Reads and writes typed values in the "com.torrivik" preferences file, reached through the
 * activity SharedInstance holds as context, so one must be set before any call. Saves use apply,
 * which writes to disk in the background while later reads already see the new value.
 */
package com.torrivik.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and remembered values.
 */
public class SharedPreferencesHelper {

    private static SharedPreferences preferences() {
        return SharedInstance.getInstance().getContext().getSharedPreferences("com.torrivik", Context.MODE_PRIVATE);
    }

    public static boolean getPreferenceBool(String key, boolean def) {
        return preferences().getBoolean(key, def);
    }

    public static void savePreferenceBool(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static String getPreferenceString(String key, String def) {
        return preferences().getString(key, def);
    }

    /**
     * Returns null, not "", for a key never saved.
     */
    public static String getPreferenceString(String key) {
        return preferences().getString(key, null);
    }

    public static void savePreferenceString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
