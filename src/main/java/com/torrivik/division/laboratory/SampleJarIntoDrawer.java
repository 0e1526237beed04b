/*
 * Collects sample jar barcodes and one drawer location, then sends them to the API as one request
 * after the user confirms. Scans come from the camera on most devices, or as broadcasts on Zebra
 * devices; both paths share the same prefix handling. A location code only starts an API lookup,
 * and its answer arrives later as a local broadcast handled by getCrateForBarcode, which sets
 * scannedDrawer. Jar codes go straight into scannedBarcodes, and the visible list is rebuilt from
 * that list after each change.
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

public class SampleJarIntoDrawer extends ApplicationActivity {
    /**
     * Stays null on Zebra devices, which is why the lifecycle methods and getCrateForBarcode check
     * it before use.
     */
    private DecoratedBarcodeView barcodeView;
    @BindView(R.id.crate_id) WMButton crateBtn;
    @BindView(R.id.barcode_list) FormView form;

    /**
     * Evaluated once when the activity is constructed. The same value chooses the scan path in
     * onCreate and the receiver to unregister in onDestroy, so the two always match.
     */
    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");
    /**
     * Passed unchanged as the first argument of verwerkenMonsterpotLocaties in submitForm.
     */
    final int POTJES_NAAR_LADE = 2;
    /**
     * An empty string means no drawer yet; only getCrateForBarcode assigns it, and only for a
     * location of type "lade".
     */
    String scannedDrawer = "";
    /**
     * Keeps scan order and has no duplicates, because both scan paths check contains before
     * adding.
     */
    List<String> scannedBarcodes = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_jar_into_drawer);
        init(true);

        if (!isZebraDevice) {
            barcodeView = findViewById(R.id.barcode_scanner);
            // Continuous decoding keeps calling barcodeScanned for every code in view until the
            // scanner is paused.
            barcodeView.decodeContinuous(barcodeScanned);
            barcodeView.setStatusText("Scan monsterpotjes of lade");
            barcodeView.resume();
        }
        else {
            // The batch scanner button may be missing from the layout, hence the null check before
            // hiding it.
            if (findViewById(R.id.openBatchScanner)!= null) findViewById(R.id.openBatchScanner).setVisibility(View.GONE);

            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("com.torrivik.RECVR");
            registerReceiver(zebraScanReceiver, filter);
        }

        // LocalBroadcastManager.getInstance returns one process-wide manager, so onDestroy can
        // unregister it through a different context.
        LocalBroadcastManager.getInstance(this).registerReceiver(getCrateForBarcode, new IntentFilter("ophalenMonsterpotLocatieMiddelsBarcode"));
    }

    @OnClick(R.id.submitBtn)
    public void submitForm(){
        // The drawer is checked before the jars, so with neither scanned only "Scan een lade"
        // appears.
        if (scannedDrawer.equals("")){
            SnackbarHelper.showErrorMessage("Scan een lade",  SnackbarHelper.POSITION_TOP);
            return;
        }

        if (scannedBarcodes.size() == 0){
            SnackbarHelper.showErrorMessage("Scan monsterpotjes",  SnackbarHelper.POSITION_TOP);
            return;
        }

        // With drawer L1 and 3 jars the question reads "Wil je 3 monsterpotje(s) opslaan onder
        // L1?"; nothing is sent if the user declines.
        DialogHelper.showQuestionDialog(
                "Opslaan",
                "Wil je " + scannedBarcodes.size() + " monsterpotje(s) opslaan onder " + scannedDrawer + "?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Neither the drawer nor the list is cleared here, so the screen keeps its
                        // scans after the request.
                        SharedInstance.getInstance().getAPI().verwerkenMonsterpotLocaties(POTJES_NAAR_LADE, scannedDrawer, scannedBarcodes);
                    }
                }
        );
    }

    private BarcodeCallback barcodeScanned = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            //Used for live barcode scanning
            if (result.getText() != null) {
                String s = result.getText();
                // Pausing stops further camera results until the lookup answer reaches
                // getCrateForBarcode, which resumes the camera. Codes with neither prefix are
                // ignored.
                if (s.startsWith("MLOC")){
                    barcodeView.pause();
                    SharedInstance.getInstance().getAPI().ophalenMonsterpotLocatieMiddelsBarcode(s);
                }

                if (s.startsWith("MNST")){
                    // Re-scanning a code already in the list changes nothing and skips the redraw.
                    if (!scannedBarcodes.contains(s)) {
                        scannedBarcodes.add(s);
                        redrawScannedBarcodes();
                    }
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            //Do nothing
        }
    };

    // region Zebra
    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The DataWedge data string extra holds the decoded text; it is null when the
            // broadcast lacks it.
            String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");

            if (barcode != null) {
                // Unlike the camera path, nothing pauses here, so scans keep arriving during the
                // lookup.
                if (barcode.startsWith("MLOC"))
                    SharedInstance.getInstance().getAPI().ophalenMonsterpotLocatieMiddelsBarcode(barcode);

                if (barcode.startsWith("MNST")){
                    if (!scannedBarcodes.contains(barcode)) {
                        scannedBarcodes.add(barcode);
                        redrawScannedBarcodes();
                    }
                }

            }
        }
    };

    private BroadcastReceiver getCrateForBarcode = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any response on this action is handled, whether the lookup came from the camera path
            // or the Zebra path.
            OphalenMonsterpotLocatieMiddelsBarcode result = IntentHelper.getResponse(intent, OphalenMonsterpotLocatieMiddelsBarcode.class);

            // Only a location of type "lade" becomes the drawer; any other type keeps the previous
            // drawer. A failed lookup, already reported, only resumes the camera.
            if ("lade".equals(result.getType())){
                scannedDrawer = result.getLocatie();
                crateBtn.setText(result.getLocatie());
            }
            else if (result.isSuccess())
                SnackbarHelper.showErrorMessage("Scan a.u.b. een LADE", SnackbarHelper.POSITION_TOP);

            // The camera scanner only exists on non-Zebra devices
            if (barcodeView != null) barcodeView.resume();
        }
    };

    // endregion

    private void redrawScannedBarcodes(){
        // The form is rebuilt from scratch: it is cleared, then each barcode adds a label row and
        // a separator line, so 3 jars give 6 child views.
        form.removeAllViews();

        // The final loop variable lets each row's delete handler remove its own string.
        // remove(Object) drops the first match, which is the only match in this duplicate-free
        // list.
        for (final String barcode: scannedBarcodes){

            FormRowLabel row = new FormRowLabel(barcode);
            row.setTextSize(20);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showQuestionDialog(
                            "Barcode verwijderen",
                            "Weet je zeker dat je deze barcode wilt verwijderen?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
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
        // The title is set again on every resume, so it is correct again after returning from
        // another screen.
        ToolBarHelper.setTitle("Monsterpotje(s) naar lade");
        // The camera runs only while the activity is in the foreground, matching the pause in
        // onPause.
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

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(getCrateForBarcode);
        // The Zebra receiver was registered only on Zebra devices, so it is unregistered only
        // there.
        if (isZebraDevice) {
            unregisterReceiver(zebraScanReceiver);
        }
    }
}
