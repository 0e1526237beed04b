/*
 * Assigns scanned sample crates to a storage location. onCreate requests the list of locations,
 * and fetchLocations stores it and stops listening. Codes starting with "MLOC" are looked up one
 * at a time. getCrateForBarcode adds the returned code to scannedBarcodes only when its type is
 * "krat" and it isn't already listed, then resumes scanning. Tapping a listed code removes it
 * after confirmation. submitForm matches the location button's text to a location number and sends
 * it with all listed crates.
 */
package com.torrivik.division.laboratory;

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

import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.OphalenMonsterpotLocatieMiddelsBarcode;
import com.torrivik.api.response.OphalenMonsterpotLocaties;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowLine;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;

public class SampleJarCrateIntoLocation extends ApplicationActivity {

    @BindView(R.id.location) WMButton locationPicker;
    @BindView(R.id.barcode_list) FormView form;

    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");
    /**
     * Null until fetchLocations runs. locationPicker and submitForm both return early while it is
     * null.
     */
    List<OphalenMonsterpotLocaties.MonsterpotLocatie> monsterPotLocaties;
    /**
     * Holds the codes returned by each lookup, not the raw scans. The contains check in
     * getCrateForBarcode keeps it free of duplicates.
     */
    List<String> scannedBarcodes = new ArrayList<>();

    /**
     * Passed as the first argument of verwerkenMonsterpotLocaties on every submit.
     */
    final int KRATTEN_NAAR_LOCATIE = 3;
    /**
     * Marks the code whose lookup is pending. The Zebra receiver ignores a repeat of it, and the
     * reply clears it so the same code can be scanned again later.
     */
    String lastScannedBarcode = "";

