/*
 * Builds the preparation step of the tanker loading wizard as a form over the shared
 * currentlyProcessingTankAuto record. onCreate adds the rows and fills them from the record; the
 * loading-side choice appears only when isDbo is false, and the product-route question only when
 * isBiodemeter is true. On submit, isValid checks the choices, then the form values are copied
 * back into the record, the loading progress may advance from 1 to 2, and the record is sent to
 * the API. Incomplete input only shows an error snackbar.
 */
package com.torrivik.division.production.tanker_wizard;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.constant.BlendTank;
import com.torrivik.constant.OnderBovenLaden;
import com.torrivik.constant.ProductWegenGespoeld;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormSwitch;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.temperature_picker.TemperaturePicker;

public class LoadTankerStepPreparation extends ApplicationActivity {
    @BindView(R.id.form)
    FormView form;

    /**
     * The choice buttons hold the current selection as their text; isValid and saveValue read that
     * text back and map it to a key.
     */
    FormButton blendTank;
    FormButton measuredTemp;
    /**
     * Created only when the record is not DBO, and null otherwise; isValid and saveValue check
     * isDbo in the same way before touching it.
     */
    FormButton onderBovenGeladen;
    FormSwitch bemonsterd;

    /**
     * Created only for isBiodemeter records and guarded by the same check wherever it is read.
     */
    FormButton productWegenGespoeld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.load_tanker_preparation_screen);
        init();

        form.init();
        form.addView(new FormRowLabel(ResourceHelper.getString(R.string.form_base_information)));

        blendTank = new FormButton("Blendtank", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(BlendTank.getTypes(), blendTank);
            }
        });

        // Starts with "0" as placeholder text; the stored temperature replaces it at the end of
        // onCreate.
        measuredTemp = new FormButton("0", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TemperaturePicker(measuredTemp).show();
            }
        });

        bemonsterd = new FormSwitch("Bemonsterd", false, null);

        form.addView(bemonsterd);
        form.addView(new FormRowSpacer());
        form.addView(new FormRowLabel("Gemeten temperatuur:"));
        form.addView(measuredTemp);
        form.addView(new FormRowSpacer());
        form.addView(new FormRowLabel("Blendtank:*"));
        form.addView(blendTank);

        if (!SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            onderBovenGeladen = new FormButton("Maak een keuze", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showChoiceDialog(ListHelper.hashmapToList(OnderBovenLaden.getTypesForDisplay()), onderBovenGeladen);
                }
            });

            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Onder / boven geladen:*"));
            // The initial text set below is the values map's "0" entry when nothing was stored,
            // which isValid maps back to key 0 and rejects. Otherwise it is the display text for
            // the stored key.
            form.addView(onderBovenGeladen);

            //Set the text for the screen.
            onderBovenGeladen.setText(SharedInstance.getInstance().currentlyProcessingTankAuto.getOnderBovenGeladen() == 0 ? OnderBovenLaden.getTypesForValues().get("0") : OnderBovenLaden.getTypesForDisplay().get(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOnderBovenGeladen())));
        }

        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isBiodemeter()) {
            //Add the DBO field when necessary
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Zijn de productwegen gespoeld?"));

            productWegenGespoeld = new FormButton("Maak een keuze", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showChoiceDialog(ListHelper.hashmapToList(ProductWegenGespoeld.getTypesForDisplay()), productWegenGespoeld);
                }
            });

            // The initial text follows the same rule as the loading-side button: a stored 0 shows
            // the values map's "0" entry, and any other value shows its display text.
            form.addView(productWegenGespoeld);

            //Set the text for the screen.
            productWegenGespoeld.setText(SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOProductwegenGespoeld() == 0 ? ProductWegenGespoeld.getTypesForValues().get("0") : ProductWegenGespoeld.getTypesForDisplay().get(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getDBOProductwegenGespoeld())));
        }

        bemonsterd.setChecked(SharedInstance.getInstance().currentlyProcessingTankAuto.isBemonsterd());
        // An empty stored blend tank shows the first type, which acts as the "nothing chosen"
        // entry that isValid rejects.
        blendTank.setText(SharedInstance.getInstance().currentlyProcessingTankAuto.getBlendTank().length() == 0 ? BlendTank.getTypes().get(0) : String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getBlendTank()));
        measuredTemp.setText(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getGemetenTemperatuur()));
    }

    private boolean isValid() {
        // The result starts from the blend tank check, and the later checks can only turn it
        // false, never back to true.
        boolean valid = (!blendTank.getText().equals(BlendTank.getTypes().get(0)));

        if (!SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            // The button text is mapped back to its key in the values map and parsed; key 0 is the
            // placeholder, so text that maps to "0" makes the input invalid.
            valid = Integer.parseInt(ListHelper.getKeyByValue(OnderBovenLaden.getTypesForValues(), onderBovenGeladen.getText())) == 0 ? false : valid;
        }

        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isBiodemeter()) {
            valid = Integer.parseInt(ListHelper.getKeyByValue(ProductWegenGespoeld.getTypesForValues(), productWegenGespoeld.getText())) == 0 ? false : valid;
        }

        return valid;
    }

    @OnClick(R.id.submitBtn)
    public void saveValue() {
        if (isValid()) {
            // Progress only moves forward from 1 to 2, so a record already past this step keeps
            // its progress when the step is edited again.
            if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 1) {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(2);
            }

            SharedInstance.getInstance().currentlyProcessingTankAuto.setBlendTank(blendTank.getText());
            SharedInstance.getInstance().currentlyProcessingTankAuto.setBemonsterd(bemonsterd.isChecked());
            // A decimal comma is accepted by turning it into a point, so "4,5" becomes 4.5;
            // Float.valueOf throws NumberFormatException on text it still cannot parse.
            SharedInstance.getInstance().currentlyProcessingTankAuto.setGemetenTemperatuur(Float.valueOf(measuredTemp.getText().replace(",", ".")));
            SharedInstance.getInstance().currentlyProcessingTankAuto.setReinigingsCertificaatNummer(SharedInstance.getInstance().currentlyProcessingTankAuto.getReinigingsCertificaatNummer());

            if (!SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
                // The stored value is the key rather than the shown text, found by reverse lookup
                // in the values map.
                SharedInstance.getInstance().currentlyProcessingTankAuto.setOnderBovenGeladen(Integer.valueOf(ListHelper.getKeyByValue(OnderBovenLaden.getTypesForValues(), onderBovenGeladen.getText())));
            }

            if (SharedInstance.getInstance().currentlyProcessingTankAuto.isBiodemeter()) {
                int value = Integer.valueOf(ListHelper.getKeyByValue(ProductWegenGespoeld.getTypesForValues(), productWegenGespoeld.getText()));
                SharedInstance.getInstance().currentlyProcessingTankAuto.setDBOProductwegenGespoeld(value);
            }

            DialogHelper.showProgressDialog();
            SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
        } else {
            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToolBarHelper.setTitle("Voorbereiding");
    }
}
