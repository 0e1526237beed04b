/*
 * Reads strings and colors through SharedInstance's current activity, so an activity must already
 * be set there.
 */
package com.torrivik.helper;

import androidx.core.content.ContextCompat;

/**
 * Resources of the current activity.
 */
public class ResourceHelper {

    public static String getString(int resId) {
        return SharedInstance.getInstance().getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(SharedInstance.getInstance().getContext(), resId);
    }
}
