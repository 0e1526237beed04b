/*
 * Looks up a production batch by the number in the embedded scanner field and lists its details. A
 * lookup can start from a scan, an Enter broadcast or the previous and next buttons, and each of
 * these ends in fetchBatchInfo. That method sends the API request and waits for a "fetchBatchInfo"
 * local broadcast, whose handler stores the Partij and has initInfoList rebuild the form in fixed
 * sections. The scanner field is the shared state: it decides what is fetched and which reply is
 * accepted.
 */
package com.torrivik.division.production;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.api.models.Eigenaar;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.Partij;
import com.torrivik.api.models.SchadeGeval;
import com.torrivik.api.models.Zegel;
import com.torrivik.api.response.PartijInfo;
import com.torrivik.division.production.view.BatchInfoCelRow;
import com.torrivik.division.production.view.BatchInfoClaimRow;
import com.torrivik.division.production.view.BatchInfoMonsterBarrelRow;
import com.torrivik.division.production.view.BatchInfoOwnerRow;
import com.torrivik.division.production.view.BatchInfoSealRow;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.KeyboardHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.CollapsibleBlock;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.form.PhotoViewButton;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;

import java.util.List;

public class BatchInfo extends ApplicationActivity {

    @BindView(R.id.form)
    FormView infoList;

    @BindView(R.id.scanner_view)
    ScannerEmbeddedView scannerView;

    @BindView(R.id.fetchPreviousBatch)
    WMButton fetchPreviousBatch;

    @BindView(R.id.fetchNextBatch)
    WMButton fetchNextBatch;

