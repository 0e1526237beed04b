/*
 * Records which filter housing and filter cloths were used on the loading arm (or on the filling
 * installation when the order is flagged as DBO), stored on
 * SharedInstance.currentlyProcessingTankAuto. onCreate builds three choice buttons whose text
 * comes from lookup maps, and readValues fills them from the tanker record. saveValue maps the
 * chosen texts back to keys, stores them, and writes the whole record through the API.
 */
package com.torrivik.division.production.tanker_wizard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.constant.FilterDoek;
import com.torrivik.constant.FilterHuis;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;

public class LoadTankerStepFilterArm extends ApplicationActivity {
    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.submitBtn)
    Button submitButton;

    /**
     * Each button shows the text of its current choice; that text is the only place the selection
     * is kept, and it is mapped back to a key on save.
     */
    FormButton filterHuis;
    FormButton filterDoek;
    FormButton filterDoekExtra;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_tanker_fragment_filter_condition_loading_arm);
        init();
        form.init();
        // The housing and main cloth start on the placeholder text for key -1, and the extra cloth
        // starts on the display entry for key 0.
        filterHuis = new FormButton(FilterHuis.getTypesForValues().get("-1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterHuis.getTypesForDisplay()), filterHuis);
            }
        });
        filterDoek = new FormButton(FilterDoek.getTypesForValues().get("-1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterDoek.getTypesForDisplay()), filterDoek);
            }
        });
        filterDoekExtra = new FormButton(FilterDoek.getTypesForDisplay().get("0"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterDoek.getTypesForDisplay()), filterDoekExtra);
            }
        });

        // Only the labels change with the DBO flag; the same three buttons are added in the same
        // order either way.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            form.addView(new FormRowLabel("Filterhuis afvulinstallatie*"));
            form.addView(filterHuis);
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Filterdoek afvulinstallatie*"));
            form.addView(filterDoek);
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Extra filterdoek afvulinstallatie*"));
            form.addView(filterDoekExtra);
        } else {
            form.addView(new FormRowLabel("Filterhuis laadarm*"));
            form.addView(filterHuis);
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Filterdoek laadarm**"));
            form.addView(filterDoek);
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Extra filterdoek laadarm*"));
            form.addView(filterDoekExtra);
        }
        readValues();
    }

    public void readValues() {
        // A stored -1 shows the placeholder, and any other number shows its display text.
        filterHuis.setText(SharedInstance.getInstance().currentlyProcessingTankAuto.getFilterHuisLaadarm() == -1 ? FilterHuis.getTypesForValues().get("-1") : FilterHuis.getTypesForDisplay().get(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getFilterHuisLaadarm())));

        String tempFilterdoekLaadarm = SharedInstance.getInstance().currentlyProcessingTankAuto.getFilterDoekLaadarm();
        // The cloth field holds one or two comma-separated keys: the main cloth, then the extra
        // cloth. For example "3,-1" shows display entry 3 for the main cloth and display entry 0
        // for the extra.
        String[] numbers = tempFilterdoekLaadarm.split(",");

        // With one key only the main cloth is set. With more than two keys neither button changes
        // and both keep their defaults.
        if (numbers.length == 1) {
            filterDoek.setText(numbers[0].equals("-1") ? FilterDoek.getTypesForValues().get("-1") : FilterDoek.getTypesForDisplay().get(numbers[0]));
        } else if (numbers.length == 2) {
            filterDoek.setText(numbers[0].equals("-1") ? FilterDoek.getTypesForValues().get("-1") : FilterDoek.getTypesForDisplay().get(numbers[0]));
            filterDoekExtra.setText(numbers[1].equals("-1") ? FilterDoek.getTypesForDisplay().get("0") : FilterDoek.getTypesForDisplay().get(numbers[1]));
        }
    }

    /**
     * Converts each button's text back to its key and parses it as an integer. All three keys must
     * differ from -1, so no selection may still be on a key of -1.
     */
    private boolean valuesAreValid() {
        return Integer.valueOf(ListHelper.getKeyByValue(FilterHuis.getTypesForValues(), filterHuis.getText())) != -1 &&
                Integer.valueOf(ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoek.getText())) != -1 &&
                Integer.valueOf(ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoekExtra.getText())) != -1;
    }

    @OnClick(R.id.submitBtn)
    public void saveValue() {
        if (valuesAreValid()) {
            // The loading progress moves from 6 to 7 only when it is exactly 6, so later steps are
            // not moved back.
            if (SharedInstance.getInstance().currentlyProcessingTankAuto.getVoortgangLaden() == 6) {
                SharedInstance.getInstance().currentlyProcessingTankAuto.setVoortgangLaden(7);
            }
            SharedInstance.getInstance().currentlyProcessingTankAuto.setFilterHuisLaadarm(Integer.valueOf(ListHelper.getKeyByValue(FilterHuis.getTypesForValues(), filterHuis.getText())));
            // Stores the cloths as "main,extra", for example "3,0", which is the same format
            // readValues splits.
            SharedInstance.getInstance().currentlyProcessingTankAuto.setFilterDoekLaadarm(ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoek.getText()) + "," + ListHelper.getKeyByValue(FilterDoek.getTypesForDisplay(), filterDoekExtra.getText()));
            // The button is disabled before the request is sent, so a second tap cannot send the
            // record twice.
            disableSendButton();
            DialogHelper.showProgressDialog();
            SharedInstance.getInstance().getAPI().wegschrijvenTankAuto(SharedInstance.getInstance().currentlyProcessingTankAuto);
        } else {
            SnackbarHelper.showErrorMessage("Invoer incompleet", SnackbarHelper.POSITION_TOP);
        }
    }

    private void uploadFoto(String image) {
        SharedInstance.getInstance().getAPI().uploadOrderFoto(String.valueOf(SharedInstance.getInstance().currentlyProcessingTankAuto.getOrderNummer()), "FILTERDOEKLAADARM", PhotoHelper.generatePhotoName(), image);
    }

    private void disableSendButton() {
        submitButton.setClickable(false);
        submitButton.setBackgroundColor(Color.parseColor("#CECECE"));
    }

    private void enableSendButton() {
        submitButton.setClickable(true);
        submitButton.setBackgroundResource(R.drawable.rounded_yellow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title follows the same DBO flag as the field labels.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            ToolBarHelper.setTitle("Filter info opdrummen");
        } else {
            ToolBarHelper.setTitle("Filter info laadarm");
        }
    }
}
