/*
 * Shows the production lines returned by the cleaning-after-repair request as checkable rows and
 * writes each checked line as cleaned. onCreate sets the layout, calls init and then
 * requestMaintenance. requestMaintenance shows a progress dialog, sends the request and registers
 * fetchProductionLines. That receiver hides the dialog, unregisters itself, stores the returned
 * list and builds the rows through initInfoList. submitLines writes every checked row, resets all
 * rows and then calls requestMaintenance again, so the list is fetched anew after each submit.
 */
package com.torrivik.division.production;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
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

public class CleanAfterRepair extends ApplicationActivity {
    @BindView(R.id.form) FormView form;

    /**
     * Set only by fetchProductionLines and null until the first response arrives, so initInfoList
     * must not run before that broadcast.
     */
    List<Productielijn> productielijnen;

    /**
     * Holds the rows in the order they were added to the form; submitLines walks this list, not
     * the form's children, to read each check state.
     */
    List<ProductionLineRow> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_after_repair);
        init();
        requestMaintenance();
    }

    /**
     * Called from onCreate and after each submit. The receiver removes itself on its first
     * broadcast, so each call pairs one request with one registration.
     */
    private void requestMaintenance() {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenWerkzaamheden(Router.OPHALEN_TE_REINIGEN_WERKZAAMHEDEN);
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchProductionLines, new IntentFilter("fetchProductionLines"));
    }

    /**
     * Unregisters before handling the response, so a later broadcast with the same action is
     * ignored until requestMaintenance registers again.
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

    /**
     * At least one line shows the submit button and hides the no-items message; an empty list
     * shows the message and hides the button.
     */
    private void initInfoList() {
        form.init();
        if (productielijnen.size() > 0) {
            for (Productielijn productielijn : productielijnen) {
                ProductionLineRow row = new ProductionLineRow(productielijn);
                rows.add(row);
                form.addView(row);
            }
            findViewById(R.id.noItemsMessage).setVisibility(View.GONE);
            showSubmitButton();
        } else {
            findViewById(R.id.submitBtn).setVisibility(View.GONE);
            showNoItemsMessage();
        }
    }

    private void showSubmitButton() {
        findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
    }

    private void showNoItemsMessage() {
        findViewById(R.id.noItemsMessage).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_clean_after_repair));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_clean_after_repair));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers an activity destroyed before the response arrived. LocalBroadcastManager keeps
        // one instance per application, so unregistering through the shared context reaches the
        // registration made with this activity.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionLines);
    }

    @OnClick(R.id.submitBtn)
    public void submitLines() {
        // Example: with three rows of which only the second is checked, one write is sent with
        // Werkzaamheid.GEREINIGD, yet all three rows are reset.
        for (ProductionLineRow row : rows) {
            if (row.isChecked()) {
                SharedInstance.getInstance().getAPI().wegschrijvenProductielijn(row.getProductielijn(), Werkzaamheid.GEREINIGD);
            }
            row.reset();
        }

        // Asks for the list again so the screen reflects the lines just written.
        requestMaintenance();
    }
}
