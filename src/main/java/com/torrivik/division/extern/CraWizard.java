/*
 * Activity that edits an existing CelRijAantal record or creates a new one, by choosing a
 * location, cel, row and position from a choice list fetched from the API, plus a count, a
 * Monstervat switch and a comment. onCreate takes the record from the intent, or makes a new one
 * with manuallyCreated set, then requests the list and registers two local broadcast receivers.
 * When the list arrives, fetchBranchLocationList stores it and calls initForm. The lookup helpers
 * then turn the button texts back into numbers for the submit, move and delete calls. The
 * updateBranchLocationList broadcast closes the screen.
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
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.api.models.PartijLocatieKeuzelijst;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormInputField;
import com.torrivik.lib.form.FormNumberField;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormSwitch;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

import java.util.ArrayList;
import java.util.List;

public class CraWizard extends ApplicationActivity {

    /**
     * Record being edited; when the intent carries none, onCreate replaces it with a new record,
     * and manuallyCreated then chooses the add call over the change call in submitCRA.
     */
    CelRijAantal cra;
    /**
     * Sub-locations from the fetch broadcast; null until it arrives, so initForm and every lookup
     * helper must run only after that receiver has stored it.
     */
    List<PartijLocatieKeuzelijst.SubLocatie> partijLocatieKeuzelijst;

    /**
     * Form controls are built in initForm, not bound; the text each one shows is the only
     * selection state, and the helpers match it against the list.
     */
    FormButton locationBtn;
    FormButton celBtn;
    FormButton rowBtn;
    FormButton positionBtn;
    FormNumberField ammount;
    FormInputField comment;
    /**
     * Only the switch listener sets this; it is sent with both submit and move.
     */
    boolean sampleBarrel;

    @BindView(R.id.form)
    FormView form;

    @BindView(R.id.submitBtn)
    WMButton submitBtn;

    @BindView(R.id.deleteBtn)
    WMButton deleteBtn;

    @BindView(R.id.moveBtn)
    WMButton moveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cra_wizard);
        init();

        // With no record in the intent the screen works as an add form: delete and move are hidden
        // and the submit label changes.
        cra = IntentHelper.getResponse(getIntent(), CelRijAantal.class);

        if (cra == null) {
            cra = new CelRijAantal();
            cra.manuallyCreated = true;
            deleteBtn.setVisibility(View.GONE);
            moveBtn.setVisibility(View.GONE);
            submitBtn.setText("Opslaan");
        }

        // The dialog stays up until one of the broadcast receivers hides it.
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().partijLocatieKeuzelijst(false);

        // Both receivers remove themselves on their first broadcast, and onDestroy removes them
        // again in case none arrived.
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(fetchBranchLocationList, new IntentFilter("fetchBranchLocationList"));
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(updateBranchLocationList, new IntentFilter("updateBranchLocationList"));
    }

    /**
     * Lists only sub-locations with a non-empty description and at least one cel; these exact
     * strings are what the location button later shows and is matched on.
     */
    private List<String> getLocations() {
        List<String> locations = new ArrayList<>();

        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().length() > 0 && subLocatie.getCelGegevens().size() > 0) {
                locations.add(subLocatie.getSubLocatieOmschrijving());
            }
        }

        return locations;
    }

    /**
     * Builds "Cel " + name for the chosen location, skipping empty names and cels without rows,
     * e.g. cel "3" gives "Cel 3"; only the first location with that description is used, and
     * nothing selected gives an empty list.
     */
    private List<String> getCelsForLocation() {
        List<String> cels = new ArrayList<>();

        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                    if (cel.getCel().length() > 0 && cel.getCelRijGegevens().size() > 0) {
                        cels.add("Cel " + cel.getCel());
                    }
                }
                break;
            }
        }

        return cels;
    }

    /**
     * Lists "Rij " + row for the cel whose label matches celBtn; rows are not filtered, and the
     * breaks stop at the first matching location and cel.
     */
    private List<String> getRowsForCel() {
        List<String> rows = new ArrayList<>();

        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                    if (("Cel " + cel.getCel()).equals(celBtn.getText())) {
                        for (PartijLocatieKeuzelijst.SubLocatie.Cel.Rij rij : cel.getCelRijGegevens()) {
                            rows.add("Rij " + rij.getRij());
                        }
                        break;
                    }
                }
                break;
            }
        }

        return rows;
    }

    /**
     * The order matters: getPositie maps a position to its code by index into a parallel array.
     */
    private List<String> getPositions() {
        List<String> positions = new ArrayList<>();

        positions.add("Links");
        positions.add("Rechts");
        positions.add("Buiten");
        positions.add("Anders zie opmerking");

        return positions;
    }

    /**
     * Finds the description of the sub-location whose number equals the record's; "" when none
     * matches, which leaves the location unresolved for getLocationNr.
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
     * Returns -1 when the button text matches no description, which submitCRA treats as incomplete
     * input.
     */
    private int getLocationNr() {
        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                return subLocatie.getSubLocatienr();
            }
        }

        return -1;
    }

    /**
     * Returns 0 when the location or cel label finds no match.
     */
    private int getCelNr() {
        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                    if (("Cel " + cel.getCel()).equals(celBtn.getText())) {
                        return cel.getCelNr();
                    }
                }
                break;
            }
        }

        return 0;
    }

    /**
     * Walks location, cel and row by their displayed labels and returns the row's CelRijNr, or -1
     * when any level fails; without breaks it keeps scanning later entries with the same labels.
     */
    private int getCelRijNr() {
        for (PartijLocatieKeuzelijst.SubLocatie subLocatie : partijLocatieKeuzelijst) {
            if (subLocatie.getSubLocatieOmschrijving().equals(locationBtn.getText())) {
                for (PartijLocatieKeuzelijst.SubLocatie.Cel cel : subLocatie.getCelGegevens()) {
                    if (("Cel " + cel.getCel()).equals(celBtn.getText())) {
                        for (PartijLocatieKeuzelijst.SubLocatie.Cel.Rij rij : cel.getCelRijGegevens()) {
                            if (("Rij " + rij.getRij()).equals(rowBtn.getText())) {
                                return rij.getCelRijNr();
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Maps the chosen text to a one-letter code by position, e.g. "Rechts" is index 1 and gives
     * "R"; text not in the list gives "", which blocks submit.
     */
    private String getPositie() {
        String[] positions = {"L", "R", "B", "A"};
        int index = getPositions().indexOf(positionBtn.getText());

        if (index >= 0) {
            return positions[index];
        }
        return "";
    }

    /**
     * Adds the controls in a fixed order; each choice dialog builds its options when clicked, so
     * cel and row options follow the current location and cel text.
     */
    private void initForm() {

        form.init();

        locationBtn = new FormButton("Selectie locatie", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(getLocations(), locationBtn);
            }
        });
        form.addView(locationBtn);
        form.addView(new FormRowSpacer());

        celBtn = new FormButton("Selectie cel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(getCelsForLocation(), celBtn);
            }
        });
        form.addView(celBtn);
        form.addView(new FormRowSpacer());

        rowBtn = new FormButton("Selecteer rij", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(getRowsForCel(), rowBtn);
            }
        });
        form.addView(rowBtn);
        form.addView(new FormRowSpacer());

        positionBtn = new FormButton("Selecteer positie", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(getPositions(), positionBtn);
            }
        });
        form.addView(positionBtn);
        form.addView(new FormRowSpacer());

        form.addView(new FormSwitch("Monstervat", cra.getMonstervat(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sampleBarrel = isChecked;
            }
        }));
        form.addView(new FormRowSpacer());

        // Starts from the record's count; submitCRA rejects only the literal text "0".
        ammount = new FormNumberField("Aantal", String.valueOf(cra.getAantal()));

        form.addView(ammount);
        form.addView(new FormRowSpacer());

        // The watcher does nothing; the comment is read with getText when a call is sent.
        comment = new FormInputField("Opmerking", String.valueOf(cra.getOpmerking()), new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        form.addView(comment);
        form.addView(new FormRowSpacer());

        // For an existing record, pre-fills the labels in the same format the helpers match on;
        // the position is chosen by prefix, e.g. rijLocatie "R" selects "Rechts".
        if (!cra.manuallyCreated) {
            locationBtn.setText(getLocationForCra());
            celBtn.setText("Cel " + cra.getCel());
            rowBtn.setText("Rij " + cra.getRij());
            for (String position : getPositions()) {
                if (position.startsWith(cra.getRijLocatie())) {
                    positionBtn.setText(position);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.submitBtn)
    public void submitCRA() {
        // Any unresolved location or row, a -1 PlaRijnr, a count of exactly "0" or no position
        // shows an error and sends nothing.
        if (getLocationNr() == -1 || cra.getPlaRijnr() == -1 || getCelRijNr() == -1 || ammount.getText().equals("0") || getPositie().isEmpty()) {
            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
        } else {
            DialogHelper.showProgressDialog();

            // An existing record is changed using its PlaRijnr; a new one is added without it. The
            // progress dialog is then hidden by the update receiver.
            if (!cra.manuallyCreated) {
                SharedInstance.getInstance().getAPI().wijzigenPartijLocatieGegevens(getLocationNr(), cra.getPlaRijnr(), getCelRijNr(), ammount.getText(), getPositie(), comment.getText(), sampleBarrel);
            } else {
                SharedInstance.getInstance().getAPI().toevoegenPartijLocatieGegevens(getLocationNr(), getCelRijNr(), ammount.getText(), getPositie(), comment.getText(), sampleBarrel);
            }
        }
    }

    /**
     * Sends the current form values with the record's PlaRijnr, without the input checks that
     * submitCRA applies.
     */
    @OnClick(R.id.moveBtn)
    public void moveCRA() {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().verkassenPartijLocatieGegevens(getLocationNr(), cra.getPlaRijnr(), getCelRijNr(), ammount.getText(), getPositie(), comment.getText(), sampleBarrel);
    }

    /**
     * The record is identified only by its PlaRijnr.
     */
    @OnClick(R.id.deleteBtn)
    public void deleteCRA() {
        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().verwijderenPartijLocatieGegevens(cra.getPlaRijnr());
    }

    /**
     * Sets the title and reports the screen each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.extern_checkup_btn));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.extern_checkup_btn));
    }

    /**
     * Unregisters itself first so that a repeated broadcast cannot rebuild the form; the list must
     * be stored before initForm runs, because initForm reads it.
     */
    private BroadcastReceiver fetchBranchLocationList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            PartijLocatieKeuzelijst partijLocatieKeuzelijst = IntentHelper.getResponse(intent, PartijLocatieKeuzelijst.class);
            CraWizard.this.partijLocatieKeuzelijst = partijLocatieKeuzelijst.getPartijLocatieKeuzelijst();
            DialogHelper.hideProgressDialog();
            initForm();
        }
    };

    /**
     * Runs after a change, add, move or delete request and closes the screen after hiding the
     * dialog.
     */
    private BroadcastReceiver updateBranchLocationList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(this);

            DialogHelper.hideProgressDialog();
            ActivityHelper.delayedFinish();
        }
    };

    /**
     * Removes both receivers so they do not outlive the activity when no broadcast came.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(fetchBranchLocationList);
        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(updateBranchLocationList);
    }
}