    /**
     * Batch from the last accepted reply; it is null until then, and the photo button reads it
     * again each time it is clicked.
     */
    Partij partij;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.production_batch_info);

        init();

        TypeFaceHelper.setFontAwesome(fetchPreviousBatch);
        TypeFaceHelper.setFontAwesome(fetchNextBatch);

        // Both barcode receivers are registered once here and removed in onDestroy.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeScanned, new IntentFilter("globalBarcodeScanned"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(globalBarcodeEnterPressed, new IntentFilter("globalBarcodeEnterPressed"));
    }

    /**
     * Steps the number in the field down by one and fetches. It does nothing for an empty field,
     * for text that is not an int, or for 0, so the number never goes below 0. Example: "42"
     * becomes "41".
     */
    @OnClick(R.id.fetchPreviousBatch)
    public void fetchPreviousBatch() {
        if (scannerView.getBarcode().length() > 0) {
            try {
                int batch = Integer.parseInt(scannerView.getBarcode());

                if (batch > 0) {
                    scannerView.setBarcode(String.valueOf(batch - 1));
                    fetchBatchInfo();
                }
            } catch (NumberFormatException e) {}
        }
    }

    /**
     * Steps the number up by one with no upper bound, so at Integer.MAX_VALUE the addition wraps
     * to Integer.MIN_VALUE; text that is not an int is ignored.
     */
    @OnClick(R.id.fetchNextBatch)
    public void fetchNextBatch() {

        if (scannerView.getBarcode().length() > 0) {
            try {
                int batch = Integer.parseInt(scannerView.getBarcode());
                scannerView.setBarcode(String.valueOf(batch + 1));
                fetchBatchInfo();
            } catch (NumberFormatException e) {}
        }
    }

    /**
     * Enter fetches whatever is in the field, without any trimming.
     */
    private BroadcastReceiver globalBarcodeEnterPressed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogHelper.hideProgressDialog();

            fetchBatchInfo();
        }
    };

    /**
     * Trims the scanned code before fetching. With an "HW" prefix and at least 8 chars, 4 chars
     * are cut from each end, so "HW001234ABCD" gives "1234". Without the prefix and past 4 chars,
     * the last 4 are cut, so "5678WXYZ" gives "5678". Shorter codes are fetched as scanned.
     */
    private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (scannerView.getBarcode().startsWith("HW")) {
                if (scannerView.getBarcode().length() >= 8) {
                    scannerView.setBarcode(
                            scannerView.getBarcode().substring(4, scannerView.getBarcode().length() - 4)
                    );
                }
            } else {
                if (scannerView.getBarcode().length() > 4) {
                    scannerView.setBarcode(
                            scannerView.getBarcode().substring(0, scannerView.getBarcode().length() - 4)
                    );
                }
            }

            DialogHelper.hideProgressDialog();

            fetchBatchInfo();
        }
    };

    /**
     * The form is cleared before the empty check, so an empty field leaves a blank form and sends
     * nothing.
     */
    public void fetchBatchInfo() {
        infoList.removeAllViews();
        infoList.requestFocus();

        if (scannerView.getBarcode().length() > 0) {
            // Sends the request, shows the progress dialog and hides the keyboard; the result
            // arrives as a broadcast, not as a return value.
            SharedInstance.getInstance().getAPI().ophalenPartijInformatie(scannerView.getBarcode());
            DialogHelper.showProgressDialog();
            KeyboardHelper.hideSoftKeyboard();

            // The response receiver is registered for every fetch and removed on the reply for the
            // barcode in the field.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    fetchBatchInfo,
                    new IntentFilter("fetchBatchInfo")
            );
        }
    }

    /**
     * LocalBroadcastManager.getInstance returns one process-wide manager, so unregistering through
     * the shared context removes what fetchBatchInfo registered through the activity.
     */
    private BroadcastReceiver fetchBatchInfo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reply for an earlier barcode is skipped; the newer request's reply follows.
            if (!scannerView.getBarcode().equals(intent.getStringExtra("partijNummer"))) return;
            DialogHelper.hideProgressDialog();

            // unregisterReceiver drops every filter registered for this receiver, so the
            // registrations from repeated fetches are all cleared once a matching reply arrives.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext())
                    .unregisterReceiver(fetchBatchInfo);

            PartijInfo partijInfo = IntentHelper.getResponse(intent, PartijInfo.class);

            partij = partijInfo.getPartij();

            initInfoList();
        }
    };

    /**
     * Rebuilds the whole form from partij in a fixed order: base fields, cell-row counts, owners,
     * sample barrels, photos, seals, then damage. Empty cell-row counts and owners show a "Niet
     * beschikbaar" label, empty barrels, seals and damage are left out entirely, and the photo
     * button is always added.
     */
    private void initInfoList() {
        infoList.removeAllViews();

        infoList.addView(new FormRowLabel(ResourceHelper.getString(R.string.form_base_information)));

        infoList.addView(createInfoRow("Omschrijving", partij.getArtikelOmschrijving()));
        infoList.addView(createInfoRow("Merken", partij.getMerken()));
        infoList.addView(createInfoRow("Product type", partij.getProductType()));
        infoList.addView(createInfoRow("Verpakking", partij.getVerpakking()));
        // Numeric and boolean values are turned into text first; booleans use FormatHelper's Dutch
        // wording.
        infoList.addView(createInfoRow("Aantal aanwezig", String.valueOf(partij.getAantalAanwezig())));
        infoList.addView(createInfoRow("Bioproduct", FormatHelper.boolToDutchBool(partij.isBioProduct())));
        infoList.addView(createInfoRow("Kleur vaten", partij.getKleurVatenString()));
        infoList.addView(new FormRowSpacer());

        if (partij.getCelRijAantal().size() > 0) {
            infoList.addView(new FormRowLabel("Cel rij aantallen"));
            for(CelRijAantal aantal : partij.getCelRijAantal()) {
                infoList.addView(
                        new BatchInfoCelRow(aantal)
                );
            }
        } else {
            infoList.addView(new FormRowLabel("Cel rij aantallen - Niet beschikbaar"));
        }

        infoList.addView(new FormRowSpacer());

        if (partij.getEigenaren().size() > 0) {
            CollapsibleBlock ownerBlock = new CollapsibleBlock("Eigenaren");

            for (Eigenaar owner : partij.getEigenaren()) {
                ownerBlock.addView(new BatchInfoOwnerRow(owner));
            }

            infoList.addView(ownerBlock);
        } else {
            infoList.addView(new FormRowLabel("Eigenaren - Niet beschikbaar"));
        }

        infoList.addView(new FormRowSpacer());

        // Each create helper is only reached after its own size check here, so its null return for
        // an empty list never gets passed to addView.
        if (partij.getMonsterVaten().size() > 0) {
            infoList.addView(new FormRowSpacer());
            infoList.addView(new FormRowLabel("Monstervaten:"));

            infoList.addView(
                    createCollapsibleMonsterBarrelBlock(partij.getMonsterVaten())
            );
        }

        infoList.addView(new FormRowSpacer());
        infoList.addView(new FormRowLabel("Foto's:"));
        infoList.addView(
                new PhotoViewButton(
                        ResourceHelper.getString(R.string.fa_gallery), "Bekijk foto's", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoHelper.openFolderOverview(partij);
                    }
                })
        );

        if (partij.getZegels().size() > 0) {
            infoList.addView(new FormRowSpacer());
            infoList.addView(new FormRowLabel("Zegels:"));

            infoList.addView(createCollapsibleSealBlock(partij.getZegels()));
        }

        if (partij.getSchade().getSchadeGevallen().size() > 0) {
            infoList.addView(new FormRowSpacer());
            infoList.addView(new FormRowLabel("Schade:"));

            infoList.addView(createCollapsibleClaimBlock(partij.getSchade().getSchadeGevallen()));

            infoList.addView(new FormRowSpacer());
        }
    }

    private View createInfoRow(String label, String value) {
        return new FormRowSimple(label, value, true);
    }

    /**
     * Returns a collapsible block with one BatchInfoMonsterBarrelRow per barrel, or null for an
     * empty list.
     */
    private View createCollapsibleMonsterBarrelBlock(List<MonsterVat> barrels) {
        if (barrels.size() > 0) {
            CollapsibleBlock monstervatBlock = new CollapsibleBlock("Monstervaten");

            for(MonsterVat barrel : barrels) {
                monstervatBlock.addView(new BatchInfoMonsterBarrelRow(barrel));
            }

            return monstervatBlock;
        }

        return null;
    }

    /**
     * Adds a row built with no arguments first and then one row per seal, so the block holds
     * seals.size() + 1 rows.
     */
    private View createCollapsibleSealBlock(List<Zegel> seals) {
        if (seals.size() > 0) {
            CollapsibleBlock zegelBlock = new CollapsibleBlock("Zegels");

            zegelBlock.addView(new BatchInfoSealRow());

            for(Zegel seal : seals) {
                zegelBlock.addView(new BatchInfoSealRow(seal));
            }

            return zegelBlock;
        }

        return null;
    }

    /**
     * Same shape as the barrel block: one BatchInfoClaimRow per damage case, or null when there
     * are none.
     */
    private View createCollapsibleClaimBlock(List<SchadeGeval> claims) {
        if (claims.size() > 0) {
            final CollapsibleBlock schadeBlock = new CollapsibleBlock("Schadegevallen");

            for (final SchadeGeval geval : claims) {
                schadeBlock.addView(new BatchInfoClaimRow(geval));
            }

            return schadeBlock;
        }

        return null;
    }

    /**
     * Removes all three receivers, which also covers a request that is still waiting; in
     * LocalBroadcastManager, unregistering a receiver that has no registration does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        scannerView.dismissDialog();

        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBatchInfo);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeEnterPressed);

    }

    @Override
    protected void onResume() {
        super.onResume();

        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_batch_info));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_batch_info));
    }

    /**
     * The scanner dialog is closed on every pause as well as on destroy.
     */
    @Override
    protected void onPause() {
        super.onPause();

        scannerView.dismissDialog();
    }

}
