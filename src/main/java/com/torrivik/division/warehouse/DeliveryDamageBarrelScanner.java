/*
 * Collects scanned barcodes, checks each against a server-supplied list of allowed barcode pairs
 * and sends the accepted ones back. Codes arrive from the camera view on most devices, from a
 * broadcast receiver on devices whose name starts with "Zebra", or from a manual-input dialog; all
 * three write lastScannedBarcode and then call validateBarcode. The allowed list is requested in
 * onCreate and filled when a local broadcast arrives, and no scan is accepted while it is empty.
 * Accepted codes are kept in scannedBarcodes, which drawBarcodes renders as removable rows, and
 * the submit button sends them.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.OphalenSchadeBarcodesVoorSchadeUitslag;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowLine;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDamageBarrelScanner extends ApplicationActivity {

    /**
     * Decided once when the activity is constructed; it picks the scan source in onCreate and
     * decides whether onDestroy unregisters the Zebra receiver.
     */
    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");
    private DecoratedBarcodeView barcodeView;
    /**
     * Shared input slot: every scan source writes the code here before calling validateBarcode,
     * which reads it instead of taking a parameter.
     */
    private String lastScannedBarcode;
    private Handler handler = new Handler();
    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.totalScanCount)
    WMTextView totalScanCount;
    private WMTextView scanBtnTag;

    /**
     * Accepted codes in scan order; validateBarcode keeps duplicates out, and drawBarcodes
     * rebuilds the on-screen list from it.
     */
    private ArrayList<String> scannedBarcodes = new ArrayList<>();
    /**
     * Starts empty and is replaced when the fetchBarcodeList broadcast arrives; while it is empty,
     * validateBarcode accepts nothing.
     */
    List<OphalenSchadeBarcodesVoorSchadeUitslag.SchadeBarcode> allowedBarcodes = new ArrayList<>();

    private BroadcastReceiver fetchBarcodeList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Unregisters itself on the first response, so one registration takes in one list.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            OphalenSchadeBarcodesVoorSchadeUitslag r = IntentHelper.getResponse(intent, OphalenSchadeBarcodesVoorSchadeUitslag.class);

            allowedBarcodes = r.getBarcodes();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_damage_barrel_scanner);

        init();

        if (!isZebraDevice) {
            // Continuous decoding calls barcodeScanned for each code it reads, and the status text
            // over the preview is cleared.
            barcodeView = findViewById(R.id.barcode_scanner);
            barcodeView.decodeContinuous(barcodeScanned);
            barcodeView.setStatusText("");
            barcodeView.resume();
        } else {
            // The camera is not used on Zebra devices, so the batch scanner button is hidden when
            // the layout contains one.
            if(findViewById(R.id.openBatchScanner) != null) {
                findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
            }


            IntentFilter wsReceiver = new IntentFilter();
            wsReceiver.addCategory(Intent.CATEGORY_DEFAULT);
            wsReceiver.addAction("com.torrivik.RECVR");
            // Registered on the activity rather than with the local manager, so broadcasts
            // carrying this action from outside the app's local manager can reach it.
            registerReceiver(zebraScanReceiver, wsReceiver);
        }

        TypeFaceHelper.setFontAwesome(findViewById(R.id.manual_input_icon));

        findViewById(R.id.openManualInput).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openManualInput();
            }
        });

        // Ophalen van de toegestane schadebarcodes
        SharedInstance.getInstance().getAPI().ophalenSchadeBarcodesVoorSchadeUitslag();
        // The API response is picked up by fetchBarcodeList through a local broadcast with this
        // action.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(
                fetchBarcodeList,
                new IntentFilter("fetchBarcodeList")
        );
    }

    private BarcodeCallback barcodeScanned = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Pausing stops further callbacks while this code is handled; the delayed resume
            // leaves a 500 ms gap, so a code still in front of the camera is not decoded again at
            // once.
            barcodeView.pause();

            if (result.getText() != null) {
                lastScannedBarcode = result.getText();
                validateBarcode();
            }

            handler.postDelayed(
                    new Runnable() {
                        public void run() {
                            barcodeView.resume();
                        }
                    },
                    500);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };


    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the decoded text from this intent extra; intents without it are ignored.
            String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");
            if (barcode != null) {
                lastScannedBarcode = barcode;
                validateBarcode();
            }
        }
    };

    private void drawBarcodes() {
        // Rebuilds the whole list from scannedBarcodes on every call, so adding or removing a code
        // only needs a change to the list followed by this call.
        form.removeAllViews();



        for (String barcode : scannedBarcodes) {

            FormRowLabel barcodeRow = new FormRowLabel(barcode);
            barcodeRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showQuestionDialog(
                            "Barcode verwijderen",
                            "Weet je zeker dat je deze barcode wilt verwijderen?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removing by value is enough because validateBarcode never
                                    // lets the same code into the list twice.
                                    scannedBarcodes.remove(barcode);

                                    drawBarcodes();
                                }
                            }
                    );
                }
            });
            form.addView(barcodeRow);
            form.addView(new FormRowLine());
        }

        // The count is the list size after the rebuild, for example 3 after three accepted scans.
        totalScanCount.setText("Aantal gescand: " + scannedBarcodes.size());
    }

    @OnClick(R.id.submitBtn)
    public void submitBarcodes() {
        // An empty list sends nothing, and the list is not cleared after a send.
        if (scannedBarcodes.size() > 0) {
            SharedInstance.getInstance().getAPI().wegschrijvenBarcodesSchadeNaarKats(scannedBarcodes);
        }
    }


    private void validateBarcode() {
        // A repeated code goes straight to the already-scanned message.
        if (!scannedBarcodes.contains(lastScannedBarcode)) {
            boolean isValidated = false;

            // Each allowed entry pairs getBarcode with getSchadeBarcode, and a code is valid when
            // it equals either side of some entry. Example: with pair (A, B), scanning A adds A;
            // scanning B later matches the second side, finds A already in the list and shows an
            // error, so at most one side of each pair is collected.
            for (OphalenSchadeBarcodesVoorSchadeUitslag.SchadeBarcode schadeBarcode : allowedBarcodes) {
                if (schadeBarcode.getBarcode().equals(lastScannedBarcode)) {
                    isValidated = true;

                    if (scannedBarcodes.contains(schadeBarcode.getSchadeBarcode())) {
                        SnackbarHelper.showErrorMessage("Bij behorend schadevat: " + schadeBarcode.getSchadeBarcode() + " is al gescand!", SnackbarHelper.POSITION_BOTTOM);
                        // Returns before the add, so the rejected code is not stored.
                        return;
                    }
                }

                if (schadeBarcode.getSchadeBarcode().equals(lastScannedBarcode)) {
                    isValidated = true;

                    if (scannedBarcodes.contains(schadeBarcode.getBarcode())) {
                        SnackbarHelper.showErrorMessage("Bij behorend HIWA vat: " + schadeBarcode.getBarcode() + " is al gescand!", SnackbarHelper.POSITION_BOTTOM);
                        return;
                    }
                }
            }

            // A code that matches no entry is dropped without any message.
            if (isValidated) {
                scannedBarcodes.add(lastScannedBarcode);
                drawBarcodes();
            }
        } else {
            barcodeAlreadyScanned();
        }
    }

    private void openManualInput() {
        View dialogView = LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.warehouse_manual_input, null);
        // The shared manual-input layout includes a batch picker that this screen does not use.
        dialogView.findViewById(R.id.batchPicker).setVisibility(View.GONE);

        final WMEditText barcode = dialogView.findViewById(R.id.barcode);

        AlertDialog.Builder dialog = new AlertDialog.Builder(SharedInstance.getInstance().getContext())
                .setPositiveButton("Verstuur", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input is ignored, and non-empty text is used exactly as typed.
                        if(barcode.getText().toString().length() > 0) {
                            lastScannedBarcode = barcode.getText().toString();
                            validateBarcode();
                        }
                    }
                })
                .setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null);

        dialog.setView(dialogView);
        dialog.setTitle("Handmatige invoer");
        dialog.create().show();
    }

    private void barcodeAlreadyScanned() {
        SnackbarHelper.showErrorMessage("Barcode " + (lastScannedBarcode != null ? lastScannedBarcode.trim() : "") + " is al eerder gescand!", SnackbarHelper.POSITION_BOTTOM);

        // Resumes the camera, if there is one, right away instead of waiting for the delayed
        // resume.
        if (barcodeView != null) barcodeView.resume();
    }

    @Override
    protected void onResume() {
        super.onResume();


        ToolBarHelper.setTitle("Schade afvoeren");

        if (barcodeView != null) barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Drops a pending delayed resume so the camera is not restarted after the activity has
        // paused.
        handler.removeCallbacksAndMessages(null);
        if (barcodeView != null) barcodeView.pause();
    }

    @Override
    protected void onDestroy() {
        // Uses the same condition under which onCreate registered this receiver.
        if (isZebraDevice) unregisterReceiver(zebraScanReceiver);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBarcodeList);

        super.onDestroy();
    }
}
