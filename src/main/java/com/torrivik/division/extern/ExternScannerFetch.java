/*
 * Runs a screen where the user picks or types an order number, loads that order's transport units,
 * and then opens WarehouseScanner. On create it requests production orders, unless isGoogle() is
 * true, and waits for the local fetchProductionOrders broadcast. The reply is filtered to lines
 * labelled "U" and shown as rows in the choice tab. An order number reaches fetchOrder from the
 * fetch button, a tapped row, a scan or an enter press. fetchOrder starts the transport-unit
 * request and listens for fetchTransportUnits, whose receiver either opens WarehouseScanner or
 * reports the error code. Scan orientation and flash-light state live in shared preferences.
 */
package com.torrivik.division.extern;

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
import com.torrivik.division.warehouse.WarehouseScanner;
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

public class ExternScannerFetch extends ApplicationActivity
{
    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.tabHost)
    TabHost tabs;
    @BindView(R.id.scan_order)
    ScannerEmbeddedView scanOrder;
    @BindView(R.id.orientation_vertical)
    RadioButton orientationVertical;
    @BindView(R.id.orientation_horizontal)
    RadioButton orientationHorizontal;
    @BindView(R.id.flashLightToggle)
    WMTextView flashLightToggle;

    /**
     * Order lines from the last production-order reply after filtering; the fetchProductionOrders
     * receiver sets it and initChoiceForm reads it, so it is null until that reply arrives.
     */
    List<OrderRegel> orderRegels;

    /**
     * Closes the progress dialog opened in onCreate and unregisters itself first, so only the
     * first reply builds the list.
     */
    private BroadcastReceiver fetchProductionOrders = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();

            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrders);

            OphalenProductieOrders response = IntentHelper.<OphalenProductieOrders> getResponse(intent, OphalenProductieOrders.class);

            orderRegels = response.getOrderRegels();

            // An explicit Iterator lets lines be removed while walking the list; removing inside a
            // for-each loop would throw ConcurrentModificationException. Only lines whose label
            // equals "U" stay, so labels U, X, U leave two rows.
            Iterator<OrderRegel> iterator = orderRegels.iterator();

            while (iterator.hasNext()) {
                OrderRegel orderRegel = iterator.next();

                if(orderRegel.getOrderLabel().equals("U") == false) {
                    iterator.remove();
                }
            }

            // Rebuilds the choice form from the filtered list, or shows the no-choices message
            // when nothing is left.
            initChoiceForm();
        }
    };

    /**
     * Fetches whatever the scan field holds; fetchOrder rejects an empty value with an error
     * message.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            fetchOrder();
        }
    };

    /**
     * Registered only between onResume and onPause, so scans are handled only while this screen is
     * in front.
     */
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Nine-digit scans carry a three-digit suffix that is not part of the order number
            if(scanOrder.getBarcode().length() == 9) {
                // For example, a scan of 123456789 becomes 123456; any other length passes
                // unchanged.
                scanOrder.setBarcode(scanOrder.getBarcode().substring(0, scanOrder.getBarcode().length() - 3));
            }

            fetchOrder();
        }
    };

    /**
     * On success it stops listening and passes the raw response string and order number to
     * WarehouseScanner. On failure it stays registered and only reports the response code; the
     * next fetchOrder replaces that registration.
     */
    private BroadcastReceiver fetchTransportUnits = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            OphalenTransporteenheden response = IntentHelper.<OphalenTransporteenheden> getResponse(intent, OphalenTransporteenheden.class);

            if(response.isSuccess()) {
                DialogHelper.hideProgressDialog();

                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTransportUnits);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("response", IntentHelper.getResponse(intent));

                // Matches the fixed number that fetchOrder requests when isGoogle() is true,
                // rather than reading the scan field.
                if (SharedInstance.getInstance().isGoogle()) {
                    params.put("OrderNummer","754525");
                }
                else {
                    params.put("OrderNummer", scanOrder.getBarcode());
                }

                // WarehouseScanner opens only while the shared context is an ExternScannerFetch,
                // so a reply arriving after the user has left opens nothing.
                if (SharedInstance.getInstance().getContext() instanceof ExternScannerFetch) {
                    ActivityHelper.open(WarehouseScanner.class, params);
                }
            }
            else {
                ResponseCodeHelper.parseCode(response.getResponseCode());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, setupTabs and the radio-button calls below touch its
        // views.
        setContentView(R.layout.warehouse_scanner_fetch);

        init();
        setupTabs();

        DialogHelper.showProgressDialog();

        // With isGoogle() true no request is made here, but the receiver below is registered
        // either way.
        if(SharedInstance.getInstance().isGoogle() == false) {
            SharedInstance.getInstance().getAPI().ophalenProductieOrders(1919, false);
        }

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchProductionOrders, new IntentFilter("fetchProductionOrders"));

        // Orientation defaults to vertical when nothing is stored; the two click handlers further
        // down keep the preference in step with the radio buttons.
        if(SharedPreferencesHelper.getPreferenceBool("scan_orientation_vertical", true)) {
            orientationVertical.setChecked(true);
        }
        else {
            orientationHorizontal.setChecked(true);
        }

        initFlashLightIcon();
    }

    /**
     * Colours the flash-light icon from the stored cameraLightState: a highlight colour when on,
     * white when off or unset.
     */
    private void initFlashLightIcon()
    {
        TypeFaceHelper.setFontAwesome(flashLightToggle);

        if(SharedPreferencesHelper.getPreferenceBool("cameraLightState", false)) {
            flashLightToggle.setTextColor(Color.parseColor("#FFF700"));
        }
        else {
            flashLightToggle.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @OnClick(R.id.flashLightToggle)
    public void cameraLightToggle()
    {
        // Flips the stored flag, reading false when unset, then recolours the icon to match.
        SharedPreferencesHelper.savePreferenceBool("cameraLightState", !SharedPreferencesHelper.getPreferenceBool("cameraLightState", false));

        initFlashLightIcon();
    }

    /**
     * Each row gets this activity as callback, so tapping an unblocked row calls
     * fetchOrder(String).
     */
    private void initChoiceForm()
    {
        form.init();

        if(orderRegels.size() > 0) {
            for (OrderRegel orderRegel : orderRegels) {
                form.addView(new ExternScannerFetchRow(orderRegel, this));
            }
        }
        else {
            form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage()
    {
        // Built with the shared context and added to the form in place of rows.
        WMTextView noChoices = new WMTextView(SharedInstance.getInstance().getContext());
        noChoices.setText(ResourceHelper.getString(R.string.no_choices_available));

        return noChoices;
    }

    /**
     * Tab ids are the localised titles; tab1 holds the choice list and tab2 the manual entry.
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
                // The keyboard opened for manual entry would otherwise stay up over the choice
                // list.
                KeyboardHelper.hideSoftKeyboard();
            }
        });
    }

    @OnClick(R.id.orientation_vertical)
    public void setOrientationVerticalToggle()
    {
        SharedPreferencesHelper.savePreferenceBool("scan_orientation_vertical", true);
    }

    @OnClick(R.id.orientation_horizontal)
    public void orientationHorizontalToggle()
    {
        SharedPreferencesHelper.savePreferenceBool("scan_orientation_vertical", false);
    }

    @OnClick(R.id.fetchOrder)
    public void fetchOrder()
    {
        // An empty barcode shows an incomplete-form error and sends no request.
        if(scanOrder.getBarcode().length() > 0) {
            DialogHelper.showProgressDialog();

            KeyboardHelper.hideSoftKeyboard();

            if(SharedInstance.getInstance().isGoogle()) {
                SharedInstance.getInstance().getAPI().ophalenTransporteenheden("754525");
            }
            else {
                SharedInstance.getInstance().getAPI().ophalenTransporteenheden(scanOrder.getBarcode());
            }

            // Unregistering before registering keeps a single registration when fetches repeat,
            // for example a second scan or press before the reply.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchTransportUnits);
            LocalBroadcastManager.getInstance(this).registerReceiver(fetchTransportUnits, new IntentFilter("fetchTransportUnits"));
        }
        else {
            SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_form_incomplete), SnackbarHelper.POSITION_TOP);
        }
    }

    /**
     * Rows call this; writing the number into the scan field makes both the request and the later
     * WarehouseScanner extra use it.
     */
    public void fetchOrder(String orderNo)
    {
        this.scanOrder.setBarcode(orderNo);

        fetchOrder();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Drops both request receivers in case a reply never came; the scan receivers are already
        // gone after onPause.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTransportUnits);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrders);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The title is set again on every resume, not only once on create.
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_scanner));
        // The scanner receivers listen only while this screen is in front, so a scan on a screen
        // opened from here fetches nothing here.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Mirrors onResume so each scan receiver is registered at most once per resume.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }
}
