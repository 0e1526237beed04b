/*
 * Scans barcodes against an order's packing list, one transport unit at a time. Entering an order
 * number calls fetchOrder, whose receiver fills the transport-unit picker. Setting the picker text
 * fires onTransportUnitPicked, which sets currentTransportUnit and requests the already-scanned
 * list; fetchBarcodesScanned then rebuilds the form and the total. Barcodes come from the embedded
 * camera, a Zebra DataWedge broadcast or a manual dialog, and each is sent as a ScanPartij whose
 * reply saveScannedBarcode handles by response code. API replies arrive as local broadcasts, so
 * each request registers its receiver and the receiver unregisters itself when the reply arrives;
 * savingBarcode and lastScannedBarcode are the state the scan paths and that handler share.
 */
package com.torrivik.division.warehouse;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.GescandePaklijst;
import com.torrivik.api.models.ScanPartij;
import com.torrivik.api.models.TransportEenheid;
import com.torrivik.api.response.Default;
import com.torrivik.api.response.OphalenGescandePaklijst;
import com.torrivik.api.response.OphalenTransporteenheden;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DeviceInfo;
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
import com.torrivik.helper.VolleyHelper;
import com.torrivik.lib.form.FormRowPackingLabel;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PackingListScanner extends ApplicationActivity
{

    @BindView(R.id.totalScanCount)
    WMTextView totalScanCount;

    @BindView(R.id.showTransportUnitPicker)
    WMButton showTransportUnitPicker;

    @BindView(R.id.butonContainer)
    RelativeLayout butonContainer;

    @BindView(R.id.form)
    FormView form;

    /**
     * Units from the last successful fetchTransportUnits reply; stays null until then, which
     * onTransportUnitPicked checks for.
     */
    public List<TransportEenheid> transportEenheden;

    @BindView(R.id.scan_order)
    ScannerEmbeddedView orderNummer;

    private DecoratedBarcodeView barcodeView;
    /**
     * -1 means no unit chosen yet; the first transport-unit reply replaces it with the first
     * unit's number, and later replies keep the chosen unit.
     */
    public int currentTransportUnit = -1;
    private Handler handler = new Handler();
    /**
     * True from the moment a delayed scanner resume is posted until it runs; onPause drops the
     * posted Runnable but leaves this flag set, so onResume can post it again.
     */
    private boolean delayedScannerPending = false;
    private WMTextView scanBtnTag;
    /**
     * Set when the camera or Zebra path sends a barcode and checked before sending another one;
     * cleared by the delayed resume, the already-scanned path, the 2004/2005 dialog answers, the
     * third 2003 failure and the progress dialog's abort button.
     */
    private boolean savingBarcode = false;
    /**
     * Gets one entry per 2003 reply for lastScannedBarcode, duplicates included, so the number of
     * copies is the retry count; a success removes every copy of that barcode.
     */
    private List<String> retryPolicyBarcodes = new ArrayList<>();
    /**
     * Same order as transportEenheden; each entry is the unit number, plus " - " and the kenteken
     * when that is non-empty, and must match the text onTransportUnitPicked builds.
     */
    private List<String> transporteendhedenPickerValues = new ArrayList<>();
    /**
     * Evaluated once when the activity is constructed; it decides whether scans come from the
     * camera view or from the Zebra broadcast receiver.
     */
    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");
    /**
     * The save reply carries no barcode, so the handler uses this field for its messages and retry
     * counting; the camera and Zebra paths set it before checking savingBarcode, so it holds the
     * latest read even when that read is not sent.
     */
    private String lastScannedBarcode;

    /**
     * onGlobalBarcodeEnterPressed
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Looks up whatever order number is currently in orderNummer.
            fetchOrder();
        }
    };

    /**
     * onGlobalBarcodeScanned
     */
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A 9-character value loses its last 3 characters before lookup, for example
            // "123456789" becomes "123456"; values of any other length are used unchanged.
            if (orderNummer.getBarcode().length() == 9) {
                orderNummer.setBarcode(orderNummer.getBarcode().substring(0, orderNummer.getBarcode().length() - 3));
            }
            fetchOrder();
        }
    };

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.packing_list_scanner);

        init();

        // Non-Zebra devices decode continuously with the camera. On Zebra devices barcodeView
        // stays null, which is why every use of it below is null-checked.
        if (! isZebraDevice) {
            barcodeView = findViewById(R.id.barcode_scanner);
            barcodeView.decodeContinuous(barcodeScanned);
            // An empty string clears the scanner view's default status text.
            barcodeView.setStatusText(""); // remove status info
        } else {
            if (findViewById(R.id.openBatchScanner) != null) {
                findViewById(R.id.openBatchScanner).setVisibility(View.GONE);
            }

            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("com.torrivik.RECVR");
            // Registered on the activity itself rather than through LocalBroadcastManager, so
            // onDestroy must unregister it the same way.
            registerReceiver(zebraScanReceiver, filter);
        }

        // The orientation is read from the shared context, not this activity. In landscape the
        // manual input button gets no listener and scanBtnTag stays null, so its later uses check
        // for null.
        if (SharedInstance.getInstance().getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TypeFaceHelper.setFontAwesome(findViewById(R.id.manual_input_icon));

            findViewById(R.id.openManualInput).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openManualInput();
                }
            });

            scanBtnTag = findViewById(R.id.scan_btn_tag);
        }

        // LocalBroadcastManager.getInstance returns one process-wide instance, so registering here
        // with the shared context and elsewhere with this activity targets the same manager.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(barcodesDeleted, new IntentFilter("barcodesDeleted"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    /**
     * Submit scanner (search order)
     */
    @OnClick(R.id.submitBtn)
    void submitBtn()
    {
        fetchOrder();
    }

    /**
     * Fetch order
     */
    private void fetchOrder()
    {
        // The progress dialog is hidden on the success branch of fetchTransportUnits; the failure
        // branch leaves that to ResponseCodeHelper.
        DialogHelper.showProgressDialog();
        KeyboardHelper.hideSoftKeyboard();

        SharedInstance.getInstance().getAPI().ophalenTransporteenheden(orderNummer.getBarcode());
        // Registered for each request; the receiver unregisters itself only when the reply is a
        // success.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchTransportUnits, new IntentFilter("fetchTransportUnits"));
    }

    /**
     * fetchTransportUnits
     */
    private BroadcastReceiver fetchTransportUnits = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OphalenTransporteenheden response = IntentHelper.getResponse(intent, OphalenTransporteenheden.class);

            if (response.isSuccess()) {
                DialogHelper.hideProgressDialog();

                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTransportUnits);

                // The order-entry section is hidden once units are known, so after that the order
                // number cannot be changed from this screen.
                findViewById(R.id.fetchOrder).setVisibility(View.GONE);

                transportEenheden = response.getTransportEenheden();

                // Rebuilt on each reply. For example, unit 12 with kenteken "AB-123-C" becomes "12
                // - AB-123-C", and unit 12 with an empty kenteken becomes "12".
                transporteendhedenPickerValues.clear();
                for (TransportEenheid transportEenheid : transportEenheden) {
                    String text = String.valueOf(transportEenheid.getTransportEenheid());

                    if (transportEenheid.getKenteken().length() > 0) {
                        text += " - " + transportEenheid.getKenteken();
                    }

                    transporteendhedenPickerValues.add(text);
                }

                // Only the first load picks a default; a later reply keeps the unit the user
                // chose.
                if (currentTransportUnit == -1) {
                    currentTransportUnit = transportEenheden.get(0).getTransportEenheid();
                    // Setting this text fires onTransportUnitPicked through @OnTextChanged, which
                    // loads the scanned list for the first unit.
                    showTransportUnitPicker.setText("Transporteenheid: " + transporteendhedenPickerValues.get(0));
                    ToolBarHelper.setTitle("Paklijst scannen " + orderNummer.getBarcode() + " / " + transporteendhedenPickerValues.get(0));

                    butonContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.openBatchScanner).setVisibility(View.VISIBLE);
                }

                showTransportUnitPicker.setVisibility(View.VISIBLE);
            } else {
                ResponseCodeHelper.parseCode(response.getResponseCode());
            }
        }
    };

    /**
     * show transport unit picker
     */
    @OnClick(R.id.showTransportUnitPicker)
    public void showTransportUnitPicker()
    {
        // Strips the label prefix to find the current entry. If nothing matches, the index is -1
        // and the dialog opens with no item checked.
        int index = transporteendhedenPickerValues.indexOf(showTransportUnitPicker.getText().toString().replace("Transporteenheid: ", ""));

        AlertDialog.Builder builder = new AlertDialog.Builder(SharedInstance.getInstance().getContext());

        builder.setSingleChoiceItems(transporteendhedenPickerValues.toArray(new CharSequence[transporteendhedenPickerValues.size()]), index, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Changing the button text fires onTransportUnitPicked, which switches
                // currentTransportUnit and reloads the list.
                showTransportUnitPicker.setText("Transporteenheid: " + transporteendhedenPickerValues.get(which));
                ToolBarHelper.setTitle("Paklijst scannen " + orderNummer.getBarcode() + " / " + transporteendhedenPickerValues.get(which));

                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     *  onTransportUnitPicked
     */
    @OnTextChanged(R.id.showTransportUnitPicker)
    public void onTransportUnitPicked()
    {
        // Text changes can happen before any units are loaded, and there is nothing to match
        // against then.
        if (transportEenheden == null || transportEenheden.size() <= 0) {
            return;
        }

        // Rebuilds each unit's picker text the same way fetchTransportUnits does and compares it
        // with the button text without its prefix. If nothing matches, currentTransportUnit keeps
        // its previous value.
        for (TransportEenheid transportEenheid : transportEenheden) {
            String text = String.valueOf(transportEenheid.getTransportEenheid());

            if (transportEenheid.getKenteken().length() > 0) {
                text += " - " + transportEenheid.getKenteken();
            }

            if (text.equals(showTransportUnitPicker.getText().toString().replace("Transporteenheid: ", ""))) {
                currentTransportUnit = transportEenheid.getTransportEenheid();

                butonContainer.setVisibility(View.VISIBLE);
                findViewById(R.id.openBatchScanner).setVisibility(View.VISIBLE);
                break;
            }
        }

        // Sent even when nothing matched, in which case it uses the previously selected unit.
        SharedInstance.getInstance().getAPI().ophalenGescandePaklijst(orderNummer.getBarcode(), String.valueOf(currentTransportUnit));
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchBarcodesScanned, new IntentFilter("fetchBarcodesScanned"));
    }

    /**
     * fetchBarcodesScanned
     */
    private BroadcastReceiver fetchBarcodesScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OphalenGescandePaklijst response = IntentHelper.getResponse(intent, OphalenGescandePaklijst.class);

            // The form is cleared and rebuilt from the server list, so rows never accumulate
            // across refreshes.
            form.removeAllViews();

            int scanCount = 0;

            for (GescandePaklijst.GescandePaklijstBarcode item : response.getGescandePaklijst().getGescandeBarcodes()) {
                form.addView(new FormRowPackingLabel(
                        orderNummer.getBarcode(),
                        String.valueOf(currentTransportUnit),
                        item
                ));

                // Counts quantities, not rows: two rows with aantal 2 and 3 show "Aantal gescand:
                // 5".
                scanCount += item.getAantal();
            }

            DialogHelper.hideProgressDialog();

            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBarcodesScanned);

            totalScanCount.setText("Aantal gescand: " + scanCount);
        }
    };

    /**
     * openBatchScanner
     */
    @OnClick(R.id.openBatchScanner)
    public void openBatchScanner()
    {
        // Toggles the camera view. On Zebra devices barcodeView is null and the button is hidden,
        // so nothing happens.
        if (barcodeView != null) {
            if (barcodeView.getVisibility() == View.VISIBLE) {
                hideBarcodeScanner();
            } else {
                showBarcodeScanner();
            }
        }
    }

    /**
     * show barcode scanner
     */
    private void showBarcodeScanner()
    {
        barcodeView.setVisibility(View.VISIBLE);
        // resume() restarts the camera and decoding; the torch follows the stored
        // "cameraLightState" preference, which defaults to false.
        barcodeView.resume();

        if (SharedPreferencesHelper.getPreferenceBool("cameraLightState", false)) {
            barcodeView.setTorchOn();
        }

        if (scanBtnTag != null) {
            scanBtnTag.setText(ResourceHelper.getString(R.string.warehouse_dashboard_stop_scanner));
        }

        ((WMButton)findViewById(R.id.openBatchScanner)).setText(ResourceHelper.getString(R.string.warehouse_dashboard_stop_scanner).toUpperCase());
    }

    /**
     * hide barcode scanner
     */
    private void hideBarcodeScanner()
    {
        // Also reached on Zebra devices through openManualInput, so the camera calls are guarded.
        if (barcodeView != null) {
            barcodeView.setVisibility(View.GONE);
            barcodeView.pause();
            barcodeView.setTorchOff();
        }

        if (scanBtnTag != null) {
            scanBtnTag.setText(ResourceHelper.getString(R.string.warehouse_dashboard_scanner));
        }

        ((WMButton)findViewById(R.id.openBatchScanner)).setText(ResourceHelper.getString(R.string.warehouse_dashboard_start_scanner).toUpperCase());
    }

    /**
     * openManualInput
     */
    private void openManualInput()
    {
        // Stops the camera so it cannot send a scan while the dialog is open.
        hideBarcodeScanner();

        LayoutInflater layoutInflater = LayoutInflater.from(SharedInstance.getInstance().getContext());
        View promptView = layoutInflater.inflate(R.layout.warehouse_manual_input, null);

        final WMEditText barcode = promptView.findViewById(R.id.barcode);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SharedInstance.getInstance().getContext())
            .setPositiveButton("Verstuur", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty entry shows an error snackbar and sends nothing.
                    if (barcode.getText().toString().length() > 0) {
                        ScanPartij scannedItem = new ScanPartij();
                        // The order field must hold digits that fit an int, or Integer.valueOf
                        // throws NumberFormatException. This path neither checks nor sets
                        // savingBarcode.
                        scannedItem.setOrderNummer(Integer.valueOf(orderNummer.getBarcode()));
                        lastScannedBarcode = barcode.getText().toString();
                        scannedItem.setBarcode(lastScannedBarcode);
                        scannedItem.setTransportEenheid(currentTransportUnit);
                        scannedItem.setMaakPaklijst(true);

                        showProgressDialog();

                        SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcode(scannedItem);
                        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter("saveScannedBarcode"));
                    } else {
                        SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
                    }
                }
            }).setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null);

        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle("Handmatige invoer");

        alertDialogBuilder.create().show();
    }

    /**
     * saveScannedBarcode receiver
     */
    private BroadcastReceiver saveScannedBarcode = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs once per save request: the receiver unregisters itself before handling the
            // reply.
            DialogHelper.hideProgressDialog();

            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveScannedBarcode);

            Gson gson = new Gson();
            // Only the response code and text of the generic Default model are used.
            Default response = gson.fromJson(IntentHelper.getResponse(intent), Default.class);

            switch (response.getResponseCode()) {
                // On success the camera resumes after the delay, this barcode's retry entries are
                // cleared and the scanned list is reloaded so the total updates.
                case 0:
                    successVibrate();

                    SnackbarHelper.showSuccessMessage(ResourceHelper.getString(R.string.warehouse_barcode_successfully_scanned), SnackbarHelper.POSITION_BOTTOM);

                    delayedBatchScanner();
                    removeBarcodeFromRetryPolicyArray();

                    SharedInstance.getInstance().getAPI().ophalenGescandePaklijst(orderNummer.getBarcode(), String.valueOf(currentTransportUnit));
                    LocalBroadcastManager.getInstance(PackingListScanner.this).registerReceiver(fetchBarcodesScanned, new IntentFilter("fetchBarcodesScanned"));
                    break;

                // Resumes immediately, without the 500 ms delay the other codes use.
                case 2001: // Al gescand
                    errorVibrate();
                    barcodeAlreadyScanned();
                    break;

                // Each 2003 reply adds one retry entry. For example, the first gives "Poging 1 /
                // 3" and a delayed resume, and the third shows the call dialog and stops the
                // scanner.
                case 2003:
                    errorVibrate();

                    retryPolicyBarcodes.add(lastScannedBarcode);

                    if (countOccurrences() >= 3) {
                        DialogHelper.showWarehouseCallDialog(response.getResponseTekst());

                        hideBarcodeScanner();
                        savingBarcode = false;
                    } else {
                        delayedBatchScanner();

                        SnackbarHelper.showErrorMessage("Er is iets misgegaan probeer het nog eens. (Poging " + countOccurrences() + " / 3)", SnackbarHelper.POSITION_BOTTOM);
                    }
                    break;

                // savingBarcode stays true until the user answers. The first listener stops the
                // scanner, and the second resumes it after the delay.
                case 2004:
                case 2005:
                    errorVibrate();

                    DialogHelper.showQuestionDialog(
                        ResourceHelper.getString(R.string.error_something_wrong),
                        response.getResponseTekst() + "\n\nDoorgaan met scannnen?",
                        (dialog, which) -> {
                            hideBarcodeScanner();
                            savingBarcode = false;
                        },
                        (dialog, which) -> {
                            savingBarcode = false;
                            delayedBatchScanner();
                        }
                    );
                    break;

                case 2006:
                    errorVibrate();
                    ResponseCodeHelper.parseCode(2006);
                    delayedBatchScanner();
                    break;

                case 2502:
                    errorVibrate();
                    ResponseCodeHelper.parseCode(2502);
                    delayedBatchScanner();
                    break;

                // Any other code is handed to ResponseCodeHelper, and the scanner resumes after
                // the delay.
                default:
                    errorVibrate();
                    ResponseCodeHelper.parseCode(response.getResponseCode());
                    delayedBatchScanner();
                    break;
            }
        }
    };

    /**
     * barcodeAlreadyScanned
     */
    private void barcodeAlreadyScanned()
    {
        // A null lastScannedBarcode shows as an empty name; otherwise the value is trimmed for
        // display.
        SnackbarHelper.showErrorMessage("Barcode " + (lastScannedBarcode != null ? lastScannedBarcode.trim() : "") + " is al eerder gescand!", SnackbarHelper.POSITION_BOTTOM);

        savingBarcode = false;
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    /**
     * barcodesDeleted receiver
     */
    private BroadcastReceiver barcodesDeleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "barcodesDeleted" broadcast reloads the list for the current order and unit so
            // the rows and total stay current.
            SharedInstance.getInstance().getAPI().ophalenGescandePaklijst(orderNummer.getBarcode(), String.valueOf(currentTransportUnit));
            LocalBroadcastManager.getInstance(PackingListScanner.this).registerReceiver(fetchBarcodesScanned, new IntentFilter("fetchBarcodesScanned"));
        }
    };

    /**
     * Delayed batch scanner
     */
    private void delayedBatchScanner()
    {
        // The 500 ms pause keeps the camera from reading the same label again right away;
        // savingBarcode is cleared only when the Runnable runs.
        delayedScannerPending = true;
        handler.postDelayed(new Runnable() {
            public void run() {
                delayedScannerPending = false;
                savingBarcode = false;

                if (barcodeView != null) {
                    barcodeView.resume();
                }
            }
        }, 500L);
    }

    /**
     * onBarcodeResult
     */
    private BarcodeCallback barcodeScanned = new BarcodeCallback() {

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            // Reads with no text are ignored and leave the camera running.
            if (result.getText() == null) {
                return;
            }

            // Every read pauses continuous decoding; it resumes only through the delayed resume,
            // barcodeAlreadyScanned, the abort button or showBarcodeScanner.
            barcodeView.pause();

            lastScannedBarcode = result.getText();

            // A read that arrives while a save is pending updates lastScannedBarcode but is not
            // sent.
            if (!savingBarcode) {
                savingBarcode = true;

                ScanPartij scannedItem = new ScanPartij();
                scannedItem.setOrderNummer(Integer.valueOf(orderNummer.getBarcode()));
                scannedItem.setBarcode(lastScannedBarcode);
                scannedItem.setTransportEenheid(currentTransportUnit);
                scannedItem.setMaakPaklijst(true);

                showProgressDialog();

                SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcode(scannedItem);
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter("saveScannedBarcode"));
            }
        }
    };

    /**
     * countOccurrences
     */
    private int countOccurrences()
    {
        // Counts the retry entries equal to lastScannedBarcode; the result is 0 when that field is
        // null.
        int occurrences = 0;

        for (java.lang.String value : retryPolicyBarcodes) {
            if (lastScannedBarcode != null && lastScannedBarcode.equals(value)) {
                occurrences++;
            }
        }

        return occurrences;
    }

    /**
     * removeBarcodeFromRetryPolicyArray
     */
    private void removeBarcodeFromRetryPolicyArray()
    {
        // Removes through the iterator so the list can shrink during the loop; every copy of the
        // barcode goes, which resets its retry count to zero.
        Iterator<String> iter = retryPolicyBarcodes.iterator();

        while (iter.hasNext()) {
            String element = iter.next();

            if (element != null && element.equals(lastScannedBarcode)) {
                iter.remove();
            }
        }
    }

    /**
     * dismissDialog
     */
    private void dismissDialog()
    {
        // Only pauses the camera when one exists; no dialog is closed here.
        if (barcodeView != null) {
            barcodeView.pause();
        }
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // LocalBroadcastManager ignores receivers that are not registered, so each one is
        // unregistered whether or not its request is still pending.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(saveScannedBarcode);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(barcodesDeleted);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchTransportUnits);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBarcodesScanned);

        if (isZebraDevice) {
            // Must match the Context.registerReceiver call in onCreate, which happens only on
            // Zebra devices.
            unregisterReceiver(zebraScanReceiver);
        }

        dismissDialog();

        if (handler != null) {
            // Drops any pending delayed resume so it cannot run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }

        // Clears and hides the scanAction view.
        findViewById(R.id.scanAction).setVisibility(View.GONE);
        ((WMTextView)findViewById(R.id.scanAction)).setText("");
    }

    /**
     * onPause
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        // The pending resume is removed here, but delayedScannerPending stays true so onResume
        // posts it again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The camera is paused after the default back handling.
        super.onBackPressed();

        dismissDialog();
    }

    /**
     * closeScreen
     */
    @OnClick(R.id.close)
    void closeScreen()
    {
        onBackPressed();
    }

    /**
     * onResume
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_warehouse_scanner));

        // Posts again a resume that onPause cancelled, so a scan that was in progress does not
        // leave the scanner stuck paused.
        if (delayedScannerPending) {
            delayedBatchScanner();
        }
    }

    /**
     * successVibrate
     */
    private void successVibrate()
    {
        Vibrator v = (Vibrator) SharedInstance.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // The pattern alternates wait and vibrate times: 50 ms off, then one 200 ms buzz; -1 means
        // it does not repeat.
        long pattern[] = {50, 200};
        v.vibrate(pattern, -1);
    }

    /**
     * errorVibrate
     */
    private void errorVibrate()
    {
        Vibrator v = (Vibrator) SharedInstance.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // Three 200 ms buzzes, each after a 50 ms pause, with no repeat.
        long pattern[] = {50, 200, 50, 200, 50, 200};
        v.vibrate(pattern, -1);
    }

    /**
     * showProgressDialog
     */
    private void showProgressDialog()
    {
        // Stored in DialogHelper.progressDialog, the field the DialogHelper calls elsewhere in
        // this activity use for the progress dialog.
        DialogHelper.progressDialog = new ProgressDialog(this);
        DialogHelper.progressDialog.setMessage("Verwerken barcode");
        DialogHelper.progressDialog.setIndeterminate(true);
        // Not cancelable, so the abort button is the only way the user can close it.
        DialogHelper.progressDialog.setCancelable(false);
        // Abort clears the save gate, resumes the camera and cancels all Volley requests. The
        // saveScannedBarcode receiver stays registered.
        DialogHelper.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Afbreken", (dialog, which) -> {
            savingBarcode = false;

            if (barcodeView != null) {
                barcodeView.resume();
            }

            VolleyHelper.getInstance().cancelAll();
        });

        DialogHelper.progressDialog.show();
    }

    //<editor-fold desc="Zebra implementation">
    private BroadcastReceiver zebraScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DataWedge delivers the decoded text in this extra; an intent without it is ignored.
            String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");
            if (barcode == null) {
                return;
            }

            // Set before the gate, as in the camera path. There is no camera to pause here, so
            // savingBarcode alone blocks a second send.
            lastScannedBarcode = barcode;

            if (!savingBarcode) {
                savingBarcode = true;

                ScanPartij scannedItem = new ScanPartij();
                scannedItem.setOrderNummer(Integer.valueOf(orderNummer.getBarcode()));
                scannedItem.setBarcode(lastScannedBarcode);
                scannedItem.setMaakPaklijst(true);
                scannedItem.setTransportEenheid(currentTransportUnit);

                showProgressDialog();

                SharedInstance.getInstance().getAPI().wegschrijvenGescandeBarcode(scannedItem);
                LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(saveScannedBarcode, new IntentFilter("saveScannedBarcode"));
            }
        }
    };
    //</editor-fold>
}