    // Only set on devices without a Zebra hardware scanner
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_crate_into_location);
        init(true);
        if (isZebraDevice == false) {
            barcodeView = findViewById(R.id.barcode_scanner);
            barcodeView.decodeContinuous(barcodeScanned);
            barcodeView.setStatusText("Scan kratcodes");
            barcodeView.resume();
        }
        else {
            if (findViewById(R.id.openBatchScanner) != null) {
                findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
            }

            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("com.torrivik.RECVR");
            this.registerReceiver(zebraScanReceiver, filter);
        }

        // The reply arrives through fetchLocations, registered just below.
        SharedInstance.getInstance().getAPI().ophalenMonsterPotLocaties();

        LocalBroadcastManager.getInstance(this).registerReceiver(fetchLocations,
                new IntentFilter("ophalenMonsterpotLocaties"));
        LocalBroadcastManager.getInstance(this).registerReceiver(getCrateForBarcode,
                new IntentFilter("ophalenMonsterpotLocatieMiddelsBarcode"));
    }

    private BroadcastReceiver fetchLocations = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters on its first delivery, so the location list loads once per activity.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);
            monsterPotLocaties = IntentHelper.getResponse(intent, OphalenMonsterpotLocaties.class).getMonsterPotLocaties();
        }
    };

    /**
     * Offers the location names in a choice dialog tied to the button. It does nothing until the
     * list has loaded.
     */
    @OnClick(R.id.location)
    public void locationPicker() {
        List<String> locations = new ArrayList<>();
        if (monsterPotLocaties == null) {
            return;
        }
        for (OphalenMonsterpotLocaties.MonsterpotLocatie loc : monsterPotLocaties) {
            locations.add(loc.getLocatie());
        }

        DialogHelper.showChoiceDialog(locations, locationPicker);
    }

    @OnClick(R.id.submitBtn)
    public void submitForm() {

        // The location is found by the button's text. For example, text equal to the name of an
        // entry numbered 12 sends "12". If several entries share a name, the last match wins.
        String locationName = locationPicker.getText().toString();
        int locationNumber = 0;
        if (monsterPotLocaties == null) {
            SnackbarHelper.showErrorMessage("Selecteer een locatie", SnackbarHelper.POSITION_TOP);
            return;
        }
        for (OphalenMonsterpotLocaties.MonsterpotLocatie loc : monsterPotLocaties) {
            if (loc.getLocatie().equals(locationName)) {
                locationNumber = loc.getLocatienummer();
            }
        }

        // A number still at 0 means no entry matched the button text, such as when no location has
        // been chosen yet.
        if (locationNumber == 0) {
            SnackbarHelper.showErrorMessage("Selecteer een locatie", SnackbarHelper.POSITION_TOP);
            return;
        }

        // At least one crate must be listed before anything is sent.
        if (scannedBarcodes.size() == 0) {
            SnackbarHelper.showErrorMessage("Scan kratcodes", SnackbarHelper.POSITION_TOP);
            return;
        }

        SharedInstance.getInstance().getAPI().verwerkenMonsterpotLocaties(KRATTEN_NAAR_LOCATIE, String.valueOf(locationNumber), scannedBarcodes);
    }

    /**
     * The camera accepts only codes starting with "MLOC". It pauses until getCrateForBarcode
     * resumes it, which keeps one lookup in flight at a time.
     */
    private BarcodeCallback barcodeScanned = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                String barcode = result.getText();
                if (barcode.startsWith("MLOC")) {
                    barcodeView.pause();
                    lastScannedBarcode = barcode;
                    SharedInstance.getInstance().getAPI().ophalenMonsterpotLocatieMiddelsBarcode(barcode);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {

        }
    };

    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");
            if (barcode != null) {
                // Hardware scans can't be paused, so a repeat of the pending code is skipped here
                // instead.
                if (barcode.startsWith("MLOC") && barcode.equals(lastScannedBarcode) == false) {
                    if (barcodeView != null) {
                        barcodeView.pause();
                    }
                    lastScannedBarcode = barcode;
                    SharedInstance.getInstance().getAPI().ophalenMonsterpotLocatieMiddelsBarcode(barcode);
                }
            }
        }
    };

    private BroadcastReceiver getCrateForBarcode = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OphalenMonsterpotLocatieMiddelsBarcode response = IntentHelper.getResponse(intent, OphalenMonsterpotLocatieMiddelsBarcode.class);
            // Cleared on every reply, success or not, so a rescan of the same code is accepted
            // afterwards.
            lastScannedBarcode = "";
            // A failed lookup, already reported, only resumes scanning.
            if (response.isSuccess() && scannedBarcodes.contains(response.getLocatie()) == false) {
                // A duplicate crate is dropped without a message. A code of another type shows an
                // error and is not added.
                if (response.getType().equals("krat")) {
                    scannedBarcodes.add(response.getLocatie());
                    redrawScannedBarcodes();
                }
                else
                    SnackbarHelper.showErrorMessage("Scan a.u.b. een KRAT", SnackbarHelper.POSITION_TOP);
            }

            // Resumes the camera after every reply, so a failed lookup doesn't leave scanning
            // stopped.
            if (barcodeView != null) {
                barcodeView.resume();
            }
        }
    };

    /**
     * Rebuilds every row from scannedBarcodes. Each row's click handler captures its own code, so
     * deleting one row and redrawing keeps the others' handlers correct.
     */
    private void redrawScannedBarcodes() {
        form.removeAllViews();

        for (String barcode : scannedBarcodes) {
            FormRowLabel label = new FormRowLabel(barcode);
            label.setTextSize(20);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showQuestionDialog("Barcode verwijderen", "Weet je zeker dat je deze barcode wilt verwijderen?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // barcode is a String, so this removes the matching entry by value,
                            // not by index.
                            scannedBarcodes.remove(barcode);
                            redrawScannedBarcodes();
                        }
                    });
                }
            });

            form.addView(label);
            form.addView(new FormRowLine());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Krat(ten) naar opslaglocatie");
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (barcodeView != null) {
            barcodeView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only getCrateForBarcode needs removing, since fetchLocations unregisters itself when it
        // fires. The Zebra receiver is removed under the same check used to register it.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(getCrateForBarcode);
        if (isZebraDevice) {
            this.unregisterReceiver(zebraScanReceiver);
        }
    }
}
