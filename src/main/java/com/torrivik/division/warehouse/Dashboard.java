/*
 * Warehouse main menu. Each button opens one warehouse screen, and the damage hub is always opened
 * with production flag "0". On each resume it sets the title, division and analytics screen, asks
 * the API for push messages, and listens once for the "fetchInboxItems" broadcast to show or hide
 * the inbox icon.
 */
package com.torrivik.division.warehouse;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse_dashboard);
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_warehouse));
        // The back arrow versus hamburger choice comes from the "showBackArrow" extra, falling
        // back to DrawerHelper.SHOW_HAMBURGER when the extra is absent.
        init(getIntent().getBooleanExtra("showBackArrow", DrawerHelper.SHOW_HAMBURGER));
    }

    @OnClick(R.id.overrideOrders)
    public void overrideOrders() {
        ActivityHelper.open(OverrideOrders.class);
    }

    @OnClick(R.id.openDamageReportDashboard)
    public void openDamageReportDashboard() {
        // Passes "0", so the damage screens opened from here take the non-production path.
        ActivityHelper.open(DamageReportDashboard.class, "isProductie", "0");
    }

    @OnClick(R.id.openCheckUp)
    public void openCheckUp() {
        ActivityHelper.open(CheckUp.class);
    }

    @OnClick(R.id.openStickerReplacement)
    public void openStickerReplacement() {
        ActivityHelper.open(StickerReplacement.class);
    }

    @OnClick(R.id.openCheckOut)
    public void openCheckOut() {
        ActivityHelper.open(CheckOutPhotoPicker.class);
    }

    @OnClick(R.id.openWarehouseScanner)
    public void openWarehouseScanner() {
        ActivityHelper.open(WarehouseScannerFetch.class);
    }

    @OnClick(R.id.openPackingListScanner)
    public void openPackingListScanner() {
        ActivityHelper.open(PackingListScanner.class);
    }

    private BroadcastReceiver fetchInboxItems = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself first, so only the first inbox broadcast after each
            // resume is handled.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            // The unread state is read from SharedInstance, not from the intent.
            if (SharedInstance.getInstance().hasUnreadMessages) {
                ToolBarHelper.showInboxIcon();
            } else {
                ToolBarHelper.hideInboxIcon();
            }
            VolleyHelper.getInstance().cancelAll();
        }
    };

    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse));
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_warehouse));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_warehouse));

        SharedInstance.getInstance().getAPI().ophalenPushBerichten();
        // Registered again on every resume, matching the removal in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchInboxItems, new IntentFilter("fetchInboxItems"));
    }

    @Override
    protected void onPause() {
        // This also runs when the receiver has already removed itself. LocalBroadcastManager
        // ignores an unregister for a receiver it does not hold.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchInboxItems);
        super.onPause();
    }

}
