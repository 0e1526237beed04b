/*
 * Menu screen for the extern division with three buttons, each opening one screen: CheckUp,
 * OverrideOrders or ExternScannerFetch. onCreate sets the office title as the current division and
 * reads whether to show a back arrow. Each onResume sets the extern title as the division, toolbar
 * title and analytics screen.
 */
package com.torrivik.division.extern;

import android.os.Bundle;

import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ToolBarHelper;

public class Dashboard extends ApplicationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extern_dashboard);

        // onResume overwrites this with the extern title each time the screen shows, so the extern
        // value holds while it is visible.
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_office));

        // Whether to show the back arrow instead of the hamburger
        boolean showBackArrow = getIntent().getBooleanExtra("showBackArrow", DrawerHelper.SHOW_HAMBURGER);

        init(showBackArrow);
    }

    /**
     * Each click handler only starts the target activity through ActivityHelper.
     */
    @OnClick(R.id.openCheckUp)
    public void openCheckUp() {
        ActivityHelper.open(CheckUp.class);
    }

    @OnClick(R.id.overrideOrders)
    public void overrideOrders() {
        ActivityHelper.open(OverrideOrders.class);
    }

    @OnClick(R.id.openExternScanner)
    public void openExternScanner() {
        ActivityHelper.open(ExternScannerFetch.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_extern));
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_extern));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_extern));
    }
}
