/*
 * A row for one TankAuto needing water correction. It shows the order number, the production
 * location and both correction amounts in litres. On tap it asks the user to confirm the added
 * water before writing it through the shared API. The constructor picks which correction applies:
 * a positive second correction takes priority; otherwise the first is used and the
 * second-correction container is hidden. ButterKnife fills the bound fields only after the layout
 * has been inflated.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.models.TankAuto;
import com.torrivik.constant.ProductieLocatie;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class TankExtraWaterRow extends LinearLayout {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.water_correction_label)
    WMTextView waterCorrectionLabel;

    @BindView(R.id.second_water_correction_container)
    LinearLayout secondWaterCorrectionContainer;

    @BindView(R.id.water_correction)
    WMTextView waterCorrection;

    @BindView(R.id.second_water_correction_label)
    WMTextView secondWaterCorrectionLabel;

    @BindView(R.id.second_water_correction)
    WMTextView secondWaterCorrection;

    @BindView(R.id.order_no_label)
    WMTextView orderNoLabel;

    @BindView(R.id.order_no)
    WMTextView orderNo;

    @BindView(R.id.location_label)
    WMTextView locationLabel;

    @BindView(R.id.location)
    WMTextView location;

    /**
     * Set in the constructor from whichever correction applies, and shown as the confirmation
     * dialog's title.
     */
    String dialogTitle;
    String dialogText = "";

    TankAuto tankAuto;

    public TankExtraWaterRow(Context context) {
        super(context);
    }

    public TankExtraWaterRow(TankAuto tankAuto) {
        super(SharedInstance.getInstance().getContext());
        this.tankAuto = tankAuto;

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.production_extra_water_row, this);

        // Must follow inflate, because the @BindView ids are looked up among this view's inflated
        // children.
        ButterKnife.bind(this);

        orderNo.setText(String.valueOf(tankAuto.getOrderNummer()));
        // The location code is looked up in ProductieLocatie.getTypes(); if the lookup yields
        // null, String.valueOf shows the text null.
        location.setText(String.valueOf(ProductieLocatie.getTypes().get(tankAuto.getLocatie())));
        waterCorrection.setText(String.valueOf(tankAuto.getWaterCorrectieLiter()));
        secondWaterCorrection.setText(String.valueOf(tankAuto.getWaterCorrectie2Liter()));

        orderNoLabel.setTypeface(null, Typeface.BOLD);
        locationLabel.setTypeface(null, Typeface.BOLD);
        waterCorrectionLabel.setTypeface(null, Typeface.BOLD);
        secondWaterCorrectionLabel.setTypeface(null, Typeface.BOLD);

        int correctionLiter;

        // Example: first 200 and second 50 give the second-correction title and 50 litres. First
        // 200 and second 0 use 200 litres and hide the second container.
        if (tankAuto.getWaterCorrectie2Liter() > 0) {
            dialogTitle = "Tweede watercorrectie";
            correctionLiter = tankAuto.getWaterCorrectie2Liter();
            // The matching done flag is set on the TankAuto while the row is built, before any
            // confirmation is given.
            tankAuto.setWaterCorrectie2Gedaan(true);
        } else {
            dialogTitle = "Watercorrectie";
            correctionLiter = tankAuto.getWaterCorrectieLiter();
            secondWaterCorrectionContainer.setVisibility(GONE);
            tankAuto.setWaterCorrectieGedaan(true);
        }

        // The text is built once, so later changes to the TankAuto's litres do not change what the
        // dialog says.
        dialogText = "Weet je zeker dat je " + correctionLiter + " liter water toegevoegd hebt aan tankauto behorende aan ordernummer " + tankAuto.getOrderNummer();

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one listener is passed; it writes the whole TankAuto, with the done flag
                // set above, through the shared API.
                DialogHelper.showQuestionDialog(
                        dialogTitle,
                        dialogText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // tankauto water toevoegen
                                SharedInstance.getInstance().getAPI().wegschrijvenTankautoWaterToevoegen(tankAuto);
                            }
                        }
                );
            }
        });
    }

    /**
     * Lets the caller read back the TankAuto, including the done flag set in the constructor.
     */
    public TankAuto getTankAuto() {
        return tankAuto;
    }
}
