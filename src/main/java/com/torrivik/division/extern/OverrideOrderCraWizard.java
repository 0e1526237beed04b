/*
 * Lets the user book an override batch out onto a chosen location and LP. onCreate decodes the
 * batch from the intent, shows a progress dialog, asks the API for the location tree and registers
 * two local broadcast receivers. When the "fetchBranchLocationList" broadcast arrives, the tree is
 * stored and the form is built. The location and LP buttons open choice dialogs built from that
 * tree. On submit, the button texts are mapped back to a location number and a cel-row number and
 * sent with the amount and the comment. The "updateBranchLocationList" broadcast then closes the
 * activity after a delay. Every lookup and the submit itself rely on the tree and the form views
 * existing, so they work only after the first broadcast.
 */
package com.torrivik.division.extern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.api.models.OverrijdPartij;
import com.torrivik.api.models.PartijLocatieKeuzelijst;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormInputField;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

import java.util.ArrayList;
import java.util.List;

public class OverrideOrderCraWizard extends ApplicationActivity {
    // Load page view
    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.submitBtn)
    WMButton submitBtn;

    /**
     * Location tree from the fetch broadcast; stays null until then, and every lookup method below
     * iterates it.
     */
    List<PartijLocatieKeuzelijst.SubLocatie> partijLocatieKeuzelijst;
    /**
     * Batch decoded from the launching intent; its batch number is the first argument of the
     * submit call.
     */
    OverrijdPartij overrijdPartij;
    /**
     * Local cel/row/amount record; only its comment seeds the comment field, and getLocationForCra
     * compares against its sublocation number.
     */
    CelRijAantal cra;


    // Data views
    FormButton locationBtn;
    FormButton celBtn;
    /**
     * Its raw text is sent as the overridden amount without parsing or checking, so an empty
     * string is passed on as is.
     */
    FormInputField ammount;
    FormInputField comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.override_order_cra_wizard);

        init();
        overrijdPartij = IntentHelper.getResponse(getIntent(), OverrijdPartij.class);
        cra = new CelRijAantal();
        cra.manuallyCreated = true;

        // Stays visible until the fetch handler hides it, which blocks input while the tree is
        // loading.
        DialogHelper.showProgressDialog();

        // Process all location that we can put the boxes in.
        SharedInstance.getInstance().getAPI().partijLocatieKeuzelijst(true);

        // Each receiver unregisters itself on its first delivery, so each action is handled once
        // per registration.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBranchLocationList, new IntentFilter("fetchBranchLocationList"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(updateBranchLocationList, new IntentFilter("updateBranchLocationList"));
    }

    /**
     * Offers only sublocations with a non-empty description and at least one cel. For example, an
     * entry with description "" or with no cels is left out, so every location the user can pick
     * has an LP list.
     */
    private List<String> getLocations() {
        List<String> payload = new ArrayList<String>();

        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().length() > 0 && subLocatie.getCelGegevens().size() > 0) {
                payload.add(subLocatie.getSubLocatieOmschrijving());
            }
        }

        return payload;
    }

    /**
     * Finds the first sublocation whose description equals the location button's text and lists
     * its cels that have a name and at least one row. If nothing matches, for example when no
     * location has been chosen yet, the list is empty.
     */
    private List<String> getCelsForLocation() {
        List<String> payload = new ArrayList<String>();

        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            // Matching is by display text, so the location button must hold exactly a description
            // taken from the tree.
            if (!subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                continue;
            }

            for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                if (cel.getCel().length() > 0 && cel.getCelRijGegevens().size() > 0) {
                    payload.add(cel.getCel());
                }
            }

            // Only the first sublocation with a matching description is used.
            break;
        }

        return payload;
    }

    /**
     * Builds "Rij n" labels for every row of the chosen cel in the chosen location; a row with
     * getRij() 3 yields "Rij 3". The list is empty when either text matches nothing.
     */
    private List<String> getRowsForCel() {
        List<String> payload = new ArrayList<String>();

        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (!subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                continue;
            }

            for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                if (!cel.getCel().equals(celBtn.getText())) {
                    continue;
                }

                for (PartijLocatieKeuzelijst.SubLocatie.Cel.Rij row : cel.getCelRijGegevens()) {
                    payload.add("Rij " + String.valueOf(row.getRij()));
                }

                break;
            }

            break;
        }

        return payload;
    }

    /**
     * Fixed list of four position labels, returned in this order.
     */
    private List<String> getPositions() {
        List<String> payload = new ArrayList<String>();

        payload.add("Links");
        payload.add("Rechts");
        payload.add("Buiten");
        payload.add("Anders zie opmerking");

        return payload;
    }

    /**
     * Maps the record's sublocation number to its description, or "" when no sublocation has that
     * number.
     */
    private String getLocationForCra() {
        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatienr() == cra.getSubLocatienr()) {
                return subLocatie.getSubLocatieOmschrijving();
            }
        }

        return "";
    }

    /**
     * Maps the chosen location text back to its number, or 0 when no description matches;
     * submitCRA reads 0 as "not chosen".
     */
    private int getLocationNr() {
        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                return subLocatie.getSubLocatienr();
            }
        }

        return 0;
    }

    /**
     * Returns the cel-row number of the first row of the chosen cel, or 0 when the location or cel
     * text matches nothing. Cels are offered only when they have rows, so a cel picked from the
     * dialog has an element at index 0.
     */
    private int getCelRijNr() {
        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                    if (cel.getCel().equals(celBtn.getText())) {
                        return cel.getCelRijGegevens().get(0).getCelRijNr();
                    }
                }
            }
        }

        return 0;
    }

    private void initForm() {
        // Called before the fields are added; the fields then appear in the order location, LP,
        // amount, comment, each followed by a spacer.
        form.init();

        // Set location selector
        locationBtn = new FormButton("Locatie", new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog gets the button itself, so the chosen description becomes the button
                // text that every lookup compares against.
                DialogHelper.showChoiceDialog(getLocations(), locationBtn);
            }
        });
        form.addView(locationBtn);
        form.addView(new FormRowSpacer());

        // Set cel/row selector
        celBtn = new FormButton("LP", new View.OnClickListener() {
            public void onClick(View view) {
                // The LP list is computed when the button is pressed, from whatever location text
                // is current at that moment.
                DialogHelper.showChoiceDialog(getCelsForLocation(), celBtn);
            }
        });
        form.addView(celBtn);
        form.addView(new FormRowSpacer());

        // Ammount
        ammount = new FormInputField("Aantal overgereden", "", new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
            }
        });
        form.addView(ammount);
        form.addView(new FormRowSpacer());

        // Opmerking
        comment = new FormInputField("Opmerking", String.valueOf(cra.getOpmerking()), new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
            }
        });
        form.addView(comment);
        form.addView(new FormRowSpacer());
    }

    /** DATA LISTENERS **/
    private BroadcastReceiver fetchBranchLocationList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means a later broadcast with the same action cannot rebuild the
            // form.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBranchLocationList);

            // The list must be set before initForm, because the choice dialogs and lookups iterate
            // it.
            partijLocatieKeuzelijst = IntentHelper.getResponse(intent, PartijLocatieKeuzelijst.class).getPartijLocatieKeuzelijst();

            DialogHelper.hideProgressDialog();

            OverrideOrderCraWizard.this.initForm();
        }
    };

    /**
     * Successfully reported.
     */
    private BroadcastReceiver updateBranchLocationList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The response content is not read; its arrival alone counts as success.
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(updateBranchLocationList);

            DialogHelper.hideProgressDialog();

            // Closes the wizard after a delay.
            ActivityHelper.delayedFinish();
        }
    };

    @OnClick(R.id.submitBtn)
    public void submitCRA() {
        // Both numbers are resolved from the current button texts at submit time. For example,
        // with a location picked but no LP, getCelRijNr returns 0 and the submit is refused.
        int locationNr = getLocationNr();
        int celRijNr = getCelRijNr();

        // Abort if either location or CeL is empty.
        if (locationNr == 0 || celRijNr == 0) {
            DialogHelper.showSimpleDialog("Ongeldig", "Er dient een locatie en LP gekozen te worden!");
            return;
        }

        // Hidden by the updateBranchLocationList handler once the API answers.
        DialogHelper.showProgressDialog();

        SharedInstance.getInstance().getAPI().overrijdOrderAfboeken(overrijdPartij.getPartijNummer(), locationNr, celRijNr, ammount.getText(), comment.getText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle("Overrijdpartij afboeken");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // LocalBroadcastManager ignores a receiver that is no longer registered, so repeating this
        // after a handler has already unregistered itself has no effect.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBranchLocationList);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(updateBranchLocationList);
    }
}
