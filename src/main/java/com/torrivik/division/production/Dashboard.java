/*
 * Production division home screen. Each button opens another screen through ActivityHelper, and
 * the current division and toolbar title are set to the production title. Each time the screen
 * comes to the front, onResume requests push messages and registers fetchInboxItems. On that
 * broadcast the receiver unregisters itself, shows or hides the inbox icon from
 * SharedInstance.hasUnreadMessages and calls VolleyHelper.cancelAll. onPause unregisters the
 * receiver in case no broadcast arrived while the screen was in front.
 */
package com.torrivik.division.production;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.division.warehouse.CheckUp;
import com.torrivik.division.warehouse.DamageReportOverview;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.VolleyHelper;

public class Dashboard extends ApplicationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_dashboard);
        // Set again in onResume, so the production division is current each time this screen
        // returns to the front, not only when it is first created.
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_production));
        // Without a showBackArrow extra, the value falls back to DrawerHelper.SHOW_HAMBURGER.
        init(getIntent().getBooleanExtra("showBackArrow", DrawerHelper.SHOW_HAMBURGER));
    }

    @OnClick(R.id.openCheckUp)
    public void openCheckUp() {
        ActivityHelper.open(CheckUp.class);
    }

    @OnClick(R.id.productCheckRequest)
    public void productCheckRequest() {
        ActivityHelper.open(ProductCheckRequest.class);
    }

    @OnClick(R.id.openDamageReportDashboard)
    public void openDamageReportDashboard() {
        // The only opener here that passes an extra: key isProductie with the string value "1".
        ActivityHelper.open(DamageReportOverview.class, "isProductie", "1");
    }

    @OnClick(R.id.loadTanker)
    public void loadTanker() {
        ActivityHelper.open(LoadTankerFetch.class);
    }

    @OnClick(R.id.tankOrderCheck)
    public void tankOrderCheck() {
        ActivityHelper.open(TankOrderFetch.class);
    }

    @OnClick(R.id.openCleanAfterRepair)
    public void openCleanAfterRepair() {
        ActivityHelper.open(CleanAfterRepair.class);
    }

    @OnClick(R.id.addWater)
    public void openTankerExtraWater() {
        ActivityHelper.open(TankerExtraWater.class);
    }

    @OnClick(R.id.openWarehouseScanner)
    public void openWarehouseScanner() {
        ActivityHelper.open(ProductionScannerFetch.class);
    }

    @OnClick(R.id.openOpdrummers)
    public void openOpdrummers() {
        ActivityHelper.open(Opdrummers.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_production));
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_production));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_production));
        // The request is sent before the receiver is registered on the next line; the reply is
        // taken from the fetchInboxItems broadcast.
        SharedInstance.getInstance().getAPI().ophalenPushBerichten();
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchInboxItems, new IntentFilter("fetchInboxItems"));
    }

    @Override
    protected void onPause() {
        // The receiver also removes itself on receipt; unregistering here covers a pause before
        // the broadcast arrives.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchInboxItems);
        super.onPause();
    }

    private BroadcastReceiver fetchInboxItems = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses this because the call sits inside the anonymous receiver; the shared context
            // reaches the same LocalBroadcastManager instance the activity registered with.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            // Reads the flag from the shared instance rather than from the intent, which is not
            // inspected at all.
            if (SharedInstance.getInstance().hasUnreadMessages) {
                ToolBarHelper.showInboxIcon();
            } else {
                ToolBarHelper.hideInboxIcon();
            }
            VolleyHelper.getInstance().cancelAll();
        }
    };
}
