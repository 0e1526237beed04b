package com.torrivik.helper;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The app's fonts: the system's sans-serif for text, and Font Awesome (assets/fonts) for the icon
 * glyphs of the fa_ strings.
 */
public class TypeFaceHelper {

    private static Typeface fontAwesome;

    /**
     * Runs in view constructors, so it uses only the view itself.
     */
    public static void setDefaultFont(TextView v) {
        Typeface current = v.getTypeface();
        v.setTypeface(Typeface.SANS_SERIF, current == null ? Typeface.NORMAL : current.getStyle());
    }

    /**
     * Gives every text of the current screen the app's font, icons excepted.
     */
    public static void overrideDefaultFont() {
        overrideDefaultFont(SharedInstance.getInstance().getContext().getWindow().getDecorView());
    }

    private static void overrideDefaultFont(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) overrideDefaultFont(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && ((TextView) view).getTypeface() != fontAwesome) {
            setDefaultFont((TextView) view);
        }
    }

    public static void setFontAwesome(TextView v) {
        if (fontAwesome == null) fontAwesome = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/fontawesome.ttf");
        v.setTypeface(fontAwesome);
    }

    public static void setMultipleFontAwesomeFont(List<? extends View> views) {
        for (View view : views) setFontAwesome((TextView) view);
    }
}
