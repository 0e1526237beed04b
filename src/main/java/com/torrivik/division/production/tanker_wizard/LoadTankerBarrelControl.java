/*
 * Shows a five-question check form for the tanker being processed and writes the answers back to
 * it. onCreate seeds five int fields from the shared currentlyProcessingTankAuto. It then adds one
 * yes/no or two-choice form row per field, each with a listener that overwrites its field with 1
 * or 0. The submit button refuses to save while any field is still -1. Otherwise it may move the
 * loading progress from 5 to 6, copies all five values onto the shared object and sends it through
 * the API behind a progress dialog.
 */
package com.torrivik.division.production.tanker_wizard;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormCustomChoice;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.form.FormYesNo;

public class LoadTankerBarrelControl extends ApplicationActivity {

    /**
     * Container that receives the five question views. It is dereferenced at the end of onCreate,
     * so it must be bound by then.
     */
    @BindView(R.id.form)
    FormView form;

    /**
     * -1 means unanswered, 1 means yes or the first choice, and 0 means no or the second choice.
     * saveButton relies on -1 to spot an incomplete form.
     */
    private int DBOBinnenBuitenSchoon = -1;
    private int DBOVerfschilfers = -1;
    private int DBOZakkenGeplaatst = -1;
    private int DBOKleurZakken = -1;
    private int DBOZakkenGesloten = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set first so that the bound views, including form, come from
        // this layout.
        setContentView(R.layout.load_tanker_barrel_control_screen);

        init();

        // Each field is seeded from the stored tanker, so an answer saved earlier counts even if
        // the user leaves it alone. A stored value of -1 still counts as unanswered.
        DBOBinnenBuitenSchoon = SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOBinnenBuitenSchoon();
        DBOVerfschilfers = SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOVerfschilfers();
        DBOZakkenGeplaatst = SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOZakkenGeplaatst();
        DBOKleurZakken = SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOKleurZakken();
        DBOZakkenGesloten = SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOZakkenGesloten();

        // The stored value is also given to the form row, next to the listener that keeps the
        // field in step with later choices.
        final FormYesNo cleanInsideOutside = new FormYesNo("Zijn de binnen en buitenkant van de vaten schoon & droog?", SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOBinnenBuitenSchoon(), new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Any checked id other than radio_yes counts as 0, including -1 when the group is
                // cleared.
                DBOBinnenBuitenSchoon = (checkedId == R.id.radio_yes ? 1 : 0);
            }
        });

        final FormYesNo paintFlakes = new FormYesNo("Zijn er losse verfschilfers?", SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOVerfschilfers(), new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                DBOVerfschilfers = (checkedId == R.id.radio_yes ? 1 : 0);
            }
        });

        final FormYesNo twoBags = new FormYesNo("Zijn er 2 zakken geplaatst?", SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOZakkenGeplaatst(), new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                DBOZakkenGeplaatst = (checkedId == R.id.radio_yes ? 1 : 0);
            }
        });

        // For two-choice rows the first option maps to 1 and the second to 0. For example, picking
        // "Tie wraps" stores 0 in DBOZakkenGesloten.
        final FormCustomChoice closedWith = new FormCustomChoice("Waarmee zijn de zakken gesloten?", "Wurgdraadjes", "Tie wraps", SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOZakkenGesloten(), new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                DBOZakkenGesloten = (checkedId == R.id.radio_choice_1 ? 1 : 0);
            }
        });

        // Despite its name, this row sets DBOKleurZakken: "Blauw" stores 1 and "Transparant"
        // stores 0.
        final FormCustomChoice closedTape = new FormCustomChoice("Selecteer kleur van de zakken", "Blauw", "Transparant", SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOKleurZakken(), new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                DBOKleurZakken = (checkedId == R.id.radio_choice_1 ? 1 : 0);
            }
        });

        // The order of addView is the order the questions appear on screen. The bag-closing
        // question comes before the colour question, unlike the field order.
        form.addView(cleanInsideOutside);
        form.addView(paintFlakes);
        form.addView(twoBags);
        form.addView(closedWith);
        form.addView(closedTape);
    }

    @OnClick(R.id.submitButton)
    public void saveButton() {
        // All five answers are required. If only DBOKleurZakken is still -1, nothing is written
        // and an error snackbar appears at the top instead.
        if (DBOBinnenBuitenSchoon != -1 && DBOVerfschilfers != -1 && DBOZakkenGeplaatst != -1 && DBOKleurZakken != -1 && DBOZakkenGesloten != -1) {
            // Progress moves to 6 only when it is exactly 5. A tanker already past this step keeps
            // its progress, so reopening the screen to edit answers never moves it back.
            if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 5) {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(6);
            }

            SharedInstance.getInstance().currentlyProcessingTankAuto.setDBOBinnenBuitenSchoon(DBOBinnenBuitenSchoon);
            SharedInstance.getInstance().currentlyProcessingTankAuto.setDBOVerfschilfers(DBOVerfschilfers);
            SharedInstance.getInstance().currentlyProcessingTankAuto.setDBOZakkenGeplaatst(DBOZakkenGeplaatst);
            SharedInstance.getInstance().currentlyProcessingTankAuto.setDBOKleurZakken(DBOKleurZakken);
            SharedInstance.getInstance().currentlyProcessingTankAuto.setDBOZakkenGesloten(DBOZakkenGesloten);

            // The progress dialog is shown before the write starts. Nothing in this method closes
            // it.
            DialogHelper.showProgressDialog();
            SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
        } else {
            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
        }
    }

    /**
     * Writes the shared tanker as it stands, without checking completeness or copying the five
     * fields. The progress step advances only when asked, and only from 5.
     */
    private void saveValue(boolean updateProgressStep) {
        if (updateProgressStep && SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 5) {
            SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(6);
        }

        DialogHelper.showProgressDialog();
        SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, so it comes back when the user returns to this screen
        // from another.
        ToolBarHelper.setTitle("Controle vaten en deksels");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
