/*
 * Lets the user mark production lines as finished. On create it shows a progress dialog, requests
 * the work items for Router.OPHALEN_LOPENDE_WERKZAAMHEDEN, and waits for the local
 * "fetchProductionLines" broadcast. The receiver parses an OphalenProductielijnen response and
 * fills the form with one checkable row per line. Submitting sends each checked row's line with
 * Werkzaamheid.KLAAR, resets every row, and then requests the list again, repeating the same
 * request, broadcast and rebuild cycle.
 */
package com.torrivik.division.technical_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.Router;
import com.torrivik.api.models.Productielijn;
import com.torrivik.api.response.OphalenProductielijnen;
import com.torrivik.constant.Werkzaamheid;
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

public class FinishMaintenance extends ApplicationActivity {

    FormView form;
    /**
     * Stays null until the first broadcast arrives, so initInfoList must only run from the
     * receiver.
     */
    List<Productielijn> productielijnen;
    /**
     * Holds the rows added by initInfoList so that submitLines can read their checked state; each
     * rebuild appends to it.
     */
    List<ProductionLineRow> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_after_repair);
        init();
        form = findViewById(R.id.form);
        requestMaintenance();
    }

    /**
     * Shows the dialog, sends the fetch and registers the receiver. Each call pairs with one
     * receipt, because the receiver unregisters itself after handling a response.
     */
    private void requestMaintenance () {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenWerkzaamheden(Router.OPHALEN_LOPENDE_WERKZAAMHEDEN);
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchProductionLines, new IntentFilter("fetchProductionLines"));
    }

    /**
     * Runs once per request. It hides the dialog and removes itself, so further broadcasts are
     * ignored until requestMaintenance registers it again. It then stores the parsed list and
     * rebuilds the form from it.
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

        // An empty list shows the no-items message instead and hides the submit button; a
        // non-empty list hides the message again.
        if (productielijnen.size() > 0) {
            for (Productielijn productielijn : productielijnen) {
                ProductionLineRow llr = new ProductionLineRow(productielijn);
                rows.add(llr);
                form.addView(llr);
            }

            findViewById(R.id.noItemsMessage).setVisibility(View.GONE);
            showSubmitButton();
        } else {
            findViewById(R.id.submitBtn).setVisibility(View.GONE);
            showNoItemsMessage();
        }

    }

    private void showSubmitButton () {
        findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
    }

    private void showNoItemsMessage() {
        findViewById(R.id.noItemsMessage).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.maintenance_finish));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.maintenance_finish));
        ((TextView)findViewById(R.id.submitBtn)).setText(ResourceHelper.getString(R.string.maintenance_finish));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers closing the screen while a request is still pending. If the receiver already
        // removed itself, this call does nothing.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
    }

    @OnClick(R.id.submitBtn)
    public void submitLines() {

        // For example, with three rows where only the second is checked, one
        // wegschrijvenProductielijn call is made with KLAAR, all three rows are reset, and the
        // list is then fetched again.
        for (ProductionLineRow llr : rows) {
            if (llr.isChecked()) {
                SharedInstance.getInstance().getAPI().wegschrijvenProductielijn(llr.getProductielijn(), Werkzaamheid.KLAAR);
            }
            llr.reset();
        }

        // Shows the progress dialog again and rebuilds the form once the next response arrives.
        requestMaintenance();
    }


}
