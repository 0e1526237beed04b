/*
 * Both methods act on the view that has focus in SharedInstance's activity, through the input
 * method service.
 */
package com.torrivik.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides or shows the soft keyboard of the current activity.
 */
public class KeyboardHelper {

    public static void hideSoftKeyboard() {
        Activity activity = SharedInstance.getInstance().getContext();
        View focus = activity.getCurrentFocus();
        // With nothing focused, the window's root view supplies the token, so hiding still works.
        if (focus == null) focus = activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showSoftKeyboard() {
        Activity activity = SharedInstance.getInstance().getContext();
        View focus = activity.getCurrentFocus();
        // Showing needs a focused view; without one, nothing happens.
        if (focus == null) return;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }
}
