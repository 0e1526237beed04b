/*
 * Three distinct integer codes, spaced by 100, for camera, storage and phone state.
 */
package com.torrivik.constant;

public class Permission {

    public static final int CAMERA = 100;
    public static final int STORAGE = 200;
    public static final int PHONE_STATE = 300;

}
