/*
 * Guides a lab check of one damage report passed in the intent as a SchadeMelding. Each barcode
 * scanned while the scanner runs is checked against the report's outstanding barcode list and
 * moved into keepList or disposeList, depending on the active scan mode. updateProgress counts
 * both lists against the report's total, enables sending only when they match, and rebuilds the
 * two on-screen lists. Tapping a listed barcode and confirming moves it back to the outstanding
 * list. Two dialogs show report and batch details, and submitting sends both lists with the
 * comment text.
 */
package com.torrivik.division.laboratory;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.helper.DeviceInfo;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;

public class DamageControl extends ApplicationActivity {

    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;

    @BindView(R.id.form1)
    FormView form1;

    @BindView(R.id.form2)
    FormView form2;

    @BindView(R.id.comment)
    WMEditText comment;

    @BindView(R.id.submitButton)
    WMButton submitButton;

    @BindView(R.id.progressBarinsideText)
    TextView progressBarText;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    SchadeMelding schadeMelding;

    /**
     * disposeList is shown in form1 and keepList in form2. Their combined size is the progress
     * count.
     */
    List<String> disposeList = new ArrayList<>();
    List<String> keepList = new ArrayList<>();


    private boolean isZebraDevice = DeviceInfo.getDeviceName().startsWith("Zebra");

    /**
     * Selects which list receives the next accepted barcode. It starts at KEEP_SCAN, and both
     * start buttons set it again before scanning resumes.
     */
    int currentScanMode = 0;

