/*
 * Shows the technical-service division screen, whose three tap targets open the start-maintenance,
 * finish-maintenance and repair-overview screens. Each time it resumes it sets the toolbar title,
 * the current division and the analytics screen name. It also asks the shared API for push
 * messages and starts listening for the local "fetchInboxItems" broadcast. When that broadcast
 * arrives, the receiver reads the shared unread flag to show or hide the inbox icon. onPause drops
 * the listener again, so the exchange repeats once per resume.
 */
package com.torrivik.division.technical_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.VolleyHelper;

public class Dashboard extends ApplicationActivity {

    /**
     * Handles one inbox result. It first unregisters itself, so later broadcasts are ignored until
     * onResume registers it again. It then reads SharedInstance.hasUnreadMessages as it stands
     * when the broadcast arrives to toggle the toolbar icon. Finally it cancels every request
     * still pending in VolleyHelper.
     */
    private BroadcastReceiver fetchInboxItems = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            if (SharedInstance.getInstance().hasUnreadMessages) {
                ToolBarHelper.showInboxIcon();
            } else {
                ToolBarHelper.hideInboxIcon();
            }
            VolleyHelper.getInstance().cancelAll();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.technical_service_dashboard);
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_technical_service));
        // Without a showBackArrow extra in the launching intent, the navigation mode falls back to
        // DrawerHelper.SHOW_HAMBURGER.
        init(getIntent().getBooleanExtra("showBackArrow", DrawerHelper.SHOW_HAMBURGER));
    }

    @OnClick(R.id.maintenanceStart)
    public void openStartMaintenance() {
        ActivityHelper.open(StartMaintenance.class);
    }

    @OnClick(R.id.maintenanceFinish)
    public void openFinishMaintenance() {
        ActivityHelper.open(FinishMaintenance.class);
    }

    @OnClick(R.id.openRepairOverview)
    public void openRepairOverview() {
        ActivityHelper.open(RepairOverview.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_technical_service));
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_technical_service));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_technical_service));

        // The answer to this request is expected as the "fetchInboxItems" broadcast that the next
        // line listens for.
        SharedInstance.getInstance().getAPI().ophalenPushBerichten();
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchInboxItems, new IntentFilter("fetchInboxItems"));


    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause keeps a late broadcast from touching the toolbar of a
        // paused screen. If the receiver already removed itself, this call does nothing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchInboxItems);
        super.onPause();
    }
}
