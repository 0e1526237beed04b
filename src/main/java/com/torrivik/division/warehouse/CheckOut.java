/*
 * Lets the user enter or scan an order number and asks the API for that production order. When a
 * "fetchProductionOrder" local broadcast arrives, it records the scanned value as verified and
 * shows the button that opens the photo screen. The receiver is registered each time a fetch
 * starts and unregisters itself on the first broadcast, so it listens only while a request is
 * outstanding. The verified number is passed to the photo screen under the key "OrderNummer".
 */
package com.torrivik.division.warehouse;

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
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.api.models.SchadeOmschrijving;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

import java.util.HashMap;
import java.util.List;

public class CheckOut extends ApplicationActivity {
    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.scan_order)
    ScannerEmbeddedView orderNummer;

    @BindView(R.id.checkOutPhotoPicker)
    WMButton checkOutPhotoPicker;

    @BindView(R.id.damageReport)
    WMButton damageReport;

    private List<SchadeMelding> schadeMeldingen;
    private List<SchadeOmschrijving> schadeOmschrijvingen;
    /**
     * Set only by the receiver, so it stays null until a fetch has been answered.
     */
    private String verifiedOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse_checkout);
        init();
    }

    @OnClick(R.id.checkOutPhotoPicker)
    public void openCheckOutPhotoPicker() {
        // Passes the number captured when the fetch was answered, not the field's current text. A
        // later edit to the field reaches the photo screen only after it has been verified again.
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("OrderNummer", this.verifiedOrderNumber);
        ActivityHelper.open(CheckOutPhotoPicker.class, vars);
    }

    @OnClick(R.id.verifyOrderNumber)
    public void verifyOrderNumber() {
        // The result comes back asynchronously as a local broadcast, which the
        // fetchProductionOrder receiver below handles.
        SharedInstance.getInstance().getAPI().ophalenProductieOrder(orderNummer.getBarcode());
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchProductionOrder, new IntentFilter("fetchProductionOrder"));
    }

    private BroadcastReceiver fetchProductionOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            // Unregistering here means each registration handles exactly one answer.
            // LocalBroadcastManager keeps one instance per process, so the application context
            // reaches the same manager used to register.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrder);
            // The intent's contents are not read: receiving the broadcast is enough to mark the
            // barcode now in the field as verified.
            verifiedOrderNumber = orderNummer.getBarcode();
            checkOutPhotoPicker.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_checkout));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_warehouse_checkout));
        // Repeats the fetch when the screen comes back with a barcode already in the field. An
        // empty field skips the request.
        if (orderNummer.getBarcode().length() > 0) {
            SharedInstance.getInstance().getAPI().ophalenProductieOrder(orderNummer.getBarcode());
            LocalBroadcastManager.getInstance(CheckOut.this).registerReceiver(fetchProductionOrder, new IntentFilter("fetchProductionOrder"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener in case the screen closes while a fetch is still outstanding.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrder);
    }
}
