/*
 * Collects sample-jar barcodes and one crate location, then submits them together. On devices
 * whose name starts with "Zebra", scans arrive as "com.torrivik.RECVR" broadcasts; on other
 * devices they come from a camera scanner view. A code starting with "MLOC" starts a location
 * lookup, and the reply broadcast sets the crate only when its type is "krat". Codes starting with
 * "MNST" are added once each to a list shown as removable rows. submitForm checks that both a
 * crate and jars exist, asks for confirmation and sends the list with mode 1.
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

public class SampleJarIntoCrate extends ApplicationActivity {
    /**
     * Only set on devices that are not Zebra; every later use checks it for null.
     */
    private DecoratedBarcodeView barcodeView;
    @BindView(R.id.crate_id)
    WMButton crateBtn;
    @BindView(R.id.barcode_list)
    FormView form;

    /**
     * Decided once when the activity is created, from the device name.
     */
    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");

    /**
     * MNST codes in scan order. The contains checks before each add keep them unique.
     */
    List<String> scannedBarcodes = new ArrayList<>();
    /**
     * Mode value passed as the first argument of verwerkenMonsterpotLocaties.
     */
    final int POTJES_NAAR_KRAT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_jar_into_crate);
        init(true);

        if (!isZebraDevice) {
            barcodeView = findViewById(R.id.barcode_scanner);
            barcodeView.decodeContinuous(barcodeScanned);
            barcodeView.setStatusText("Scan monsterpotjes of krat");
            barcodeView.resume();
        }else{
            // Hidden only if the layout contains this button.
            if (findViewById(R.id.openBatchScanner) != null){
                findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
            }
            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("com.torrivik.RECVR");
            // Registered on the activity itself, not locally, so onDestroy unregisters it only on
            // Zebra devices.
            registerReceiver(zebraScanReceiver, filter);
        }

        // Location lookup replies arrive as this local broadcast on the activity's instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                getCrateForBarcode,
                new IntentFilter("ophalenMonsterpotLocatieMiddelsBarcode")
        );
    }

    @OnClick(R.id.submitBtn)
    public void submitForm(){
        // The crate label is parsed as an integer; 0 means no crate has been scanned yet.
        int crate_id = Integer.parseInt(crateBtn.getText().toString());

        if (crate_id == 0){
            SnackbarHelper.showErrorMessage("Scan een krat", SnackbarHelper.POSITION_TOP);
            return;
        }

        if (scannedBarcodes.size() == 0){
            SnackbarHelper.showErrorMessage("Scan monsterpotjes", SnackbarHelper.POSITION_TOP);
            return;
        }

        // For example, with three jars and crate 12 it asks: "Wil je 3 monsterpotje(s) opslaan
        // onder 12?"
        DialogHelper.showQuestionDialog(
                "Opslaan",
                "Wil je " + scannedBarcodes.size() + " monsterpotje(s) opslaan onder " + crateBtn.getText().toString() + '?',
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The crate label text and the whole list are sent only after the user
                        // confirms; the list is left as it is.
                        SharedInstance.getInstance().getAPI().verwerkenMonsterpotLocaties((POTJES_NAAR_KRAT), crateBtn.getText().toString(), scannedBarcodes);
                    }
                }
        );
    }

    /* Methods to handle the scan */

    private BarcodeCallback barcodeScanned = new BarcodeCallback(){
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            if (barcodeResult.getText() != null){
                String barcode = barcodeResult.getText();
                // The camera pauses while a lookup is pending; getCrateForBarcode resumes it when
                // the reply comes.
                if (barcode.startsWith("MLOC")){
                    barcodeView.pause();
                    SharedInstance.getInstance().getAPI().ophalenMonsterpotLocatieMiddelsBarcode(barcode);
                }else if (barcode.startsWith("MNST") && !scannedBarcodes.contains(barcode)){
                    scannedBarcodes.add(barcode);
                    redrawScannedBarcodes();
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");
            if (barcode != null){
                // The Zebra path has no camera to pause during the lookup.
                if (barcode.startsWith("MLOC")){
                    SharedInstance.getInstance().getAPI().ophalenMonsterpotLocatieMiddelsBarcode(barcode);
                }else if (barcode.startsWith("MNST") && !scannedBarcodes.contains(barcode)){
                    scannedBarcodes.add(barcode);
                    redrawScannedBarcodes();
                }
            }
        }
    };

    private BroadcastReceiver getCrateForBarcode = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OphalenMonsterpotLocatieMiddelsBarcode json = IntentHelper.getResponse(intent, OphalenMonsterpotLocatieMiddelsBarcode.class);
            // Only a location of type "krat" becomes the crate. Any other type keeps the previous
            // crate and shows an error; a failed lookup, already reported, only resumes the camera.
            if ("krat".equals(json.getType())){
                // The returned location text becomes the crate label that submitForm parses.
                crateBtn.setText(json.getLocatie());
            }else if (json.isSuccess()){
                SnackbarHelper.showErrorMessage("Scan a.u.b. een KRAT", SnackbarHelper.POSITION_TOP);
            }
            // Zebra devices have no camera scanner view
            if (barcodeView != null) {
                barcodeView.resume();
            }
        }
    };

    private void redrawScannedBarcodes(){
        // All rows are rebuilt from the list, each followed by a separator line.
        form.removeAllViews();
        for (final String barcode : scannedBarcodes){
            FormRowLabel row = new FormRowLabel(barcode);
            row.setTextSize(20);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showQuestionDialog(
                            "Barcode verwijderen",
                            "Weet je zeker dat je deze barcode wilt verwijderen?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Removal is by value; since codes are unique, exactly one
                                    // entry goes.
                                    scannedBarcodes.remove(barcode);
                                    redrawScannedBarcodes();
                                }
                            }
                    );
                }
            });
            form.addView(row);
            form.addView(new FormRowLine());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Monsterpotje(s) naar krat");
        // The camera scans only while the screen is in the foreground; onPause stops it.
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
        // The lookup receiver is always unregistered; the Zebra receiver only where onCreate
        // registered it.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(getCrateForBarcode);
        if (isZebraDevice) {
            unregisterReceiver(zebraScanReceiver);
        }
    }
}
