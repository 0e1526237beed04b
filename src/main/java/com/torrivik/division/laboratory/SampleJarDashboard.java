/*
 * A menu screen whose three buttons each open another laboratory screen through
 * ActivityHelper.open. onCreate sets the layout, calls init(true) and sets the current division
 * from a string resource. Every time the screen returns to the foreground, onResume sets the
 * toolbar title, the current division and the tracked analytics screen to the same fixed title.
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

public class SampleJarDashboard extends ApplicationActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_jar_dashboard);
        init(true);
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_laboratory));
    }

    @OnClick(R.id.sampleJarBtn1)
    public void openSampleJarLocationDashboard(){
        ActivityHelper.open(SampleJarLocationDashboard.class);
    }

    @OnClick(R.id.sampleJarBtn2)
    public void openSampleJarExternalPhoto(){
        ActivityHelper.open(SampleJarExternalPhoto.class);
    }

    @OnClick(R.id.sampleJarBtn3)
    public void openSampleJarCheckout(){
        ActivityHelper.open(SampleJarCheckout.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String title = "Monsterpotjes";
        ToolBarHelper.setTitle(title);
        // onResume runs after onCreate, so the division set from the resource in onCreate is
        // replaced by this literal whenever the screen is shown.
        DivisionHelper.setCurrentDivision(title);
        AnalyticsHelper.trackScreen(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
