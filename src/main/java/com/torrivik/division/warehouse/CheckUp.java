/*
 * Looks up one batch ("partij") by the barcode in the embedded scanner field and shows it as a
 * form of photo actions, base details, cell row counts and owners. Scans and Enter presses arrive
 * as app-wide local broadcasts, and the previous and next buttons step a numeric barcode; each of
 * these paths ends in fetchBatchInfo. fetchBatchInfo sends the API request and registers the
 * one-shot fetchBatchInfo receiver, which stores the reply in partij and rebuilds the form. partij
 * is shared state: the form's click listeners read it when clicked, so they always act on the
 * batch shown last.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.api.models.Eigenaar;
import com.torrivik.api.models.Partij;
import com.torrivik.api.response.PartijInfo;
import com.torrivik.division.extern.CraWizard;
import com.torrivik.division.production.view.BatchInfoCelRow;
import com.torrivik.division.production.view.BatchInfoOwnerRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.CollapsibleBlock;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.form.PhotoViewButton;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

import java.util.HashMap;

public class CheckUp extends ApplicationActivity {

    /**
     * Container that initInfoList empties and refills for each batch reply.
     */
    @BindView(R.id.form) FormView infoList;

    @BindView(R.id.scanner_view) ScannerEmbeddedView scannerView;

    /**
     * Both step buttons use FontAwesome glyphs, set in onCreate.
     */
    @BindView(R.id.fetchPreviousBatch) WMButton fetchPreviousBatch;
    @BindView(R.id.fetchNextBatch) WMButton fetchNextBatch;

    /**
     * Null until the first matching reply arrives; initInfoList runs only after it is set, so its
     * listeners can dereference it.
     */
    Partij partij;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.production_batch_info);
        init();

        TypeFaceHelper.setFontAwesome(fetchPreviousBatch);
        TypeFaceHelper.setFontAwesome(fetchNextBatch);

        // The two scanner receivers stay registered from here until onDestroy, so they are not
        // removed in onPause.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    @OnClick(R.id.fetchPreviousBatch)
    public void fetchPreviousBatch() {
        // An empty field does nothing, and a non-numeric barcode is dropped silently by the catch
        // below.
        if (scannerView.getBarcode().length() > 0) {
            try {
                // Parsing drops leading zeros, so "0012" steps down to "11", not "0011".
                int currentBarcode = Integer.parseInt(scannerView.getBarcode());

                // Stops at zero: "1" becomes "0", but "0" is left unchanged and no fetch is made.
                if (currentBarcode > 0) {
                    scannerView.setBarcode(String.valueOf(currentBarcode - 1));
                    fetchBatchInfo();
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @OnClick(R.id.fetchNextBatch)
    public void fetchNextBatch() {
        if (scannerView.getBarcode().length() > 0) {
            try {
                // Unlike the previous button there is no bound, so any parsable number is
                // incremented and fetched.
                int currentBarcode = Integer.parseInt(scannerView.getBarcode());
                scannerView.setBarcode(String.valueOf(currentBarcode + 1));
                fetchBatchInfo();
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void fetchBatchInfo() {
        // A barcode of exactly two characters only shows a warning snackbar and sends no request.
        // Stepping can land here: "100" stepped back becomes "99" and gets the warning.
        if (scannerView.getBarcode().length() == 2) {
            SnackbarHelper.showErrorMessage("Let op! Partijnummer " + scannerView.getBarcode() + " gescand", SnackbarHelper.POSITION_BOTTOM);
        } else {
            // Clears the old batch first, so nothing stale is shown while the request is pending.
            infoList.removeAllViews();
            infoList.requestFocus();

            SharedInstance.getInstance().getAPI().ophalenPartijInformatie(scannerView.getBarcode());
            DialogHelper.showProgressDialog();
            KeyboardHelper.hideSoftKeyboard();

            // The reply is matched against the barcode field in the receiver, so changing the
            // field before the reply arrives causes that reply to be skipped.
            LocalBroadcastManager.getInstance(this).registerReceiver(fetchBatchInfo, new IntentFilter("fetchBatchInfo"));
        }
    }

    /**
     * Builds the form in a fixed order: photo actions, base information, cell rows plus an add
     * button, then owners. Must run after partij is set.
     */
    private void initInfoList() {
        infoList.removeAllViews();

        infoList.addView(createLabelRow("Foto's toevoegen:"));
        infoList.addView(
                new PhotoViewButton(ResourceHelper.getString(R.string.fa_camera), "Merk foto toevoegen", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("FotoSoort", "MERKEN");
                        // Values are read at click time from the current partij; the "Verpakking"
                        // extra is taken from getVoorbeeldFotoSoort as the code stands.
                        params.put("PartijNummer", String.valueOf(partij.getPartijNummer()));
                        params.put("Verpakking", String.valueOf(partij.getVoorbeeldFotoSoort()));

                        ActivityHelper.open(CheckUpPhotoPicker.class, params);
                    }
                })
        );
        infoList.addView(
                new PhotoViewButton(ResourceHelper.getString(R.string.fa_camera), "Overige foto's toevoegen", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        // The "FOTO" kind sends only the batch number, without the "Verpakking"
                        // extra the brand-photo button adds.
                        params.put("FotoSoort", "FOTO");
                        params.put("PartijNummer", String.valueOf(partij.getPartijNummer()));
                        ActivityHelper.open(CheckUpPhotoPicker.class, params);
                    }
                })
        );
        infoList.addView(createSpacerRow());
        infoList.addView(createLabelRow("Foto's bekijken:"));
        infoList.addView(
                new PhotoViewButton(ResourceHelper.getString(R.string.fa_gallery), "Bekijk foto's", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoHelper.openFolderOverview(partij);
                    }
                })
        );
        infoList.addView(createSpacerRow());
        infoList.addView(createLabelRow(ResourceHelper.getString(R.string.form_base_information)));
        infoList.addView(createInfoRow("Partijnummer", String.valueOf(partij.getPartijNummer())));
        infoList.addView(createInfoRow("Omschrijving", partij.getArtikelOmschrijving()));
        infoList.addView(createInfoRow("Merken", partij.getMerken()));
        infoList.addView(createInfoRow("Product type", partij.getProductType()));
        infoList.addView(createInfoRow("Verpakking", partij.getVerpakking()));
        infoList.addView(createInfoRow("Aantal aanwezig", String.valueOf(partij.getAantalAanwezig())));
        infoList.addView(createInfoRow("Bioproduct", FormatHelper.boolToDutchBool(partij.isBioProduct())));
        infoList.addView(createInfoRow("Kleur vaten", partij.getKleurVatenString()));

        infoList.addView(createSpacerRow());
        infoList.addView(new FormRowLabel("Cel rij aantallen"));
        // With no cell rows, none are listed, but the "Nieuwe rij toevoegen" button below is still
        // added.
        if (partij.getCelRijAantal().size() > 0) {
            for (final CelRijAantal celRijAantal : partij.getCelRijAantal()) {
                infoList.addView(new BatchInfoCelRow(celRijAantal, new View.OnClickListener() {
                    @Override
                    public void onClick(View views) {
                        // Each listener captures its own row, because celRijAantal is final per
                        // loop pass.
                        openCraWizard(celRijAantal);
                    }
                }));
            }
        }
        infoList.addView(createButton("Nieuwe rij toevoegen", new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                openCraWizard(null);
            }
        }));

        infoList.addView(createSpacerRow());
        // Owners go in a collapsible block when there are any, otherwise a single "not available"
        // label.
        if (partij.getEigenaren().size() > 0) {
            CollapsibleBlock block = new CollapsibleBlock("Eigenaren");
            for (Eigenaar owner : partij.getEigenaren()) {
                block.addView(new BatchInfoOwnerRow(owner));
            }
            infoList.addView(block);
        } else {
            infoList.addView(new FormRowLabel("Eigenaren - Niet beschikbaar"));
        }
    }

    /**
     * Copies partij's PlaVolgnr into the shared singleton before opening the wizard, for both new
     * and existing rows. An existing row is passed as JSON under the "response" extra, while null
     * opens the wizard with no extras for a new row.
     */
    private void openCraWizard(CelRijAantal celRijAantal) {
        SharedInstance.getInstance().plaVolgnr = partij.getPlaVolgnr();
        if (celRijAantal != null) {
            ActivityHelper.open(CraWizard.class, "response", new Gson().toJson(celRijAantal));
        } else {
            ActivityHelper.open(CraWizard.class);
        }
    }

    /**
     * Small factories that keep the row construction in initInfoList short.
     */
    private View createSpacerRow() {
        return new FormRowSpacer();
    }

    private View createLabelRow(String label) {
        return new FormRowLabel(label);
    }

    private View createButton(String text, View.OnClickListener listener) {
        return new FormButton(text, listener);
    }

    private View createInfoRow(String title, String message) {
        return new FormRowSimple(title, message, true);
    }

    /**
     * One-shot. It unregisters itself on the reply for the barcode in the field, so later
     * "fetchBatchInfo" broadcasts rebuild nothing until the next request re-registers it.
     */
    private BroadcastReceiver fetchBatchInfo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reply for an earlier barcode is skipped; the newer request's reply follows.
            if (!scannerView.getBarcode().equals(intent.getStringExtra("partijNummer"))) return;
            // The progress dialog is hidden only for the matching reply, so it stays up while a
            // stale reply is skipped.
            DialogHelper.hideProgressDialog();

            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchInfo);

            // The reply is parsed from the intent into PartijInfo before its batch replaces
            // partij.
            PartijInfo data = IntentHelper.getResponse(intent, PartijInfo.class);
            partij = data.getPartij();

            initInfoList();
        }
    };

    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Enter re-runs the lookup with whatever is typed in the field, after closing any open
            // progress dialog.
            DialogHelper.hideProgressDialog();
            fetchBatchInfo();
        }
    };

    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Trims scanned codes before lookup. An "HW" code of at least 8 characters loses its
            // first and last four: "HW001234560000" gives "123456". Any other code of at least 10
            // characters loses its last four: "12345670001" gives "1234567". Shorter codes are
            // used as scanned.
            if (scannerView.getBarcode().startsWith("HW") && scannerView.getBarcode().length() >= 8) {
                scannerView.setBarcode(scannerView.getBarcode().substring(4, scannerView.getBarcode().length() - 4));
            } else if (scannerView.getBarcode().length() >= 10) {
                scannerView.setBarcode(scannerView.getBarcode().substring(0, scannerView.getBarcode().length() - 4));
            }

            DialogHelper.hideProgressDialog();
            fetchBatchInfo();
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses the scanner dialog and removes all three receivers so no broadcast reaches the
        // destroyed activity.
        super.onDestroy();
        scannerView.dismissDialog();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchInfo);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_warehouse_checkup));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_warehouse_checkup));

        // Reloads the batch on return, for example from the photo picker or wizard, when the field
        // still holds a barcode. The two-character warning applies here too.
        if (scannerView != null && scannerView.getBarcode().length() > 0) {
            fetchBatchInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scanner dialog is closed whenever the activity leaves the foreground.
        scannerView.dismissDialog();
    }
}
