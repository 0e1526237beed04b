/*
 * Laboratory home screen whose buttons open the lab's other screens. On each resume it sets the
 * title and current division, logs the screen, and sends two API requests, registering one
 * single-use receiver for each reply. fetchProductionLines puts a count on the clean-after-repair
 * button, and fetchInboxItems shows or hides the inbox icon. Opening the clean-after-repair screen
 * drops that count until the next resume fetches it again.
 */
package com.torrivik.division.laboratory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.Productielijn;
import com.torrivik.api.response.OphalenProductielijnen;
import com.torrivik.division.warehouse.DamageReportOverview;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DivisionHelper;
import com.torrivik.helper.DrawerHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.view.WMButton;

import java.util.List;

public class Dashboard extends ApplicationActivity {

    @BindView(R.id.openCheckCleanAfterRepair)
    WMButton cleanAfterRepair;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_dashboard);
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_laboratory));
        // The showBackArrow extra lets a caller ask for a back arrow; without it the default is
        // DrawerHelper.SHOW_HAMBURGER.
        init(getIntent().getBooleanExtra("showBackArrow", DrawerHelper.SHOW_HAMBURGER));
    }

    @OnClick(R.id.openCheckCleanAfterRepair)
    public void openCheckCleanAfterRepair() {
        ActivityHelper.open(CheckUpAfterCleaning.class);
        // Drops the count shown by fetchProductionLines; the next onResume fetches it and adds it
        // again.
        cleanAfterRepair.setText(ResourceHelper.getString(R.string.lab_dashboard_check_clean_after_repair));
    }

    @OnClick(R.id.openDamageReportDashboard)
    public void openDamageReportDashboard() {
        // isLab is passed as a string, not a boolean.
        ActivityHelper.open(DamageReportOverview.class, "isLab", "1");
    }

    @OnClick(R.id.orderBlock)
    public void openOrderBlock() {
        ActivityHelper.open(OrderBlock.class);
    }

    @OnClick(R.id.openOrderMutation)
    public void openOrderMutation() {
        ActivityHelper.open(OrderMutationFetch.class);
    }

    @OnClick(R.id.openBrixCalc)
    public void openBrixCalc() {
        ActivityHelper.open(BrixCalc.class);
    }

    @OnClick(R.id.openSampleBarrelCheck)
    public void openSampleBarrelCheck() {
        ActivityHelper.open(SampleBarrelFetch.class);
    }

    @OnClick(R.id.openAromaOverview)
    public void openAromaOverview() {
        ActivityHelper.open(AromaFetch.class);
    }

    @OnClick(R.id.openDamageControlOverview)
    public void openDamageControlOverview() { ActivityHelper.open(DamageControlOverview.class); }

    @OnClick(R.id.openSampleJarDashboard)
    public void openSampleJarDashboard() { ActivityHelper.open(SampleJarDashboard.class); }

    private BroadcastReceiver fetchProductionLines = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters first so one registration handles one reply; onResume registers again.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
            Gson gson = new Gson();
            // The reply arrives as JSON in the response extra and is parsed with Gson into
            // OphalenProductielijnen.
            String json = intent.getStringExtra("response");
            OphalenProductielijnen ophalenProductielijnen = gson.fromJson(json, OphalenProductielijnen.class);
            List<Productielijn> productielijnen = ophalenProductielijnen.getProductielijnen();
            // Only the list size is used: a label "Check" with 4 lines becomes "Check (4)",
            // formatted with the Dutch locale from FormatHelper.
            cleanAfterRepair.setText(String.format(FormatHelper.getDutchLocale(), "%s (%d)", ResourceHelper.getString(R.string.lab_dashboard_check_clean_after_repair),
                    productielijnen.size()));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_laboratory));
        // Repeated from onCreate so the division is set again each time the screen returns to the
        // front.
        DivisionHelper.setCurrentDivision(ResourceHelper.getString(R.string.screen_title_laboratory));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_laboratory));
        // Each request is sent before its receiver is registered, and both happen on every resume,
        // so each visit asks for a fresh count and inbox state.
        SharedInstance.getInstance().getAPI().ophalenWerkzaamheden(Router.OPHALEN_TE_CONTROLEREN_WERKZAAMHEDEN);
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchProductionLines, new IntentFilter("fetchProductionLines"));
        SharedInstance.getInstance().getAPI().ophalenPushBerichten();
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchInboxItems, new IntentFilter("fetchInboxItems"));
    }

    private BroadcastReceiver fetchInboxItems = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes this, the receiver itself, and then reads the shared hasUnreadMessages flag
            // rather than anything in the intent.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            if(SharedInstance.getInstance().hasUnreadMessages) {
                ToolBarHelper.showInboxIcon();
            } else {
                ToolBarHelper.hideInboxIcon();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both receivers in case either reply had not arrived when the activity ended.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchInboxItems);
    }
}
