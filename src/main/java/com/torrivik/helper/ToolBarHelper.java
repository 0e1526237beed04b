/*
 * Each method looks up the support action bar of the activity SharedInstance holds, and does
 * nothing when that screen has none. setupActionBar must run on a screen first, since
 * showInboxIcon and hideInboxIcon only toggle whether the custom view it installs is displayed.
 */
package com.torrivik.helper;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.torrivik.division.settings.InboxActivity;

/**
 * Works on the action bar of the current activity: the title and the inbox icon that shows while
 * unread messages exist.
 */
public class ToolBarHelper {

    /**
     * Font Awesome's envelope.
     */
    private static final String INBOX_GLYPH = "\uf0e0";

    private static ActionBar actionBar() {
        return SharedInstance.getInstance().getContext().getSupportActionBar();
    }

    /**
     * Puts the inbox icon on the right of the action bar, hidden until showInboxIcon. A tap opens
     * the inbox.
     */
    public static void setupActionBar() {
        ActionBar actionBar = actionBar();
        if (actionBar == null) return;
        TextView icon = new TextView(actionBar.getThemedContext());
        icon.setText(INBOX_GLYPH);
        icon.setContentDescription("Berichten");
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        icon.setPadding(24, 0, 24, 0);
        icon.setGravity(Gravity.CENTER_VERTICAL);
        // The glyph only draws as an envelope in the Font Awesome typeface, and this also keeps
        // TypeFaceHelper.overrideDefaultFont from replacing its font.
        TypeFaceHelper.setFontAwesome(icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.open(InboxActivity.class);
            }
        });
        actionBar.setCustomView(icon, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Starts hidden; the bar keeps the custom view, so showing it later only flips this flag.
        actionBar.setDisplayShowCustomEnabled(false);
    }

    public static void setTitle(String title) {
        ActionBar actionBar = actionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    public static String getTitle() {
        ActionBar actionBar = actionBar();
        // Gives "" when there is no action bar or no title, so callers never get null.
        return actionBar == null || actionBar.getTitle() == null ? "" : actionBar.getTitle().toString();
    }

    public static void showInboxIcon() {
        ActionBar actionBar = actionBar();
        if (actionBar != null) actionBar.setDisplayShowCustomEnabled(true);
    }

    public static void hideInboxIcon() {
        ActionBar actionBar = actionBar();
        if (actionBar != null) actionBar.setDisplayShowCustomEnabled(false);
    }
}
