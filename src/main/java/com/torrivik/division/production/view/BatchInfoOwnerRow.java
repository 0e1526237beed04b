/*
 * Fills the owner row layout from one Eigenaar. The client number, name, aa and ab values and the
 * ebi flag are each written into their own WMTextView, found by id.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.Eigenaar;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class BatchInfoOwnerRow extends LinearLayout {

    public BatchInfoOwnerRow(Context context) {
        super(context);
    }

    public BatchInfoOwnerRow(Eigenaar item) {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_owner_row, this);

        WMTextView clientNo = findViewById(R.id.client_no);
        // The client number is turned into text with String.valueOf before setText, as are aa and
        // ab below.
        clientNo.setText(String.valueOf(item.getClientnr()));

        WMTextView clientName = findViewById(R.id.client_name);
        clientName.setText(item.getNaam());

        WMTextView aa = findViewById(R.id.aa_value);
        aa.setText(String.valueOf(item.getAa()));

        WMTextView ab = findViewById(R.id.ab_value);
        ab.setText(String.valueOf(item.getAb()));

        WMTextView ebi = findViewById(R.id.ebi_value);
        // Only this boolean goes through FormatHelper.boolToDutchBool; the other values are shown
        // as plain String.valueOf text.
        ebi.setText(FormatHelper.boolToDutchBool(item.isEbi()));
    }
}
