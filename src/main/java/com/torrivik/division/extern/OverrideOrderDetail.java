/*
 * Shows the override order stored in SharedInstance.currentlyProcessingOverrideOrder, which must
 * be set before this activity starts. Each onResume registers a receiver and asks the API for a
 * fresh copy using the order number and transport unit. The "requestOverrideOrder" response
 * replaces the shared order, adds one OverrideBatchRow per batch to the form and shows the print
 * button only when the order has a teloc number. Printing asks for confirmation and then sends a
 * CMR print request for that teloc number.
 */
package com.torrivik.division.extern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OverrijdOrder;
import com.torrivik.api.models.OverrijdPartij;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class OverrideOrderDetail extends ApplicationActivity {
    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.printBtn)
    WMButton printBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.override_order_detail);

        init();
    }

    /**
     * Called once per response, with the rows built from the freshly stored order.
     */
    private void initForm() {
        form.init();

        // Create all overrijd sections
        if (SharedInstance.getInstance().currentlyProcessingOverrideOrder.getOverrijdPartijen().size() > 0) {
            for (OverrijdPartij overrijdPartij : SharedInstance.getInstance().currentlyProcessingOverrideOrder.getOverrijdPartijen()) {
                // Each row opens the wizard for its own batch when tapped.
                form.addView(new OverrideBatchRow(overrijdPartij));
            }
        }
    }

    /** DATA LISTENERS **/
    /**
     * Details of the override order currently being processed
     */
    private BroadcastReceiver requestOverrideOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver removes itself on its first delivery, and onResume registers it again,
            // so each resume handles exactly one response.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);
            // The response replaces the shared order before the form and the print button read it.
            SharedInstance.getInstance().currentlyProcessingOverrideOrder = IntentHelper.getResponse(intent, OverrijdOrder.class);

            initForm();

            // Only show the print button when there is a telloc number set
            printBtn.setVisibility((SharedInstance.getInstance().currentlyProcessingOverrideOrder.hasTelocNummer() ? View.VISIBLE : View.GONE));
        }
    };

    @OnClick(R.id.printBtn)
    public void submitPrintRequest() {
        // The teloc number is checked again at tap time, so the click does nothing for an order
        // without one.
        if (SharedInstance.getInstance().currentlyProcessingOverrideOrder.hasTelocNummer()) {
            String title = "Afdrukken CMR";
            String message = "Weet je zeker dat je een CMR afdruk wilt maken?";

            DialogHelper.showSimpleDialog(title, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only sent after the user confirms; the request's result is not handled here.
                    SharedInstance.getInstance().getAPI().afdrukkenCmrOverrijdOrder(SharedInstance.getInstance().currentlyProcessingOverrideOrder.getTelocNummer());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Also covers the case where the activity closes before the response arrives and the
        // receiver is still registered.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read before the fetch, so the request and the title use the order that was set before
        // this screen opened.
        OverrijdOrder overrijdOrder = SharedInstance.getInstance().currentlyProcessingOverrideOrder;

        // The receiver is registered before the request is sent.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(requestOverrideOrder, new IntentFilter("requestOverrideOrder"));
        SharedInstance.getInstance().getAPI().ophalenOverrijdOrder(String.valueOf(overrijdOrder.getOrderNummer()), String.valueOf(overrijdOrder.getTransportEenheid()));

        // The title uses the order number available at resume, before the fresh copy arrives.
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.extern_override_orders) + " - " + overrijdOrder.getOrderNummer());
    }
}
