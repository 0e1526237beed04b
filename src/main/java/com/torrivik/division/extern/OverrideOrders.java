/*
 * Lets the user pick an override order, either from a fetched choice list or by typing or scanning
 * its barcode, and then opens OverrideOrderDetail for it. onCreate builds the two tabs and shows a
 * progress dialog. onResume requests the choice list and registers the list receiver and both
 * global scanner receivers, and onPause unregisters them. Each barcode submit calls the API and
 * registers a one-shot receiver, which stores the returned order in
 * SharedInstance.currentlyProcessingOverrideOrder before opening the detail screen.
 */
package com.torrivik.division.extern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OverrijdOrder;
import com.torrivik.api.response.OphalenKeuzelijstOverrijdOrders;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

import java.util.List;

public class OverrideOrders extends ApplicationActivity
{
    List<OverrijdOrder> overrijdOrders;

    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.tabHost)
    TabHost tabs;

    @BindView(R.id.scan_order)
    ScannerEmbeddedView orderScanner;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.override_order_fetch);
        init();
        setupTabs();

        // The dialog stays up until fetchOverrideOrders hides it, which follows the list request
        // sent from onResume.
        DialogHelper.showProgressDialog();
    }

    /**
     * Tab one shows the choice list (tab1) and tab two the manual barcode entry (tab2); each spec
     * uses the same localized string as tag and indicator.
     */
    private void setupTabs()
    {
        tabs.setup();
        tabs.addTab(tabs.newTabSpec(ResourceHelper.getString(R.string.form_choice_list)).setIndicator(ResourceHelper.getString(R.string.form_choice_list)).setContent(R.id.tab1));
        tabs.addTab(tabs.newTabSpec(ResourceHelper.getString(R.string.form_manual_entry)).setIndicator(ResourceHelper.getString(R.string.form_manual_entry)).setContent(R.id.tab2));
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                KeyboardHelper.hideSoftKeyboard();
            }
        });
    }

    /**
     * Reached from the submit button and from both global scanner receivers; an empty barcode
     * sends nothing, so no dialog or receiver is started.
     */
    @OnClick(R.id.submitBarcode)
    public void submitBarcode()
    {
        if(orderScanner.getBarcode().length() > 0)
        {
            requestOverrideOrder(orderScanner.getBarcode());
        }
    }

    // When the global barcode scanner detects a scan of 9 characters, the last 3 characters are cut off before submitting.
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reads the barcode already in orderScanner, not the Intent: a 9-character value keeps
            // its first 6 characters, while an 8- or 10-character value passes unchanged.
            if(orderScanner.getBarcode().length() == 9)
            {
                orderScanner.setBarcode(orderScanner.getBarcode().substring(0, orderScanner.getBarcode().length() - 3));
            }

            submitBarcode();
        }
    };

    // When the global barcode scanner detects a scan with the manual enter button, this will be handled here.
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            submitBarcode();
        }
    };

    /**
     * Shows the progress dialog, sends the request with "0" as second argument, then registers
     * requestOverrideOrder for its answer, which hides the dialog again. When isGoogle() is true
     * the given barcode is ignored and a fixed number is sent.
     */
    public void requestOverrideOrder(String barcode)
    {
        DialogHelper.showProgressDialog();

        // Just for Google...
        if(SharedInstance.getInstance().isGoogle())
        {
            SharedInstance.getInstance().getAPI().ophalenOverrijdOrder("754524", "0");
        }
        else
        {
            SharedInstance.getInstance().getAPI().ophalenOverrijdOrder(barcode, "0");
        }

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(requestOverrideOrder, new IntentFilter("requestOverrideOrder"));
    }

    /**
     * One-shot answer handler: it unregisters itself before opening the detail screen, so each
     * later submit registers it again. The order is handed over through the SharedInstance field,
     * not an Intent extra.
     */
    private BroadcastReceiver requestOverrideOrder = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);
            SharedInstance.getInstance().currentlyProcessingOverrideOrder = IntentHelper.getResponse(intent, OverrijdOrder.class);
            ActivityHelper.open(OverrideOrderDetail.class);
        }
    };

    /**
     * Calls form.init() before adding rows; a null or empty list gives one no-choices text row
     * instead of OverrideOrderRow entries.
     */
    private void initForm()
    {
        form.init();

        if(overrijdOrders != null && overrijdOrders.size() > 0)
        {
            for(OverrijdOrder order : overrijdOrders)
            {
                form.addView(new OverrideOrderRow(order));
            }
        }
        else
        {
            form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage()
    {
        WMTextView wmTextView = new WMTextView(SharedInstance.getInstance().getContext());
        wmTextView.setText(ResourceHelper.getString(R.string.no_choices_available));
        return wmTextView;
    }

    /**
     * Hides the dialog shown in onCreate, unregisters itself and keeps the list from the response;
     * in isGoogle() mode the list is stored but never shown.
     */
    private BroadcastReceiver fetchOverrideOrders = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchOverrideOrders);
            overrijdOrders = IntentHelper.getResponse(intent, OphalenKeuzelijstOverrijdOrders.class).getOverrijdOrders();

            // The form (choice list) is not used in the Google build.
            if(!SharedInstance.getInstance().isGoogle())
            {
                initForm();
            }
        }
    };

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume requests the list again (argument false) and re-registers its receiver, so
        // returning from the detail screen refreshes the choices; scanner broadcasts are handled
        // only between onResume and onPause.
        SharedInstance.getInstance().getAPI().ophalenKeuzelijstOverrijdOrders(false);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchOverrideOrders, new IntentFilter("fetchOverrideOrders"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    /**
     * requestOverrideOrder is unregistered here too, so an order answer arriving while paused does
     * not open the detail screen.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestOverrideOrder);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchOverrideOrders);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }
}
