package com.torrivik.division.production.tanker_wizard;

import android.view.View;

import com.torrivik.api.models.FotoMetaData;
import com.torrivik.constant.FilterConditie;
import com.torrivik.constant.FotoSoort;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ListHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSpacer;

import java.util.List;

/**
 * Last wizard step (8): the condition of the loading arm's filter after loading, with photos of
 * that filter. Layout, photos and upload are those of LoadTankerStepFilterMachine. The progress
 * stays at 8, so the successful wegschrijvenTankAuto closes this step and LoadTankerProgress.
 */
public class LoadTankerStepFilterCondition extends LoadTankerStepFilterMachine {

    FormButton filterConditieLaadarm;

    @Override
    protected void initForm() {
        // Key "-1" gives the placeholder text, the choice dialog writes the chosen text back.
        filterConditieLaadarm = new FormButton(FilterConditie.getTypesForValues().get("-1"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showChoiceDialog(ListHelper.hashmapToList(FilterConditie.getTypesForDisplay()), filterConditieLaadarm);
            }
        });

        // DBO tankers are filled by the drumming installation instead of the loading arm.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            form.addView(new FormRowLabel("Conditie filter afvulinstallatie na opdrummen*"));
            form.addView(filterConditieLaadarm);
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Foto van filter afvulinstallatie*"));
        } else {
            form.addView(new FormRowLabel("Conditie filter laadarm na verlading*"));
            form.addView(filterConditieLaadarm);
            form.addView(new FormRowSpacer());
            form.addView(new FormRowLabel("Foto van filter laadarm*"));
        }
    }

    @Override
    public void readValues() {
        // -1 (also what a stored 0 is read as) shows the placeholder.
        int conditie = SharedInstance.getInstance().currentlyProcessingTankAuto.getConditieFilterNaVerladingLaadarm();
        filterConditieLaadarm.setText(conditie == -1 ? FilterConditie.getTypesForValues().get("-1") : FilterConditie.getTypesForDisplay().get(String.valueOf(conditie)));
    }

    @Override
    protected boolean valuesAreValid() {
        return Integer.valueOf(ListHelper.getKeyByValue(FilterConditie.getTypesForValues(), filterConditieLaadarm.getText())) != -1;
    }

    @Override
    protected void storeValues() {
        SharedInstance.getInstance().currentlyProcessingTankAuto.setConditieFilterNaVerladingLaadarm(Integer.valueOf(ListHelper.getKeyByValue(FilterConditie.getTypesForValues(), filterConditieLaadarm.getText())));
    }

    @Override
    protected String getFotoSoort() {
        return FotoSoort.FILTERDOEK_LAADARM;
    }

    @Override
    protected List<FotoMetaData> getPresetFotos() {
        return SharedInstance.getInstance().currentlyProcessingTankAuto.getPresetConditieFilterFotosLaadArm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same label as step 8 in LoadTankerProgress.
        if (SharedInstance.getInstance().currentlyProcessingTankAuto.isDbo()) {
            ToolBarHelper.setTitle("Filter conditie na opdrummen");
        } else {
            ToolBarHelper.setTitle("Filter conditie na verlading");
        }
    }
}
