/*
 * Acts as the menu for sample jar actions: each of three buttons opens one activity, and the click
 * routing comes from SampleJarLocationDashboard_ViewBinding. Each time the screen comes to the
 * foreground it resets the toolbar title and division and records a screen view.
 */
package com.torrivik.division.laboratory;

import android.os.Bundle;

import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ToolBarHelper;

public class SampleJarLocationDashboard extends ApplicationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_jar_location_dashboard);
        init(true);
        // onResume runs after onCreate and calls setCurrentDivision again with a fixed label.
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_laboratory));
    }

    @OnClick(R.id.sampleCrateIntoLocation)
    public void sampleCrateIntoLocation(){
        // Each handler only opens the next activity, and the dashboard stays open underneath.
        ActivityHelper.open(SampleJarCrateIntoLocation.class);
    }

    @OnClick(R.id.sampleJarIntoCrate)
    public void sampleJarIntoCrate(){
        ActivityHelper.open(SampleJarIntoCrate.class);
    }

    @OnClick(R.id.sampleJarIntoDrawer)
    public void sampleJarIntoDrawer(){
        ActivityHelper.open(SampleJarIntoDrawer.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Welke actie wil je uitvoeren?");
        DivisionHelper.setCurrentDivision("Monsterpotjes");
        // Recorded on every resume, so returning from one of the opened actions counts as another
        // view.
        AnalyticsHelper.trackScreen("Monsterpotjes");
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
