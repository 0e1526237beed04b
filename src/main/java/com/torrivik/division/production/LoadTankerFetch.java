/*
 * Lets the user pick a tanker order to load, either from a list of order lines or by scanning or
 * typing an order number. onCreate sets up a list tab and a manual-entry tab and requests
 * production orders. fetchProductionOrders keeps only lines labelled "T" and builds FetchOrderRow
 * views in initForm. A barcode submit calls requestTanker, which registers the requestTanker
 * receiver. On reply, an unblocked TankAuto is stored in SharedInstance and LoadTankerProgress
 * opens; a blocked one shows its reason in a dialog. The location filter hides rows whose location
 * differs from the chosen type.
 */
package com.torrivik.division.production;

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
import butterknife.OnTextChanged;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.api.models.TankAuto;
import com.torrivik.api.response.OphalenProductieOrders;
import com.torrivik.constant.ProductieLocatie;
import com.torrivik.division.production.tanker_wizard.FetchOrderRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.util.Iterator;
import java.util.List;

public class LoadTankerFetch extends ApplicationActivity {
    @BindView(R.id.form) FormView form;
    @BindView(R.id.tabHost) TabHost tabs;
    @BindView(R.id.scan_order) ScannerEmbeddedView orderScanner;
    @BindView(R.id.productFilter) WMButton productFilter;

    /**
     * Null until the first fetchProductionOrders broadcast, then holds only "T" lines; initForm
     * and filterChanged both check for null and empty.
     */
    List<OrderRegel> orderRegels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_tanker_fragment_fetch);

        init();

        setupTabs();

        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenProductieOrders(0, false);
    }

    private void setupTabs() {
        // A TabHost not hosted by a TabActivity needs setup() before any addTab call.
        tabs.setup();

        TabHost.TabSpec tabSpec;
        
        tabSpec = tabs.newTabSpec(ResourceHelper.getString(R.string.form_choice_list));
        tabSpec.setIndicator(ResourceHelper.getString(R.string.form_choice_list))
                .setContent(R.id.tab1);
        tabs.addTab(tabSpec);

        tabSpec = tabs.newTabSpec(ResourceHelper.getString(R.string.form_manual_entry));
        tabSpec.setIndicator(ResourceHelper.getString(R.string.form_manual_entry))
                .setContent(R.id.tab2);
        tabs.addTab(tabSpec);

        // Closes the soft keyboard on every tab switch, so it does not stay open over the list
        // after manual entry.
        tabs.setOnTabChangedListener(tabId -> {
            KeyboardHelper.hideSoftKeyboard();
        });
    }

    @OnClick(R.id.submitBarcode)
    public void submitBarcode() {
        // An empty barcode is ignored, so no request is sent and no progress dialog appears.
        if (orderScanner.getBarcode().length() > 0) {
            requestTanker(orderScanner.getBarcode());
        }
    }

    /**
     * Treats the Enter broadcast exactly like the submit button, including the empty-barcode
     * check.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            submitBarcode();
        }
    };

    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: a 9-character barcode "123456789" is cut to its first six characters,
            // "123456", before submitting; a barcode of any other length is submitted unchanged.
            if (orderScanner.getBarcode().length() == 9) {
                orderScanner.setBarcode(orderScanner.getBarcode().substring(0, orderScanner.getBarcode().length() - 3));
            }

            submitBarcode();
        }
    };

    public void requestTanker(String orderNummer) {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenTankAuto(orderNummer);
        // Registers on each call. The receiver removes itself on reply, and onPause removes it
        // too.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(requestTanker, new IntentFilter("requestTanker"));
    }

    private BroadcastReceiver fetchProductionOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrders);

            OphalenProductieOrders response = IntentHelper.getResponse(intent, OphalenProductieOrders.class);
            orderRegels = response.getOrderRegels();

            // Alleen orderregels met label "T" blijven over
            Iterator<OrderRegel> iter = orderRegels.iterator();
            while(iter.hasNext()) {
                OrderRegel orderRegel = iter.next();
                if(!orderRegel.getOrderLabel().equals("T")) iter.remove();
            }

            initForm();
        }
    };

    private BroadcastReceiver requestTanker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestTanker);

            TankAuto response = IntentHelper.getResponse(intent, TankAuto.class);
            if(response.isGeblokkeerd() == false) {
                // Stored on the shared instance before LoadTankerProgress opens; no intent extras
                // are passed to that screen.
                SharedInstance.getInstance().currentlyProcessingTankAuto = response;
                ActivityHelper.open(LoadTankerProgress.class);
            } else {
                // Stays on this screen, so the user can submit another order number.
                DialogHelper.showSimpleDialog("Order geblokkeerd", response.getBlokkadeReden());
            }

        }
    };

    private void initForm() {
        form.init();

        // A null or empty list adds one plain text view instead of rows; that view is not a
        // FetchOrderRow.
        if (orderRegels != null && orderRegels.size() > 0) {
            for (OrderRegel orderRegel : orderRegels) {
                form.addView(new FetchOrderRow(orderRegel, this));
            }
        } else {
            form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage() {
        WMTextView textView = new WMTextView(SharedInstance.getInstance().getContext());
        textView.setText(ResourceHelper.getString(R.string.no_choices_available));
        return textView;
    }

    @OnClick(R.id.productFilter)
    public void showLocationFilter() {
        DialogHelper.showChoiceDialog(ListHelper.hashmapToList(ProductieLocatie.getTypes()), productFilter);
    }

    @OnTextChanged(R.id.productFilter)
    public void filterChanged() {
        // Rebuilds the full list when the filter is "none" or when there are no lines. The else
        // branch therefore runs only when initForm filled the form with FetchOrderRow views, which
        // the cast below relies on.
        if (productFilter.getText().toString().equals(ResourceHelper.getString(R.string.none)) || orderRegels == null || orderRegels.size() == 0) {
            initForm();
        } else {
            // Maps the text shown on the button back to its key in ProductieLocatie.getTypes().
            String filterType = ListHelper.getKeyByValue(ProductieLocatie.getTypes(), productFilter.getText().toString());

            // LSPR wordt gefilterd als locatie LEK
            if(filterType.equals("LSPR")) filterType = "LEK";

            // Example: choosing the entry whose key is LSPR shows only rows whose location is
            // "LEK". Rows are hidden with GONE so they take no space, and the form is not rebuilt.
            for (int ctr = 0; ctr < form.getChildCount(); ctr++) {
                FetchOrderRow row = (FetchOrderRow) form.getChildAt(ctr);
                if (row != null && row.getOrderRegel() != null) {
                    row.setVisibility(filterType.equals(row.getOrderRegel().getLocatie()) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so broadcasts that arrive while the screen is
        // paused are not handled.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchProductionOrders, new IntentFilter("fetchProductionOrders"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed even though only requestTanker() registers it, so a reply arriving after the
        // user left does not open LoadTankerProgress.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(requestTanker);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchProductionOrders);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }
}
