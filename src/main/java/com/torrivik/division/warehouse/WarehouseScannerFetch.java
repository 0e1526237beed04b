/*
 * Runs a screen where the user picks or enters an order number, then fetches its transport units
 * and opens WarehouseScanner. On create it shows a progress dialog, asks the API for production
 * orders and registers fetchProductionOrders on the local broadcast "fetchProductionOrders". That
 * receiver keeps only lines labelled "U" and builds one WarehouseScannerFetchRow per line in the
 * choice tab. A row tap, the fetch button, or a global scan or enter broadcast all end in
 * fetchOrder(), which calls ophalenTransporteenheden and waits on fetchTransportUnits. On success
 * that receiver opens WarehouseScanner with the response string and the order number; the
 * orientation and camera-light choices are saved as boolean preferences.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.api.response.OphalenProductieOrders;
import com.torrivik.api.response.OphalenTransporteenheden;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SharedPreferencesHelper;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WarehouseScannerFetch extends ApplicationActivity {

    @BindView(R.id.scan_order)
    ScannerEmbeddedView scanOrder;
    @BindView(R.id.orientation_vertical)
    RadioButton orientationVertical;
    @BindView(R.id.orientation_horizontal)
    RadioButton orientationHorizontal;
    @BindView(R.id.tabHost)
    TabHost tabs;
    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.flashLightToggle)
    WMTextView flashLightToggle;

    /**
     * Filled by fetchProductionOrders and null before that broadcast arrives, so initChoiceForm
     * must only run from that receiver.
     */
    List<OrderRegel> orderRegels;

    /**
     * Handles the production-order reply: it hides the dialog and keyboard, removes itself,
     * filters the list and rebuilds the choice form.
     */
    private BroadcastReceiver fetchProductionOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            // Unregisters itself, so a later broadcast with the same action is not handled again
            // on this screen.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrders);
            OphalenProductieOrders response = IntentHelper.getResponse(intent, OphalenProductieOrders.class);
            orderRegels = response.getOrderRegels();
            // Only order lines labelled "U" are offered as choices
            Iterator<OrderRegel> iterator = orderRegels.iterator();
            while (iterator.hasNext()) {
                OrderRegel orderRegel = iterator.next();
                if (!orderRegel.getOrderLabel().equals("U")) {
                    // Removing through the iterator keeps the loop valid; calling
                    // orderRegels.remove inside a for-each would throw
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
            initChoiceForm();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse_scanner_fetch);
        init();
        setupTabs();
        DialogHelper.showProgressDialog();
        // The reply is picked up by the receiver registered on the next line under the action
        // "fetchProductionOrders".
        SharedInstance.getInstance().getAPI().ophalenProductieOrders(0, true);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchProductionOrders,
                new IntentFilter("fetchProductionOrders"));

        // Defaults to vertical when the preference was never saved; this only sets the radio
        // buttons, and the click handlers do the saving.
        boolean vertical = SharedPreferencesHelper.getPreferenceBool("scan_orientation_vertical", true);
        if (vertical) {
            orientationVertical.setChecked(true);
        } else {
            orientationHorizontal.setChecked(true);
        }

        initFlashLightIcon();
    }


    /**
     * Colours the toggle from the stored cameraLightState, which defaults to false: the yellow
     * value when on, white when off.
     */
    private void initFlashLightIcon() {
        TypeFaceHelper.setFontAwesome(flashLightToggle);
        boolean cameraLightState = SharedPreferencesHelper.getPreferenceBool("cameraLightState", false);
        if (cameraLightState) {
            flashLightToggle.setTextColor(Color.parseColor("#FFF700"));
        } else {
            flashLightToggle.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Flips the stored flag and recolours, so a stored false becomes true and the icon takes the
     * on colour.
     */
    @OnClick(R.id.flashLightToggle)
    public void cameraLightToggle() {
        boolean cameraLightState = SharedPreferencesHelper.getPreferenceBool("cameraLightState", false);
        SharedPreferencesHelper.savePreferenceBool("cameraLightState", !cameraLightState);
        initFlashLightIcon();
    }


    /**
     * An empty list, for example when every line was filtered out, shows one message view in place
     * of rows.
     */
    private void initChoiceForm() {
        form.init();
        if (orderRegels.size() > 0) {
            for (OrderRegel orderRegel : orderRegels) {
                form.addView(new WarehouseScannerFetchRow(orderRegel, this));
            }
        } else {
            form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage() {
        WMTextView txt = new WMTextView(SharedInstance.getInstance().getContext());
        txt.setText(ResourceHelper.getString(R.string.no_choices_available));
        return txt;
    }

    /**
     * setup() must come before addTab because the TabHost is found by id rather than hosted by a
     * TabActivity; each tab uses the same string for its tag and its label.
     */
    private void setupTabs() {
        tabs.setup();
        TabHost.TabSpec specs = tabs.newTabSpec(ResourceHelper.getString(R.string.form_choice_list));
        specs.setIndicator(ResourceHelper.getString(R.string.form_choice_list));
        specs.setContent(R.id.tab1);
        tabs.addTab(specs);

        specs = tabs.newTabSpec(ResourceHelper.getString(R.string.form_manual_entry));
        specs.setIndicator(ResourceHelper.getString(R.string.form_manual_entry));
        specs.setContent(R.id.tab2);
        tabs.addTab(specs);

        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String arg0) {
                // Hides any open soft keyboard whenever the user switches tab.
                KeyboardHelper.hideSoftKeyboard();
            }
        });
    }

    @OnClick(R.id.orientation_vertical)
    public void setOrientationVerticalToggle() {
        SharedPreferencesHelper.savePreferenceBool("scan_orientation_vertical", true);
    }

    @OnClick(R.id.orientation_horizontal)
    public void orientationHorizontalToggle() {
        SharedPreferencesHelper.savePreferenceBool("scan_orientation_vertical", false);
    }

    /**
     * An empty barcode shows an incomplete-form error and sends no request.
     */
    @OnClick(R.id.fetchOrder)
    public void fetchOrder() {
        if (scanOrder.getBarcode().length() > 0) {
            DialogHelper.showProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            SharedInstance.getInstance().getAPI().ophalenTransporteenheden(scanOrder.getBarcode());
            // Unregistering first keeps a single registration when fetch runs several times, so
            // one reply is not handled twice.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchTransportUnits);
            LocalBroadcastManager.getInstance(this).registerReceiver(fetchTransportUnits, new IntentFilter("fetchTransportUnits"));
        } else {
            SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_form_incomplete), SnackbarHelper.POSITION_TOP);
        }
    }

    /**
     * Called by the rows: puts the chosen number in the scan field, then runs the same check and
     * request as a manual fetch.
     */
    public void fetchOrder(String orderNummer) {
        scanOrder.setBarcode(orderNummer);
        fetchOrder();
    }

    /**
     * Handles the transport-unit reply for the order now in the scan field.
     */
    private BroadcastReceiver fetchTransportUnits = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OphalenTransporteenheden response = IntentHelper.getResponse(intent, OphalenTransporteenheden.class);
            // On failure the progress dialog stays visible and the receiver stays registered; only
            // the response code goes to ResponseCodeHelper.
            if (response.isSuccess()) {
                DialogHelper.hideProgressDialog();
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTransportUnits);
                HashMap<String, String> params = new HashMap<>();
                params.put("response", IntentHelper.getResponse(intent));
                params.put("OrderNummer", scanOrder.getBarcode());

                // Opens WarehouseScanner only while the shared context is an instance of this
                // screen, so a reply arriving after the user has moved elsewhere opens nothing.
                if (SharedInstance.getInstance().getContext() instanceof WarehouseScannerFetch) {
                    ActivityHelper.open(WarehouseScanner.class, params);
                }


            } else {
                ResponseCodeHelper.parseCode(response.getResponseCode());
            }
        }
    };

    /**
     * Removes both request receivers in case a reply is still pending when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTransportUnits);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrders);
    }

    /**
     * An enter press from the scanner input runs the same fetch as the button.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fetchOrder();
        }
    };

    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A 9-character scan carries a 3-character suffix that is dropped
            if (scanOrder.getBarcode().length() == 9) {
                // Example: a 9-character value keeps characters 0 to 5, its first 6, before
                // fetching.
                scanOrder.setBarcode(scanOrder.getBarcode().substring(0, scanOrder.getBarcode().length() - 3));
            }
            fetchOrder();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_scanner));
        // These two receivers listen only while this screen is in front and are removed in
        // onPause, so a scan on a screen opened from here fetches nothing here.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }
}
