/*
 * Builds one clickable or static row for a CelRijAantal item by inflating the cell row layout into
 * this LinearLayout with the shared application context, then writing the item's display value and
 * remark into its two text views.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class BatchInfoCelRow extends LinearLayout {

    /**
     * Calls only super and inflates nothing, so the celRow and comment views do not exist on rows
     * made this way.
     */
    public BatchInfoCelRow(Context context) {
        super(context);
    }

    public BatchInfoCelRow(CelRijAantal item, OnClickListener infoButtonClicked) {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_cel_row, this);

        WMTextView cr = findViewById(R.id.celRow);
        cr.setText(item.getDisplayValue());

        WMTextView comment = findViewById(R.id.comment);
        comment.setText(item.getOpmerking());

        // The listener goes on the row itself rather than a child view, so a tap anywhere in the
        // row reaches it.
        this.setOnClickListener(infoButtonClicked);
    }

    public BatchInfoCelRow(CelRijAantal item) {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_cel_row, this);

        WMTextView cr = findViewById(R.id.celRow);
        cr.setText(item.getDisplayValue());

        WMTextView comment = findViewById(R.id.comment);
        comment.setText(item.getOpmerking());
    }
}
