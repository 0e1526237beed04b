/*
 * Office division home screen: shows its layout, marks the office as the current division and sets
 * up the activity with a back arrow or a hamburger, depending on the launching intent.
 */
package com.torrivik.division.office;

import android.os.Bundle;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ToolBarHelper;

public class Dashboard extends ApplicationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.office_dashboard);

        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_office));

        // Without the "showBackArrow" extra, the value falls back to DrawerHelper.SHOW_HAMBURGER.
        init(getIntent().getBooleanExtra("showBackArrow", DrawerHelper.SHOW_HAMBURGER));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title and division are set again on every resume, so coming back to this screen
        // restores them; the screen view is tracked each time as well.
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_office));
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_office));

        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_office));

        unlockScreenOrientation();
    }
}
