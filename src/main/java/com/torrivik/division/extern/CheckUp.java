/*
 * Shows the details of one batch, looked up by the number in the embedded scanner field. A scan,
 * an enter press, the previous and next buttons, and each resume with a non-empty field all end in
 * fetchBatchInfo(). That method clears the form, sends the API request, shows a progress dialog
 * and registers a receiver for the reply. The receiver stores the Partij and builds the form in
 * initInfoList(), whose cell rows and add button open CraWizard. All three receivers are removed
 * in onDestroy().
 */
package com.torrivik.division.extern;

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
import com.torrivik.division.production.view.BatchInfoCelRow;
import com.torrivik.division.production.view.BatchInfoOwnerRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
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
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

public class CheckUp extends ApplicationActivity
{
    @BindView(R.id.form) FormView infoList;
    @BindView(R.id.scanner_view) ScannerEmbeddedView scannerView;
    @BindView(R.id.fetchPreviousBatch) WMButton fetchPreviousBatch;
    @BindView(R.id.fetchNextBatch) WMButton fetchNextBatch;

    /**
     * Batch from the last accepted reply. It is null until a reply arrives, and both
     * initInfoList() and openCraWizard() read it.
     */
    Partij partij;

    /**
     * Handles the manual enter press. The typed text is looked up as it stands, without the
     * trimming that scanned codes get.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            DialogHelper.hideProgressDialog();
            fetchBatchInfo();
        }
    };

    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Strips the code to the batch number. With "HW" the first 4 and last 4 characters go,
            // so "HWab1234wxyz" gives "1234". Otherwise codes longer than 4 characters lose only
            // the last 4, so "12345678" gives "1234". Shorter codes, and "HW" codes shorter than 8
            // characters, stay as they are.
            if (scannerView.getBarcode().startsWith("HW"))
            {
                if (scannerView.getBarcode().length() >= 8)
                    scannerView.setBarcode(scannerView.getBarcode().substring(4, scannerView.getBarcode().length() - 4));
            }
            else if (scannerView.getBarcode().length() > 4)
                scannerView.setBarcode(scannerView.getBarcode().substring(0, scannerView.getBarcode().length() - 4));

            DialogHelper.hideProgressDialog();
            fetchBatchInfo();
        }
    };

    private BroadcastReceiver fetchBatchInfo = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A reply for an earlier barcode is skipped; the newer request's reply follows. The
            // Google account always asks for the same batch.
            if (!SharedInstance.getInstance().isGoogle() && !scannerView.getBarcode().equals(intent.getStringExtra("partijNummer"))) return;
            DialogHelper.hideProgressDialog();
            // Removes itself after the reply for the barcode in the field. fetchBatchInfo()
            // registers it again for each request.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchInfo);

            // The form is rebuilt from the Partij carried in the PartijInfo reply, which replaces
            // any batch shown before.
            PartijInfo response = IntentHelper.getResponse(intent, PartijInfo.class);
            partij = response.getPartij();

            initInfoList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_batch_info);
        init();

        // Sets the FontAwesome typeface on the previous and next buttons so their text shows as
        // icons.
        TypeFaceHelper.setFontAwesome(fetchPreviousBatch);
        TypeFaceHelper.setFontAwesome(fetchNextBatch);

        // listen for a scanned barcode.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        // listen for manual enter press.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    @OnClick(R.id.fetchPreviousBatch)
    public void fetchPreviousBatch()
    {
        // Does nothing on an empty field.
        if(scannerView.getBarcode().length() > 0)
        {
            int partijNummer;
            // Text that is not a whole number, such as an untrimmed code with letters, is left
            // alone and nothing is fetched.
            try
            {
                partijNummer = Integer.parseInt(scannerView.getBarcode());

                // Stops at 0: "12" becomes "11" and "1" becomes "0", but "0" stays and no lookup
                // starts.
                if(partijNummer > 0) {
                    partijNummer--;
                    scannerView.setBarcode(String.valueOf(partijNummer));

                    fetchBatchInfo();

                }
            }
            catch (NumberFormatException ex)
            {
                return;
            }

        }
    }

    @OnClick(R.id.fetchNextBatch)
    public void fetchNextBatch()
    {
        if(scannerView.getBarcode().length() > 0)
        {
            int partijNummer;
            try
            {
                // "12" becomes "13" and a new lookup starts. Text that does not parse as an int
                // leaves the field unchanged.
                partijNummer = Integer.parseInt(scannerView.getBarcode());
                partijNummer++;
                scannerView.setBarcode(String.valueOf(partijNummer));

                fetchBatchInfo();

            }
            catch (NumberFormatException ex)
            {
                return;
            }

        }
    }

    public void fetchBatchInfo()
    {
        // Shows a warning snackbar when the field holds exactly "28"; the lookup still goes ahead.
        if(scannerView.getBarcode().equals("28")) SnackbarHelper.showErrorMessage("Let op! Partijnummer 28 gescand", SnackbarHelper.POSITION_BOTTOM);

        // Clears the form at once so rows from the previous batch are not shown while the request
        // runs.
        infoList.removeAllViews();
        infoList.requestFocus();
        // For the Google account a fixed number is requested, and the field's text is not sent.
        if(SharedInstance.getInstance().isGoogle())
            SharedInstance.getInstance().getAPI().ophalenPartijInformatie("326199");
        else
            SharedInstance.getInstance().getAPI().ophalenPartijInformatie(scannerView.getBarcode());

        DialogHelper.showProgressDialog();
        KeyboardHelper.hideSoftKeyboard();

        // The reply receiver is registered after the request is sent. It removes itself once the
        // matching reply is handled, and onDestroy() removes it otherwise.
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchBatchInfo, new IntentFilter("fetchBatchInfo"));}

    private void initInfoList()
    {
        // Rebuilt from scratch on each reply, in this order: base fields, cell row counts, the add
        // button, then the owners.
        infoList.removeAllViews();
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
        FormRowLabel label = new FormRowLabel("Cel rij aantallen");
        infoList.addView(label);

        // Each CelRijAantal gets one row. Tapping it opens CraWizard with that entry, except for
        // the Google account, where the tap does nothing.
        if(partij.getCelRijAantal().size() > 0)
        {
            for (CelRijAantal celRijAantal : partij.getCelRijAantal())
            {
                infoList.addView(new BatchInfoCelRow(celRijAantal, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(!SharedInstance.getInstance().isGoogle())
                            openCraWizard(celRijAantal);
                    }
                }));
            }
        }

        // The add-row button and its spacer are left out for the Google account.
        if(!SharedInstance.getInstance().isGoogle())
        {
            infoList.addView(createButton("Nieuwe rij toevoegen", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openCraWizard(null);
                }
            }));

            infoList.addView(createSpacerRow());
        }

        // Owners go into one collapsible block; with no owners, a single label says they are not
        // available.
        if(partij.getEigenaren().size() > 0)
        {
            CollapsibleBlock ownerBlock = new CollapsibleBlock("Eigenaren");

            for (Eigenaar eigenaar : partij.getEigenaren())
            {
                ownerBlock.addView(new BatchInfoOwnerRow(eigenaar));
            }
            infoList.addView(ownerBlock);
        }
        else
        {
            infoList.addView(new FormRowLabel("Eigenaren - Niet beschikbaar"));
        }
    }

    private View createSpacerRow()
    {
        return new FormRowSpacer();
    }

    private View createLabelRow(String value)
    {
        return new FormRowLabel(value);
    }

    private View createButton(String value, View.OnClickListener clickListener)
    {
        return new FormButton(value, clickListener);
    }

    private View createInfoRow(String key, String value)
    {
        return new FormRowSimple(key, value, true);
    }

    /**
     * Copies the batch's PlaVolgnr into the shared instance before opening CraWizard. An existing
     * entry is passed as JSON under the "response" extra; null opens the wizard with no extra, for
     * a new row.
     */
    private void openCraWizard(CelRijAantal celRijAantal)
    {
        SharedInstance.getInstance().plaVolgnr = partij.getPlaVolgnr();

        if(celRijAantal != null)
            ActivityHelper.open(CraWizard.class, "response", new Gson().toJson(celRijAantal));
        else
            ActivityHelper.open(CraWizard.class);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the scanner's dialog and removes all three receivers. Unregistering
        // fetchBatchInfo here covers a request whose reply was still pending.
        scannerView.dismissDialog();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchInfo);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.extern_checkup_btn));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.extern_checkup_btn));
        // Repeats the lookup for a number left in the field, so the form is refreshed after
        // returning from another screen such as CraWizard.
        if(scannerView != null && scannerView.getBarcode().length() > 0) fetchBatchInfo();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Closes any scanner dialog when the screen leaves the foreground.
        scannerView.dismissDialog();
    }

}
