package com.torrivik.helper;

import android.os.Build;

/**
 * The device's name, manufacturer first, so Zebra scanners are recognised by their prefix.
 */
public class DeviceInfo {

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) return model;
        return manufacturer + " " + model;
    }
}
