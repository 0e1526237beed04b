/*
 * Screen for finding sample partijen, either by picking from a list of open partijen or by
 * scanning or typing an order barcode. Changing the location filter requests the open partijen for
 * that filter, and the fetchOpenMonsterOrders broadcast fills the list. A barcode request opens
 * SampleBarrelCheck with the response from the fetchMonsterOrder broadcast. Each API reply arrives
 * as a local broadcast whose receiver is registered for that request and removes itself on
 * arrival. The two global scanner receivers are registered only between onResume and onPause.
 */
package com.torrivik.division.laboratory;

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
import com.torrivik.api.response.OphalenOpenstaandeMonsterPartijen;
import com.torrivik.constant.MonsterLocatie;
import com.torrivik.division.laboratory.view.SampleBarrelFetchRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMTextView;

import java.util.List;

public class SampleBarrelFetch extends ApplicationActivity {
    @BindView(R.id.scan_order)
    ScannerEmbeddedView orderScanner;
    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.tabHost)
    TabHost tabs;
    @BindView(R.id.monsterOrderFilter)
    WMButton monsterOrderFilter;

    /**
     * Set only by fetchOpenMonsterOrders. initForm reads it, so initForm must not run before the
     * first reply.
     */
    List<OphalenOpenstaandeMonsterPartijen.TeBemonsterenPartij> teBemonsterenPartijen;

    /**
     * Create the class
     */
    public SampleBarrelFetch() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lab_sample_barrel_fetch);

        init();
        setupTabs();
    }

    /**
     * Sets up two tabs, a choice list and manual entry. Switching tabs hides the soft keyboard.
     */
    private void setupTabs() {
        tabs.setup();
        tabs.addTab(
                tabs.newTabSpec(ResourceHelper.getString(R.string.form_choice_list))
                        .setIndicator(ResourceHelper.getString(R.string.form_choice_list))
                        .setContent(R.id.tab1)
        );
        tabs.addTab(
                tabs.newTabSpec(ResourceHelper.getString(R.string.form_manual_entry))
                        .setIndicator(ResourceHelper.getString(R.string.form_manual_entry))
                        .setContent(R.id.tab2)
        );

        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                KeyboardHelper.hideSoftKeyboard();
            }
        });
    }

    /**
     * Pressing enter on the scanner submits the barcode currently in the field, without the
     * trimming applied to scans.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            submitBarcode();
        }
    };

    /**
     * Get the order on scan
     */
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scanned codes are trimmed before use. A code that starts with "HW" and has at least
            // 8 characters loses 4 characters at each end: 12 characters leave the middle 4, and
            // exactly 8 leave nothing, so submitBarcode sends no request. Otherwise a 9-character
            // code keeps its first 6. The HW rule is checked first, so a 9-character HW code keeps
            // only its fifth character.
            if (orderScanner.getBarcode().startsWith("HW") && orderScanner.getBarcode().length() >= 8) {
                orderScanner.setBarcode(orderScanner.getBarcode().substring(4, orderScanner.getBarcode().length() - 4));
            } else if (orderScanner.getBarcode().length() == 9) {
                orderScanner.setBarcode(orderScanner.getBarcode().substring(0, orderScanner.getBarcode().length() - 3));
            }

            submitBarcode();
        }
    };

    private BroadcastReceiver fetchOpenMonsterOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            // The receiver removes itself here, so it handles one reply per filterChanged call;
            // each call registers it again.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchOpenMonsterOrders);

            OphalenOpenstaandeMonsterPartijen monsterPartijen = IntentHelper.getResponse(intent, OphalenOpenstaandeMonsterPartijen.class);
            // Replaces the previous list, and initForm rebuilds the form from the new one.
            teBemonsterenPartijen = monsterPartijen.getMonsterPartijen();
            initForm();
        }
    };

    /**
     * Receiver for if the scan could successfully be fetched
     */
    private BroadcastReceiver fetchMonsterOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchMonsterOrder);
            // Passes the response from the intent on to SampleBarrelCheck under the key
            // "response".
            ActivityHelper.open(SampleBarrelCheck.class, "response", IntentHelper.getResponse(intent));
        }
    };

    @OnClick(R.id.requestOrder)
    public void submitBarcode() {
        // An empty field sends nothing.
        if (orderScanner.getBarcode().length() > 0) {
            // Manual and scanned requests always use the filter "Overig". Setting the text also
            // fires filterChanged, which reloads the open list for that filter.
            monsterOrderFilter.setText("Overig");
            requestMonsterOrder(this.orderScanner.getBarcode());
        }
    }

    /**
     * Request the monster order from the API
     */
    public void requestMonsterOrder(String barcode) {
        DialogHelper.showProgressDialog();
        // The filter text is sent with the barcode, and the reply arrives as a "fetchMonsterOrder"
        // local broadcast.
        SharedInstance.getInstance().getAPI().ophalenMonsterPartij(barcode, monsterOrderFilter.getText().toString());
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchMonsterOrder, new IntentFilter("fetchMonsterOrder"));
    }

    private void initForm() {
        this.form.init();

        // An empty reply shows the no-choices message instead of rows.
        if (teBemonsterenPartijen.size() > 0) {
            for (OphalenOpenstaandeMonsterPartijen.TeBemonsterenPartij partij : teBemonsterenPartijen) {
                this.form.addView(new SampleBarrelFetchRow(partij, this));
            }
        } else {
            this.form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage() {
        final WMTextView noChoicesAvailable = new WMTextView(SharedInstance.getInstance().getContext());
        noChoicesAvailable.setText(ResourceHelper.getString(R.string.no_choices_available));
        return noChoicesAvailable;
    }

    @OnClick(R.id.monsterOrderFilter)
    public void showLocationFilter() {
        // Passes the filter button to the choice dialog together with the location types.
        // filterChanged then reacts to any change of the button's text.
        DialogHelper.showChoiceDialog(MonsterLocatie.getTypes(), this.monsterOrderFilter);
    }

    @OnTextChanged(R.id.monsterOrderFilter)
    public void filterChanged() {
        // Registers the list receiver before calling the API. That receiver is also what hides the
        // progress dialog.
        DialogHelper.showProgressDialog();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchOpenMonsterOrders, new IntentFilter("fetchOpenMonsterOrders"));
        SharedInstance.getInstance().getAPI().ophalenTeBemonsterenPartijen(this.monsterOrderFilter.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the per-request receivers too, so a reply still pending when the activity is
        // destroyed is no longer delivered here.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchOpenMonsterOrders);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchMonsterOrder);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_sample_barrel_check));

        // These two global scanner receivers are only registered while the activity is in the
        // foreground and are removed again in onPause.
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
