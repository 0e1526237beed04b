/*
 * Builds the lab's list of product-check lines each time the screen resumes. onResume clears the
 * form, shows a progress dialog, registers fetchMutationOrders for the "fetchMutationOrders"
 * action and then asks the API for the lines. When that broadcast arrives, the receiver hides the
 * dialog, unregisters itself and passes the reply's lines to initForm. initForm adds one
 * OrderMutationRow per line, or a single text when there are none. A row calls back into
 * openMutationOrder with its OrderRegel.
 */
package com.torrivik.division.laboratory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.api.response.OphalenProductControleDoorLab;
import com.torrivik.division.laboratory.view.OrderMutationRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

import java.util.List;

/**
 * Lists today's product-check lines waiting for the lab. Tapping an unblocked line opens
 * OrderMutation for it.
 */
public class OrderMutationFetch extends ApplicationActivity {

    /**
     * Assigned by OrderMutationFetch_ViewBinding during init() in onCreate, so it is set before
     * onResume first uses it.
     */
    @BindView(R.id.form)
    FormView form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_order_mutation_fetch);
        init();
    }

    /**
     * Unregisters itself on the first reply, so a later broadcast with the same action cannot
     * rebuild the form until onResume registers it again.
     */
    private BroadcastReceiver fetchMutationOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchMutationOrders);
            // The dialog is hidden and the receiver removed before the form is built. An empty
            // list still reaches initForm and gets the no-choices text.
            initForm(IntentHelper.getResponse(intent, OphalenProductControleDoorLab.class).getProductieRegels());
        }
    };

    /**
     * Starts from form.init() and then adds exactly one child per line, or one text view when the
     * list has no lines.
     */
    private void initForm(List<OrderRegel> orderRegels) {
        form.init();

        if (orderRegels.size() > 0) {
            for (OrderRegel orderRegel : orderRegels) {
                // The row gets this activity so that its tap can call openMutationOrder.
                form.addView(new OrderMutationRow(orderRegel, this));
            }
        } else {
            form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage() {
        // Built on the shared context rather than on this activity, like the rows.
        final WMTextView noChoicesAvailable = new WMTextView(SharedInstance.getInstance().getContext());
        noChoicesAvailable.setText(ResourceHelper.getString(R.string.no_choices_available));
        return noChoicesAvailable;
    }

    public void openMutationOrder(OrderRegel orderRegel) {
        // The whole OrderRegel travels as a Gson JSON string under the "response" extra, so fields
        // Gson cannot serialise are lost.
        ActivityHelper.open(OrderMutation.class, "response", new Gson().toJson(orderRegel));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a destroy that happens before the reply arrives. If the receiver already removed
        // itself, LocalBroadcastManager finds nothing to remove and returns.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchMutationOrders);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_order_mutation));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_order_mutation));
        // Fetched on every resume, so a line handled in OrderMutation is gone when coming back.
        form.init();
        // The progress dialog is shown before the request and hidden only by the receiver.
        DialogHelper.showProgressDialog();
        // Registered before the request is sent, so an early reply is not missed.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchMutationOrders, new IntentFilter("fetchMutationOrders"));
        SharedInstance.getInstance().getAPI().ophalenProductControleDoorLab("");
    }
}
