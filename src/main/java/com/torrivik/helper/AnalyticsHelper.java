package com.torrivik.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports screen views to Firebase Analytics, once SplashActivity has set it up.
 */
public class AnalyticsHelper {

    public static void trackScreen(String screenName) {
        FirebaseAnalytics analytics = SharedInstance.getInstance().mFirebaseAnalytics;
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
