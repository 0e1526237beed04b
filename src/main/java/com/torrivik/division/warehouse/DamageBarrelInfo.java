/*
 * Looks up a damaged barrel by scanned barcode and shows its progress and details in a form.
 * Tapping submit sends the barcode through the shared API and registers a local broadcast receiver
 * for the fetchBarrelInfo action. When the response arrives, the receiver unregisters itself,
 * clears the form and rebuilds it with six progress steps and their notes, a photo gallery button
 * if photos exist, a button opening a report dialog, and a details section. onDestroy also
 * unregisters the receiver.
 */
package com.torrivik.division.warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.OphalenStatusSchadeVat;
import com.torrivik.division.production.tanker_wizard.LoadTankerProgressStep;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;

// 0 = disabled
// 1 = current step
// 2 = finished
public class DamageBarrelInfo extends ApplicationActivity {

    /**
     * These views are injected by binding. form is rebuilt on each response, and
     * scannerEmbeddedView supplies the barcode that loadData sends.
     */
    @BindView(R.id.form) FormView form;
    @BindView(R.id.scan_order) ScannerEmbeddedView scannerEmbeddedView;

    /**
     * Display states passed to LoadTankerProgressStep.getView. Each step derives its state by
     * comparing the barrel status with that step's own threshold.
     */
    private static final int DISABLED = 0;
    private static final int CURRENT = 1;
    private static final int SUCCESS = 2;

    /**
     * A one-shot receiver. loadData registers it on each submit and it unregisters itself first,
     * so a later broadcast rebuilds the form only if another submit has registered it again.
     */
    private BroadcastReceiver fetchBarrelInfo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(DamageBarrelInfo.this).unregisterReceiver(fetchBarrelInfo);
          // The typed response is read back from the intent, and every row built below draws on
          // its SchadeVatStatus.
          OphalenStatusSchadeVat response = IntentHelper.getResponse(intent, OphalenStatusSchadeVat.class);
            final OphalenStatusSchadeVat.SchadeVatStatus schadeVatStatus = response.getSchadeVatStatus();
            // Clearing first makes each response replace the previous barrel's rows instead of
            // appending to them.
            form.removeAllViews();

            form.addView(new FormRowLabel("Status"));

            // Each step compares the status with its threshold t: equal gives CURRENT, greater
            // gives SUCCESS, and anything else gives DISABLED. With status 5, the steps at 1 and 4
            // show SUCCESS, the step at 5 is CURRENT, and those at 6, 7 and 8 are DISABLED. With
            // status 2 or 3, the first step is SUCCESS and no step is CURRENT, because no
            // threshold equals those values.
            form.addView(new LoadTankerProgressStep(0, "Schade gemeld en op locatie", false).getView(
                schadeVatStatus.getStatus() == 1 ? CURRENT : schadeVatStatus.getStatus() > 1 ? SUCCESS : DISABLED
            ));
            form.addView(new FormRowSimple("Verwerken?", schadeVatStatus.isVerwerken() ? "Ja" : "Nee", false));

            form.addView(new LoadTankerProgressStep(0, "Lab gecontroleerd", false).getView(
                schadeVatStatus.getStatus() == 4 ? CURRENT : schadeVatStatus.getStatus() > 4 ? SUCCESS : DISABLED
            ));
            form.addView(new FormRowSimple("Uitslag controle?", schadeVatStatus.getUitslagControle(), false));

            form.addView(new LoadTankerProgressStep(0, "Antwoord klant", false).getView(
                schadeVatStatus.getStatus() == 5 ? CURRENT : schadeVatStatus.getStatus() > 5 ? SUCCESS : DISABLED
            ));
            form.addView(new FormRowSimple("Toelichting:", schadeVatStatus.getAntwoordKlant(), false));

            form.addView(new LoadTankerProgressStep(0, "Schade op tussen schadelocatie", false).getView(
                schadeVatStatus.getStatus() == 6 ? CURRENT : schadeVatStatus.getStatus() > 6 ? SUCCESS : DISABLED
            ));
            form.addView(new LoadTankerProgressStep(0, "Schade op eind schadelocatie", false).getView(
                schadeVatStatus.getStatus() == 7 ? CURRENT : schadeVatStatus.getStatus() > 7 ? SUCCESS : DISABLED
            ));
            form.addView(new LoadTankerProgressStep(0, "Schade afgevoerd", false).getView(
                schadeVatStatus.getStatus() == 8 ? CURRENT : schadeVatStatus.getStatus() > 8 ? SUCCESS : DISABLED
            ));

            form.addView(new FormRowSpacer());

