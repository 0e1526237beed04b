/*
 * Lists the production lines that need checking and lets the user tick lines and release them.
 * requestMaintenance asks the API for the lines and registers a receiver for the
 * "fetchProductionLines" broadcast. That receiver unregisters itself, stores the list and rebuilds
 * the form from it. Submitting sends one write call for each ticked row with the status
 * GECONTROLEERD, resets every row and then fetches the list again. The shared fields are
 * productielijnen, which holds the last reply, and rows, which holds the row views that were
 * added.
 */
package com.torrivik.division.laboratory;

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

public class CheckUpAfterCleaning extends ApplicationActivity {

    FormView form;

    List<ProductionLineRow> rows = new ArrayList<>();

    List<Productielijn> productielijnen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_after_repair);

        init();

        form = findViewById(R.id.form);

        TextView submitBtn = findViewById(R.id.submitBtn);
        // Replaces the button's layout text at runtime. The same view is also bound by id for the
        // click handler.
        submitBtn.setText("Vrijgeven");

        requestMaintenance();
    }

    private void requestMaintenance() {

        DialogHelper.showProgressDialog();

        // The API call only starts the request. Its reply comes back as a local broadcast picked
        // up by fetchProductionLines.
        SharedInstance.getInstance().getAPI().ophalenWerkzaamheden(Router.OPHALEN_TE_CONTROLEREN_WERKZAAMHEDEN);

        LocalBroadcastManager.getInstance(this).registerReceiver(fetchProductionLines, new IntentFilter("fetchProductionLines"));
    }

    private BroadcastReceiver fetchProductionLines = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            DialogHelper.hideProgressDialog();

            // The receiver removes itself on each reply, so each requestMaintenance call pairs
            // with exactly one registration.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);

            // productielijnen is overwritten with each reply and then drives initInfoList.
            // initInfoList expects a non-null list here.
            productielijnen = IntentHelper.getResponse(intent, OphalenProductielijnen.class).getProductielijnen();

            initInfoList();
        }
    };

    private void initInfoList() {

        form.init();

        // An empty reply hides the submit button and shows the empty-state message instead. A
        // non-empty reply does the opposite after adding one row per line.
        if (productielijnen.size() > 0) {

            for (Productielijn productielijn : productielijnen) {
                ProductionLineRow row = new ProductionLineRow(productielijn);
                rows.add(row);
                form.addView(row);
            }

            showSubmitButton();

        } else {

            showNoItemsMessage();
        }
    }


    @OnClick(R.id.submitBtn)
    public void submitLines() {
        for (ProductionLineRow row : rows) {

            // Only ticked rows cause a write. Unticked rows are just reset, and the write calls
            // are not awaited before the list is fetched again.
            if (row.isChecked()) {
                SharedInstance.getInstance().getAPI().wegschrijvenProductielijn(row.getProductielijn(), Werkzaamheid.GECONTROLEERD);
            }

            row.reset();
        }

        // Fetches the list again after the writes are sent. This brings back the progress dialog
        // and registers the receiver anew.
        requestMaintenance();
    }

    private void showSubmitButton() {
        findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.noItemsMessage).setVisibility(View.GONE);
    }

    private void showNoItemsMessage() {
        findViewById(R.id.noItemsMessage).setVisibility(View.VISIBLE);
        findViewById(R.id.submitBtn).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_check_clean_after_repair));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_check_clean_after_repair));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Also unregisters on destroy, which covers a reply that never arrived while the receiver
        // was still listening.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
    }
}
