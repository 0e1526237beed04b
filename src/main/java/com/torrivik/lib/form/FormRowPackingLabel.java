/*
 * Shows one scanned barcode of a packing list as a row with its scanned count and value. Tapping
 * anywhere on the row opens a question dialog. That dialog's click listener shows a progress
 * dialog and asks the API to remove the barcode, identified with the given teNr and order number.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.GescandePaklijst;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class FormRowPackingLabel extends LinearLayout {

    public FormRowPackingLabel(Context context) {
        super(context);
    }

    public FormRowPackingLabel(String ordernummer, String teNr, final GescandePaklijst.GescandePaklijstBarcode barcode) {
        super(SharedInstance.getInstance().getContext());
        // Inflating with this as root returns this, so v and the listener below cover the whole
        // row.
        View v = inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_packing_label, this);

        WMTextView labelAmount = findViewById(R.id.amount);
        labelAmount.setText(barcode.getAantalGescand());

        WMTextView labelText = findViewById(R.id.label);
        labelText.setText(barcode.getValue());

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the progress dialog before starting the removal call.
                        DialogHelper.showProgressDialog();
                        SharedInstance.getInstance().getAPI().verwijderenPaklijstBarcode(barcode.getValue(), teNr, ordernummer);
                    }
                };

                DialogHelper.showQuestionDialog("Barcode verwijderen", "Weet je zeker dat je barcode " + barcode.getValue() + " wilt verwijderen van de order?", dialogClickListener);
            }
        });
    }
}