            // The gallery button and its spacer appear only when at least one photo exists. With
            // an empty list, the form goes straight to the report button.
            if (schadeVatStatus.getFotos().size() > 0) {
                form.addView(new FormButton("Bekijk schade foto's", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // openGallery is called with just a title, so the photo list reaches the
                        // gallery through the singleton's galerijFotos field. That field is set at
                        // tap time from this response.
                        SharedInstance.getInstance().galerijFotos = schadeVatStatus.getFotos();
                        PhotoHelper.openGallery("Schadevat foto's");
                    }
                }));
                form.addView(new FormRowSpacer());
            }

            form.addView(new FormButton("Bekijk schademelding", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built and inflated with the shared context, not the activity.
                    // The FormView inside form_dialog receives the report rows.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SharedInstance.getInstance().getContext());
                    LayoutInflater inflater = LayoutInflater.from(SharedInstance.getInstance().getContext());
                    View dialogView = inflater.inflate(R.layout.form_dialog, null);
                    FormView dialogView2 = dialogView.findViewById(R.id.form);

                    String schadeBij = "";
                    // Maps the report code to a label, and each of 0 to 3 has one. Any other value
                    // leaves schadeBij as the empty string it started as, so that row shows a
                    // blank value.
                    switch(schadeVatStatus.getRapport()) {
                        case 3: schadeBij = "Productie";
                        break;
                        case 2: schadeBij = "Uitslag";
                        break;
                        case 1: schadeBij = "Opslag";
                        break;
                        case 0: schadeBij = "Inslag";
                        break;
                    }

                    dialogView2.addView(new FormRowSimple("Partijnummer", String.valueOf(schadeVatStatus.getPartijNummer()), true, true));
                    dialogView2.addView(new FormRowSimple("Vatnr", String.valueOf(schadeVatStatus.getVatNr()), true, true));

                    dialogView2.addView(new FormRowSimple("Schadevaten", String.valueOf(schadeVatStatus.getSchadeVaten()), true, true));
                    dialogView2.addView(new FormRowSimple("Schade bij", schadeBij, true, true));
                    // The labels are joined into a single cell, so a list of x and y becomes "x,
                    // y".
                    dialogView2.addView(new FormRowSimple("Schade type", TextUtils.join(", ", schadeVatStatus.getLabels()), true, true));

                    dialogView2.addView(new FormRowSimple("Gemeld door", schadeVatStatus.getGemeldDoor(), true, true));
                    dialogView2.addView(new FormRowSimple("Datum melding", schadeVatStatus.getDatum(), true, true));
                    dialogView2.addView(new FormRowSimple("Hoe ontstaan?", schadeVatStatus.getSchadeOorzaak(), true, true));
                    dialogView2.addView(new FormRowSimple("Extra commentaar", schadeVatStatus.getCommentaar().toString(), true, true));

                    alertDialogBuilder.setView(dialogView);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // The title feature is requested before show, because Android requires window
                    // features to be set before the dialog's content is installed.
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();

                }
            }));

            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Details"));

            form.addView(new FormRowSimple("Partijnummer", schadeVatStatus.getPartijNummer(), false));
            form.addView(new FormRowSimple("Locatie", schadeVatStatus.getLocatie(), false));
            form.addView(new FormRowSimple("Ordernummer", schadeVatStatus.getOrderNummer(), false));
            form.addView(new FormRowSimple("Omschrijving", schadeVatStatus.getOmschrijving(), false));
            form.addView(new FormRowSimple("Merken", schadeVatStatus.getMerken(), false));
            form.addView(new FormRowSimple("Producttype", schadeVatStatus.getProductType(), false));
            form.addView(new FormRowSimple("Verpakking", schadeVatStatus.getVerpakking(), false));
            form.addView(new FormRowSimple("Aantal aanwezig", schadeVatStatus.getAantalAanwezig(), false));
            form.addView(new FormRowSimple("Bioproduct", schadeVatStatus.isBioProduct() ? "Ja" : "Nee", false));
            form.addView(new FormRowSimple("Kleur vaten", schadeVatStatus.getKleurVaten(), false));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_barrel_info);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set through the shared ToolBarHelper on every resume, so it is restored
        // when the user returns to this screen.
        ToolBarHelper.setTitle("Status schadevat");
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver in case the screen is destroyed while a request is still pending
        // and the receiver has not yet removed itself.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchBarrelInfo);
        super.onDestroy();
    }

    @OnClick(R.id.submitButton)
    public void loadData() {
        // An empty barcode does nothing: no request is sent and no receiver is registered.
        if (scannerEmbeddedView.getBarcode().length() > 0) {
            String barcode = scannerEmbeddedView.getBarcode();
            // Barcodes are normalised to start with D. A scan of 12345 is sent as D12345, while
            // D12345 is sent unchanged.
            if (!barcode.startsWith("D")) { barcode = "D" + barcode; }
            SharedInstance.getInstance().getAPI().ophalenStatusSchadeVat(barcode);
            // Registration happens only when a request is actually sent, so the receiver listens
            // only while a response is expected.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBarrelInfo, new IntentFilter("fetchBarrelInfo"));
        }
    }
}
