/*
 * Lets the user enter or scan a tank order barcode, fetches that order and opens TankOrderCheck
 * with the reply. A scanner broadcast, an enter-key broadcast and a tap on requestTanker all end
 * in fetchTankOrder(). The two scanner receivers listen only between onResume and onPause.
 * fetchTankOrder() shows a progress dialog, sends the barcode through the shared API and registers
 * a receiver on "fetchTankOrder". That receiver hides the dialog, removes itself and passes the
 * reply on, so every reply needs a fresh registration by a new fetch.
 */
package com.torrivik.division.production;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

public class TankOrderFetch extends ApplicationActivity {
    /**
     * Single source of the barcode text read and rewritten by all three fetch paths.
     */
    @BindView(R.id.scan_order) ScannerEmbeddedView scanOrder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_tank_order_fetch);
        this.init();
    }

    //region OnBroadcastReceiver
    private BroadcastReceiver globalBarcodeEnterPressed= new BroadcastReceiver() {
        // The enter key submits the barcode exactly as it stands, without the trimming done for
        // scans.
        @Override public void onReceive(Context context, Intent intent) {
            fetchTankOrder();
        }
    };

    private BroadcastReceiver globalBarcodeScanned= new BroadcastReceiver() {
        // Example: a scanned 123456789 becomes 123456 before the fetch, while a barcode of any
        // other length, such as 6 or 10 characters, is sent unchanged.
        @Override public void onReceive(Context context, Intent intent) {
            // Remove last 3 digits of a 9-digit barcode
            if(scanOrder.getBarcode().length() == 9) { scanOrder.setBarcode(scanOrder.getBarcode().substring(0, scanOrder.getBarcode().length() - 3)); }

            fetchTankOrder();
        }
    };

    private BroadcastReceiver fetchTankOrder = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            // Removing itself keeps a later "fetchTankOrder" broadcast from opening TankOrderCheck
            // a second time, until the next fetch registers it again.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTankOrder);
            // The raw reply is handed to TankOrderCheck under the "response" key.
            ActivityHelper.open(TankOrderCheck.class, "response", IntentHelper.getResponse(intent));
        }
    };
    //endregion

    //region OnClick Listener
    @OnClick(R.id.requestTanker) public void fetchTankOrder() {
        // With an empty barcode only the incomplete-form error is shown, and no request, dialog or
        // receiver is started.
        if(scanOrder.getBarcode().length() > 0) {
            DialogHelper.showProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            SharedInstance.getInstance().getAPI().ophalenTankOrderVoorControle(scanOrder.getBarcode());
            LocalBroadcastManager.getInstance(this).registerReceiver(fetchTankOrder, new IntentFilter("fetchTankOrder"));
        } else {
            SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_form_incomplete), SnackbarHelper.POSITION_TOP);
        }
    }
    //endregion

    //region Lifecycle
    @Override protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.production_dashboard_tank_order_check));

        // Register BroadcastReceiver
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        // Registered here and removed in onPause, so scanner events are acted on only while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    @Override protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }

    /**
     * Dropping fetchTankOrder here stops a reply that arrives after the screen closes from opening
     * TankOrderCheck.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregister BroadcastReceiver
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTankOrder);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }
    //endregion
}
