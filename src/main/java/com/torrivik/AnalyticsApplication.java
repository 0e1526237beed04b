/*
 * Application subclass that adds no behaviour of its own.
 */
package com.torrivik;

import android.app.Application;

public class AnalyticsApplication extends Application {
}
