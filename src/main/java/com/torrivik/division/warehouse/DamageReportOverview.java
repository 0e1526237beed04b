/*
 * Looks up damage reports for a scanned or typed batch number and lists them as rows, and opens
 * the report form for production, lab or ordinary damage. Barcode broadcasts lead to
 * submitBarcode, which asks the API for that batch's reports. The answer arrives as a
 * "fetchDamageReports" local broadcast, and its receiver rebuilds the form. A
 * "damageReportRemoved" broadcast repeats the query for the barcode still in the scanner. All four
 * receivers are registered in onResume and removed in onPause.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.api.models.SchadeOmschrijving;
import com.torrivik.api.response.OphalenSchademeldingen;
import com.torrivik.division.warehouse.view.DamageReportOverviewRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

import java.util.List;

public class DamageReportOverview extends ApplicationActivity {

    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.scan_order)
    ScannerEmbeddedView orderScanner;

    /**
     * Holds the last list of reports received. It is null until the first response, and each later
     * response replaces it whole.
     */
    private List<SchadeMelding> schademeldingen;
    private List<SchadeOmschrijving> schadeOmschrijvingen;
    private String isProduction = "";
    private String isLab = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_report_overview);
        init();

        isProduction = getIntent().getStringExtra("isProductie");
        // Both flags are set to "0" when their extra is missing, so the later equals calls never
        // run on null.
        isProduction = isProduction == null ? "0" : isProduction;

        isLab = getIntent().getStringExtra("isLab");
        isLab = isLab != null ? isLab : "0";
    }

    //region OnClicks
    @OnClick(R.id.createDamageReport)
    public void createDamageReport() {

        // The lab flag takes precedence. When it is "1", only "isLab" is forwarded and the
        // production flag is not sent.
        if (this.isLab.equals("1")) {
            ActivityHelper.open(DamageReport.class, "isLab", this.isLab);
        } else {
            ActivityHelper.open(DamageReport.class, "isProductie", this.isProduction);
        }

    }
    //endregion

    //region ScanEventListeners
    // The user typed something
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            submitBarcode();
        }
    };

    // An external scan was made
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Only barcodes of exactly nine characters are shortened before lookup, e.g.
            // "123456789" becomes "123456". Other lengths pass through unchanged.
            if (orderScanner.getBarcode().length() == 9) {
                // Drop the last three characters of a 9-character barcode
                orderScanner.setBarcode(orderScanner.getBarcode().substring(0, (orderScanner.getBarcode().length() - 3)));
            }
            submitBarcode();
        }
    };
    //endregion

    //region Data Methods
    public void submitBarcode() {
        // An empty scanner field sends no request and shows no progress dialog.
        if (orderScanner.getBarcode().length() > 0) {
            requestDamageReportsForPartijNummer(orderScanner.getBarcode());
        }
    }

    public void requestDamageReportsForPartijNummer(String partijNummer) {
        // The dialog shown here is hidden by the fetchDamageReports receiver when the response
        // broadcast arrives.
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().ophalenSchademeldingenVoorPartij(partijNummer);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageReports, new IntentFilter("fetchDamageReports"));
    }
    //endregion

    //region ServerBroadcasts
    private BroadcastReceiver fetchDamageReports = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();
            KeyboardHelper.hideSoftKeyboard();

            OphalenSchademeldingen response = IntentHelper.getResponse(intent, OphalenSchademeldingen.class);
            schademeldingen = response.getSchadeMeldingen();
            initForm();
        }
    };
    //endregion

    //region ForceFeedingBroadcast
    private BroadcastReceiver damageReportRemoved = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Reuses whatever barcode is in the scanner at this moment, without the progress
            // dialog, so the list refreshes after a report is removed.
            SharedInstance.getInstance().getAPI().ophalenSchademeldingenVoorPartij(orderScanner.getBarcode());
            LocalBroadcastManager.getInstance(DamageReportOverview.this).registerReceiver(fetchDamageReports, new IntentFilter("fetchDamageReports"));
        }
    };
    //endregion

    //region InitMethods
    private void initForm() {
        // Each rebuild calls form.init() before adding rows. Each report gets one row, with its
        // labels joined by ", ", e.g. labels A and B show as "A, B".
        form.init();
        if (schademeldingen != null && schademeldingen.size() > 0) {
            for (SchadeMelding melding : schademeldingen) {
                String labels = TextUtils.join(", ", melding.getLabels());
                form.addView(new DamageReportOverviewRow(melding, labels));
            }
        } else {
            // A null or empty list shows a single text view instead of rows.
            form.addView(getNoChoicesMessage());
        }
    }

    private View getNoChoicesMessage() {
        WMTextView text = new WMTextView(SharedInstance.getInstance().getContext());
        text.setText("Geen meldingen beschikbaar");
        return text;
    }
    //endregion

    //region Lifecycle
    protected void onResume() {
        super.onResume();
        // The title checks production first, then lab, and otherwise falls back to the plain
        // damage title.
        if (isProduction.equals("1")) {
            ToolBarHelper.setTitle("Schade bij productie");
        } else if (isLab.equals("1")) {
            ToolBarHelper.setTitle("Schade bij lab");
        } else {
            ToolBarHelper.setTitle("Schade melden");
        }
        // LocalBroadcastManager.getInstance returns one shared instance whatever context is
        // passed. These registrations and the unregistrations in onPause therefore act on the same
        // manager.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchDamageReports, new IntentFilter("fetchDamageReports"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(damageReportRemoved, new IntentFilter("damageReportRemoved"));
    }

    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchDamageReports);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(damageReportRemoved);
    }
    //endregion

}