    /**
     * These are final fields with constant initializers, which lets the switch in the scan
     * callback use them as case labels.
     */
    final int KEEP_SCAN = 0;
    final int DISPOSE_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_control);

        init();

        // Continuous decoding calls barcodeScanned on each read. The callback pauses the view, so
        // each start-button press accepts one barcode.
        barcodeView.decodeContinuous(barcodeScanned);
        barcodeView.setStatusText("Druk op een knop hieronder om te scannen");

        schadeMelding = IntentHelper.getResponse(this.getIntent(), SchadeMelding.class);
        // The report's count sets the progress bar maximum, and updateProgress compares the
        // scanned total against the same value.
        progressBar.setMax(schadeMelding.getAantal());
        updateProgress();
    }

    private BarcodeCallback barcodeScanned = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {

            String barcode = result.getText();

            // A null text leaves the scanner running. Any non-null text pauses it, even one that
            // is then rejected.
            if (barcode != null) {

                barcodeView.pause();

                // Check if the barcode belongs to this damage report
                if (schadeMelding.getSchadeVatenLijst().contains(barcode)) {

                    // Add barcode to the list of the currently selected scan mode
                    switch (currentScanMode) {

                        case KEEP_SCAN:
                            keepList.add(barcode);
                            break;

                        case DISPOSE_SCAN:
                            disposeList.add(barcode);
                            break;
                    }

                    // Remove barcode from live list
                    schadeMelding.getSchadeVatenLijst().remove(barcode);
                    // The barcode has just been taken off the outstanding list, so scanning the
                    // same code again falls into the error branch below instead of being counted
                    // twice.
                    updateProgress();

                } else {

                    SnackbarHelper.showErrorMessage("Geschande code hoort niet bij deze schademelding", SnackbarHelper.POSITION_BOTTOM);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private void disableSendButton() {
        submitButton.setClickable(false);
        // A greyed, non-clickable button means sendBarcodeLists cannot run until every barcode has
        // been sorted.
        submitButton.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        submitButton.setClickable(true);
        submitButton.setBackgroundColor(ResourceHelper.getColor(R.color.white));
    }

    @OnClick(R.id.view_photos)
    public void viewPhotos() {
        // The photos are placed on the shared instance before the gallery opens, and the gallery
        // reads them from there.
        SharedInstance.getInstance().galerijFotos = schadeMelding.getFotos();
        PhotoHelper.openGallery("Schadevat foto's");
    }

    @OnClick(R.id.submitButton)
    public void sendBarcodeLists() {

        DialogHelper.showProgressDialog();

        SharedInstance.getInstance().getAPI().wegschrijvenControleSchadeVatenDoorLab(keepList, disposeList, comment.getText().toString());
    }

    private void updateProgress() {

        // With a total of 5, three disposed and two kept gives 5, which equals the total and
        // enables sending. Removing one barcode drops the count to 4 and disables sending again.
        int amountScanned = disposeList.size() + keepList.size();

        // Update progress
        progressBar.setProgress(amountScanned, true);
        progressBarText.setText(amountScanned + " / " + schadeMelding.getAantal());

        // Check if list full
        if (amountScanned == schadeMelding.getAantal()) {
            enableSendButton();
        } else {
            disableSendButton();
        }

        // Both forms are cleared and rebuilt from the lists on every call, so the rows always
        // match the current list contents.
        form1.removeAllViews();

        for (final String barcode : disposeList) {

            FormRowLabel row = new FormRowLabel(barcode);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogHelper.showQuestionDialog("Barcode verwijderen", "Weet je zeker dat je deze barcode wilt verwijderen?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the first equal string. Putting it back on the outstanding
                            // list makes it scannable again and lowers the progress count.
                            disposeList.remove(barcode);
                            schadeMelding.getSchadeVatenLijst().add(barcode);
                            updateProgress();
                        }
                    });
                }
            });

            form1.addView(row);
        }

        form2.removeAllViews();

        for (final String barcode : keepList) {

            FormRowLabel row = new FormRowLabel(barcode);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showQuestionDialog("Barcode verwijderen", "Weet je zeker dat je deze barcode wilt verwijderen?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            keepList.remove(barcode);
                            schadeMelding.getSchadeVatenLijst().add(barcode);
                            updateProgress();
                        }
                    });

                }
            });

            form2.addView(row);
        }
    }

    @OnClick(R.id.startKeepScan)
    public void startKeepScan() {
        // Resumes the paused scanner. The mode set on the next line decides which list the next
        // accepted barcode joins.
        barcodeView.resume();
        currentScanMode = KEEP_SCAN;
    }

    @OnClick(R.id.startDisposeScan)
    public void startDisposeScan() {
        barcodeView.resume();
        currentScanMode = DISPOSE_SCAN;
    }


    @OnClick(R.id.openDamageReportDialog)
    public void openDamageReportDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(SharedInstance.getInstance().getContext());
        LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());
        View form_dialog = inflater.inflate(R.layout.form_dialog, null);
        final FormView form = form_dialog.findViewById(R.id.form);

        // Stays empty when the report code is outside 0 to 4, so the "Schade bij" row shows no
        // text.
        String rapport = "";

        switch (schadeMelding.getRapport()) {
            case 0:
                rapport = "Inslag";
                break;
            case 1:
                rapport = "Opslag";
                break;
            case 2:
                rapport = "Uitslag";
                break;
            case 3:
                rapport = "Productie";
                break;
            case 4:
                rapport = "Monstername";
                break;
        }

        form.addView(new FormRowSimple("Partijnummer", String.valueOf(schadeMelding.getPartijnummer()), true, true));
        form.addView(new FormRowSimple("Vatnr", String.valueOf(schadeMelding.getVatNr()), true, true));
        form.addView(new FormRowSimple("Schadevaten", String.valueOf(schadeMelding.getSchadeVaten()), true, true));
        form.addView(new FormRowSimple("Schade bij", rapport, true, true));
        // The labels are joined into one comma-separated string, for example two labels become "a,
        // b".
        form.addView(new FormRowSimple("Schade type", TextUtils.join(", ", schadeMelding.getLabels()), true, true));
        form.addView(new FormRowSimple("Gemeld door", schadeMelding.getGemeldDoor(), true, true));
        form.addView(new FormRowSimple("Datum melding", schadeMelding.getDatum(), true, true));
        form.addView(new FormRowSimple("Hoe ontstaan?", schadeMelding.getSchadeOorzaak(), true, true));
        form.addView(new FormRowSimple("Extra commentaar", schadeMelding.getCommentaar().toString(), true, true));

        builder.setView(form_dialog);

        AlertDialog dialog = builder.create();
        // The title feature is removed before show, because window features cannot be changed once
        // the dialog is displayed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.show();
    }

    @OnClick(R.id.openPartijDataDialog)
    public void openPartijDataDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(SharedInstance.getInstance().getContext());
        LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());
        View form_dialog = inflater.inflate(R.layout.form_dialog, null);
        final FormView form = form_dialog.findViewById(R.id.form);

        form.addView(new FormRowSimple("Partijnummer", String.valueOf(schadeMelding.getPartijnummer()), true, true));
        form.addView(new FormRowSimple("Omschrijving", schadeMelding.getArtikelOmschrijving(), true, true));
        form.addView(new FormRowSimple("Product type", schadeMelding.getProductType(), true, true));
        form.addView(new FormRowSimple("Verpakking", schadeMelding.getVerpakking(), true, true));
        form.addView(new FormRowSimple("Temperatuur", schadeMelding.getTemperatuur(), false, true));

        builder.setView(form_dialog);

        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Schade controleren");
    }
}
