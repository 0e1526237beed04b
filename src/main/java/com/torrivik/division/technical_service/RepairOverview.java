/*
 * Shows the running work items as a list of production-line rows with no submit action. On create
 * it shows a progress dialog, requests Router.OPHALEN_LOPENDE_WERKZAAMHEDEN, and registers for the
 * local "fetchProductionLines" broadcast. The receiver parses the OphalenProductielijnen response,
 * stores it and builds the list. The form field is filled by the matching view binding rather than
 * by findViewById.
 */
package com.torrivik.division.technical_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.Productielijn;
import com.torrivik.api.response.OphalenProductielijnen;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.ProductionLineRow;

import java.util.ArrayList;
import java.util.List;

public class RepairOverview extends ApplicationActivity {

    @BindView(R.id.form) FormView form;

    /**
     * Starts empty rather than null, but the receiver replaces it with the response list before
     * initInfoList reads it.
     */
    List<Productielijn> productielijnen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.technical_service_repair_overview);
        init();
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenWerkzaamheden(Router.OPHALEN_LOPENDE_WERKZAAMHEDEN);
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchProductionLines, new IntentFilter("fetchProductionLines"));

    }

    /**
     * Serves the single request made in onCreate. Because it unregisters itself, the list is built
     * at most once per screen instance.
     */
    private BroadcastReceiver fetchProductionLines = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
            OphalenProductielijnen response = IntentHelper.getResponse(intent, OphalenProductielijnen.class);
            productielijnen = response.getProductielijnen();
            initInfoList();
        }
    };

    private void initInfoList() {
        form.init();

        // Rows are built with false as their second argument, unlike the one-argument rows of the
        // maintenance screens. None of them are kept, because nothing here reads their state
        // later. With no lines, only the no-items message is shown.
        if (productielijnen.size() > 0) {
            for (Productielijn productielijn : productielijnen) {
                form.addView(new ProductionLineRow(productielijn, false));
            }
        } else {
            showNoItemsMessage();
        }

    }

    private void showNoItemsMessage() {
        findViewById(R.id.noItemsMessage).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_technical_service_repair_overview));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_technical_service_repair_overview));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen before the response arrives. If the receiver already removed
        // itself, this call does nothing.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
    }
}
