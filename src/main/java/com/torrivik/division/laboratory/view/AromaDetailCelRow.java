/*
 * Inflates one row that shows a CelRijAantal's display value and its remark in two text views,
 * using the shared context from SharedInstance, which must already hold one.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class AromaDetailCelRow extends LinearLayout {

    public AromaDetailCelRow(Context context) {
        super(context);
    }

    public AromaDetailCelRow(CelRijAantal aantal) {
        super(SharedInstance.getInstance().getContext());
        // Both text views are looked up by id after inflating, so the layout must contain celRow
        // and comment; otherwise setText is called on null.
        inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_cel_row, this);

        ((WMTextView) findViewById(R.id.celRow)).setText(aantal.getDisplayValue());
        ((WMTextView) findViewById(R.id.comment)).setText(aantal.getOpmerking());
    }
}
