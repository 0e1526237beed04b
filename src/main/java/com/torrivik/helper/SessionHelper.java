package com.torrivik.helper;

/**
 * The session id the server gave at login, kept across runs; "" when logged out.
 */
public class SessionHelper {

    private static final String SESSION_ID = "sessionID";

    public static String getSessionID() {
        return SharedPreferencesHelper.getPreferenceString(SESSION_ID, "");
    }

    public static void saveSessionID(String id) {
        SharedPreferencesHelper.savePreferenceString(SESSION_ID, id == null ? "" : id);
    }

    public static void clearSession() {
        SharedPreferencesHelper.savePreferenceString(SESSION_ID, "");
    }
}
