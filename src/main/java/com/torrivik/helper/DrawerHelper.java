/*
 * Sets up the action bar's home button for the current activity and, when a menu is wanted,
 * rebuilds the screen with a side menu beside its existing layout. The constructor picks the mode
 * once. handleToggle, called from the home button, then either goes back or opens and closes the
 * menu, and fills the header from DivisionHelper each time the menu opens.
 */
package com.torrivik.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torrivik.ApplicationActivity;
import com.torrivik.division.settings.Dashboard;
import com.torrivik.division.settings.InboxActivity;

/**
 * The navigation of a screen: a back arrow, or the menu button with a side menu holding the
 * inbox, the settings and logging out.
 */
public class DrawerHelper {

    /**
     * Pass one of these to the constructor; true means backIcon.
     */
    public static final boolean SHOW_BACK_ARROW = true;
    public static final boolean SHOW_HAMBURGER = false;

    private static final String[] MENU = {"Berichten", "Instellingen", "Uitloggen"};

    private final ApplicationActivity activity;
    private final boolean backIcon;
    private DrawerLayout drawer;
    private TextView header;

    public DrawerHelper(boolean backIcon) {
        this.activity = SharedInstance.getInstance().getContext();
        this.backIcon = backIcon;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Without this line the default up indicator, a back arrow, would show.
            if (!backIcon) actionBar.setHomeAsUpIndicator(new DrawerArrowDrawable(activity));
        }
        // drawer and header stay null in back-arrow mode, and handleToggle does not touch them
        // then.
        if (!backIcon) addDrawer();
    }

    /**
     * Moves the screen's content into a DrawerLayout with the menu as its side panel.
     */
    private void addDrawer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layout must already be set, so construct this after setContentView; the screen's
        // root view is moved into the drawer as its main content.
        View screen = content.getChildAt(0);
        content.removeView(screen);
        drawer = new DrawerLayout(activity);
        drawer.addView(screen, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView menu = new ListView(activity);
        menu.setBackgroundColor(Color.WHITE);
        header = new TextView(activity);
        header.setPadding(32, 32, 32, 32);
        // The header is not selectable, so it takes no clicks, and the ids passed to the listener
        // count from the first menu entry, with 0 for "Berichten".
        menu.addHeaderView(header, null, false);
        menu.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, MENU));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed without animation so it is shut before the next screen opens.
                drawer.closeDrawer(Gravity.START, false);
                // Tied to the order of MENU: 0 opens the inbox, 1 the settings, and any other id
                // logs out.
                if (id == 0) ActivityHelper.open(InboxActivity.class);
                else if (id == 1) ActivityHelper.open(Dashboard.class);
                else SharedInstance.getInstance().getAPI().userLogout();
            }
        });
        // 280 dp converted to pixels; at a density of 2.0 the menu is 560 pixels wide.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                (int) (280 * activity.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        drawer.addView(menu, params);
        content.addView(drawer);
    }

    public void handleToggle() {
        if (backIcon) {
            activity.onBackPressed();
        } else if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Set each time the menu opens, so a division chosen after construction still shows.
            header.setText(DivisionHelper.currentDivision);
            drawer.openDrawer(Gravity.START);
        }
    }
}
