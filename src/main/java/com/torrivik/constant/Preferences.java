/*
 * String names for a shared-preferences store and for the keys that hold session, user and camera
 * settings in it.
 */
package com.torrivik.constant;

public class Preferences {

    public static final String SHARED_PREFERENCES_BASE = "HIWA_APP";

    // keys, preferences
    public static final String SESSION_ID = "sessionID";
    /**
     * Key spellings mix camelCase and snake_case, so copy them exactly when reading stored values.
     */
    public static final String USERNAME = "username";
    public static final String FULLNAME = "full_name";
    public static final String REMEMBER_USERNAME = "rememberUsername";
    public static final String USER_ROLES = "userRoles";
    public static final String CAMERA_LIGHT_STATE = "cameraLightState";
    public static final String USER_ID = "user_id";
}
