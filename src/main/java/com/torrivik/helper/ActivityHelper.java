package com.torrivik.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torrivik.ApplicationActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens and closes screens from the current activity. String extras carry the data a screen
 * needs, mostly a reply as JSON under "response".
 */
public class ActivityHelper {

    /**
     * How long delayedFinish waits, so a message shown just before stays readable.
     */
    private static final int FINISH_DELAY = 1500;

    public static void open(Class<?> cls) {
        start(new Intent(SharedInstance.getInstance().getContext(), cls), false);
    }

    /**
     * @param clearStack true when the screens behind are done with, as after the session ended
     */
    public static void open(Class<?> cls, boolean clearStack) {
        start(new Intent(SharedInstance.getInstance().getContext(), cls), clearStack);
    }

    public static void open(Class<?> cls, String key, String value) {
        start(new Intent(SharedInstance.getInstance().getContext(), cls).putExtra(key, value), false);
    }

    public static void open(Class<?> cls, String key, String value, boolean clearStack) {
        start(new Intent(SharedInstance.getInstance().getContext(), cls).putExtra(key, value), clearStack);
    }

    public static void open(Class<?> cls, HashMap<String, String> extras) {
        Intent intent = new Intent(SharedInstance.getInstance().getContext(), cls);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        start(intent, false);
    }

    /**
     * Division dashboards opened from the role grid show a back arrow to the grid; the only role's
     * dashboard shows the menu button.
     */
    public static void openDivisionDashboard(Class<?> dashboard, boolean finishActivity) {
        start(new Intent(SharedInstance.getInstance().getContext(), dashboard).putExtra("showBackArrow", finishActivity), false);
    }

    /**
     * Closes the screen in front; called again before the one below comes to the front, it closes
     * that one too.
     */
    public static void finish() {
        List<WeakReference<ApplicationActivity>> screens = SharedInstance.getInstance().screens;
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i).get();
            if (screen != null && !screen.isFinishing()) {
                screen.finish();
                return;
            }
        }
    }

    public static void delayedFinish() {
        final Activity activity = SharedInstance.getInstance().getContext();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, FINISH_DELAY);
    }

    private static void start(Intent intent, boolean clearStack) {
        if (clearStack) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedInstance.getInstance().getContext().startActivity(intent);
    }
}
