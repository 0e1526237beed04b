/*
 * Each message is a plain TextView laid over the current activity's content frame. The bar showing
 * is kept in a static field, so the next message or clearSnackBar can remove it early, or its own
 * timer later.
 */
package com.torrivik.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrivik.R;

/**
 * A short message in a coloured bar over the top or bottom of the current screen: green for
 * success, red for an error. A new message replaces the one showing.
 */
public class SnackbarHelper {

    /**
     * Gravity values, passed unchanged as the bar's layout gravity in the content frame.
     */
    public static final int POSITION_TOP = Gravity.TOP;
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;

    /**
     * In milliseconds, as postDelayed takes it.
     */
    private static final int DEFAULT_DURATION = 3000;
    private static TextView snackBar;

    public static void showErrorMessage(String msg, int position) {
        show(msg, position, DEFAULT_DURATION, R.color.error);
    }

    public static void showErrorMessage(String msg, int position, int durationMs) {
        show(msg, position, durationMs, R.color.error);
    }

    public static void showSuccessMessage(String msg, int position) {
        show(msg, position, DEFAULT_DURATION, R.color.success);
    }

    public static void showSuccessMessage(String msg, int position, int durationMs) {
        show(msg, position, durationMs, R.color.success);
    }

    public static void clearSnackBar() {
        if (snackBar != null && snackBar.getParent() != null) ((ViewGroup) snackBar.getParent()).removeView(snackBar);
        snackBar = null;
    }

    private static void show(String msg, int position, int durationMs, int color) {
        // Removing the old bar first keeps at most one bar from this helper on screen.
        clearSnackBar();
        Activity activity = SharedInstance.getInstance().getContext();
        final TextView bar = new TextView(activity);
        bar.setText(msg);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(ResourceHelper.getColor(color));
        bar.setPadding(32, 32, 32, 32);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, position));
        snackBar = bar;
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A replaced bar's timer must not remove its successor: a bar shown at 0 ms and
                // replaced at 2000 ms still fires at 3000 ms, when the field holds the newer bar,
                // so this check skips it.
                if (snackBar == bar) clearSnackBar();
            }
        }, durationMs);
    }
}
