/*
 * Warehouse damage hub screen. It sets the division and toolbar, keeps the production flag it was
 * opened with, and opens one of three damage screens, one per button. Only the overview screen
 * receives that flag, forwarded under the same "isProductie" key.
 */
package com.torrivik.division.warehouse;

import android.os.Bundle;

import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ToolBarHelper;

public class DamageReportDashboard extends ApplicationActivity {

    private String isProduction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_report_dashboard);
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_warehouse));
        init(true);

        // getStringExtra returns null when the extra is absent. The value is passed on unchanged,
        // and the overview turns null into "0".
        isProduction = getIntent().getStringExtra("isProductie");
    }

    // region OnClicks
    @OnClick(R.id.openDamageReportOverview)
    public void openDamageReportOverview() {
        ActivityHelper.open(DamageReportOverview.class, "isProductie", isProduction);
    }

    @OnClick(R.id.openDamageBarrelInfo)
    public void openDamageBarrelInfo() {
        ActivityHelper.open(DamageBarrelInfo.class);
    }

    @OnClick(R.id.openDeliveryDamageBarrelScanner)
    public void openDeliveryDamageBarrelScanner() {
        ActivityHelper.open(DeliveryDamageBarrelScanner.class);
    }
    // endregion

    //region Lifecycle
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return, so "Schade" replaces the
        // warehouse division set in onCreate for as long as this screen is shown.
        DivisionHelper.setCurrentDivision("Schade");
        ToolBarHelper.setTitle("Schade");
        AnalyticsHelper.trackScreen("Schade");
    }
    //endregion

}
