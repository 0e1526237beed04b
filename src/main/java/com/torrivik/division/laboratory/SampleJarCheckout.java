/*
 * Checks sample jars against an order by barcode scanning. The first code scanned becomes the
 * order number and triggers a request for that order's jars. Later codes starting with "MNST" are
 * sent as jars for the current order, and a different code asks whether to switch orders. Codes
 * arrive from the camera view on most devices, or as DataWedge broadcasts on devices whose name
 * starts with "Zebra". Replies broadcast locally under "getSampleJarsForOrder" rebuild the jar
 * list, resume the paused camera, and report when every jar is scanned.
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

import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.MonsterpotOphalenVoorOrderNummer;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowLine;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class SampleJarCheckout extends ApplicationActivity {

    @BindView(R.id.order_id)
    WMButton orderID;
    @BindView(R.id.form)
    FormView form;

    /**
     * Decided once, when the activity is constructed, and it picks the scanner input path for its
     * whole lifetime.
     */
    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");
    /**
     * Stays false until the first scan. Any first code, even one starting with "MNST", is taken as
     * the order number.
     */
    private boolean hasOrderID = false;

    String scannedDrawer = "";

    // Only set on devices without a Zebra hardware scanner
    private DecoratedBarcodeView barcodeView;
    /**
     * Three cases, given order "12345" is set. "MNST7" is sent as a jar for 12345. "12345" again
     * does nothing. "67890" asks to switch orders.
     */
    private BarcodeCallback barcodeScanned = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                final String barcode = result.getText();
                // Pauses continuous decoding so the same jar isn't resent while its request runs.
                // getSampleJarsForOrder or onResume resumes it.
                if (barcode.startsWith("MNST") && hasOrderID) {
                    barcodeView.pause();
                    SharedInstance.getInstance().getAPI().monsterpotBijOrderScannen(orderID.getText().toString(), barcode);
                }
                else if (hasOrderID == false) {
                    hasOrderID = true;
                    orderID.setText(barcode);
                    SharedInstance.getInstance().getAPI().monsterpotOphalenVoorOrderNummer(barcode);
                }
                else if (orderID.getText().toString().equals(barcode) == false) {
                    // Only the confirm button's listener switches orders. hasOrderID is already
                    // true here, and setting it again keeps the branch the same as the first-scan
                    // one.
                    DialogHelper.showQuestionDialog("Wisselen",
                            "Wil je wisselen naar ordernummer " + barcode + "?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    hasOrderID = true;
                                    orderID.setText(barcode);
                                    SharedInstance.getInstance().getAPI().monsterpotOphalenVoorOrderNummer(barcode);
                                }
                            });
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {

        }
    };
    /**
     * Handles Zebra hardware scans with the same three cases as the camera callback. barcodeView
     * is null on this path, hence the guard before pausing.
     */
    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DataWedge puts the decoded text in this extra. A broadcast without it is ignored.
            final String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");
            if (barcode != null) {
                if (barcode.startsWith("MNST") && hasOrderID) {
                    if (barcodeView != null) {
                        barcodeView.pause();
                    }
                    SharedInstance.getInstance().getAPI().monsterpotBijOrderScannen(orderID.getText().toString(), barcode);
                }
                else if (hasOrderID == false) {
                    hasOrderID = true;
                    orderID.setText(barcode);
                    SharedInstance.getInstance().getAPI().monsterpotOphalenVoorOrderNummer(barcode);
                }
                else if (orderID.getText().toString().equals(barcode) == false) {
                    DialogHelper.showQuestionDialog("Wisselen",
                            "Wil je wisselen naar ordernummer " + barcode + "?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    hasOrderID = true;
                                    orderID.setText(barcode);
                                    SharedInstance.getInstance().getAPI().monsterpotOphalenVoorOrderNummer(barcode);
                                }
                            });
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_jar_checkout);
        init(true);

        if (isZebraDevice == false) {
            barcodeView = findViewById(R.id.barcode_scanner);
            // decodeContinuous keeps delivering results after each scan, which is why the callback
            // pauses the view itself.
            barcodeView.decodeContinuous(barcodeScanned);
            barcodeView.setStatusText("Scan monsterpotjes");
            barcodeView.resume();
        }
        else {
            // Hides the batch scanner button if this layout has one, since the hardware scanner
            // replaces the camera.
            if (findViewById(R.id.openBatchScanner) != null) {
                findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
            }

            // Matches broadcasts with action "com.torrivik.RECVR" in the default category. The
            // receiver stays registered until onDestroy, which unregisters it under the same Zebra
            // check.
            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("com.torrivik.RECVR");
            registerReceiver(zebraScanReceiver, filter);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(getSampleJarsForOrder,
                new IntentFilter("getSampleJarsForOrder"));
    }

    /**
     * Handles the jar-list replies. It resumes the camera whether or not the request succeeded, so
     * a failed scan doesn't leave scanning stopped.
     */
    private BroadcastReceiver getSampleJarsForOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MonsterpotOphalenVoorOrderNummer response = IntentHelper.getResponse(intent, MonsterpotOphalenVoorOrderNummer.class);
            // A failed scan, already reported, only resumes the camera.
            if (response.isSuccess())
                redrawForm(response.getMonsterpotjes());

            if (barcodeView != null) {
                barcodeView.resume();
            }

            // Shows the completion message only when the reply both succeeded and reports the scan
            // as complete.
            if (response.isSuccess() && response.scanComplete()) {
                SnackbarHelper.showSuccessMessage("Alle monsterpotje(s) zijn gescanned", SnackbarHelper.POSITION_TOP);
            }
        }
    };

    /**
     * Rebuilds the whole list on every reply: a spacer, a heading, a line, then one label per jar.
     * For example, jar number 42 in partij 7 shows as "MNST42 - Partij: 7", with the primary color
     * if scanned and grey if not.
     */
    private void redrawForm(List<MonsterpotOphalenVoorOrderNummer.Monsterpotje> monsterpotjes) {
        form.removeAllViews();
        form.addView(new FormRowSpacer());
        form.addView(new FormRowLabel("Te scannen monsterpotje(s)"));
        form.addView(new FormRowLine());

        for (MonsterpotOphalenVoorOrderNummer.Monsterpotje monsterpot : monsterpotjes) {
            FormRowLabel label = new FormRowLabel("MNST" + monsterpot.getMonsterpotNr() + " - Partij: " + monsterpot.getPartijNummer());
            label.setTextSize(16);
            label.setPadding(8, 8, 8, 4);

            if (monsterpot.isGescand())
                label.setBackgroundColor(ResourceHelper.getColor(R.color.colorPrimary));
            else
                label.setBackgroundColor(ResourceHelper.getColor(R.color.grey));

            form.addView(label);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Uitslag - Monsterpotje(s)");
        // Restarts the camera paused in onPause. On Zebra devices barcodeView is null, so nothing
        // happens.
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
        // Removes the jar-list receiver registered in onCreate, and then the Zebra receiver when
        // it was registered.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(getSampleJarsForOrder);
        if (isZebraDevice) {
            unregisterReceiver(zebraScanReceiver);
        }
    }
}
