/*
 * Shows one SchadeGeval as a collapsible block of label/value rows. The constructor inflates the
 * claim row layout, finds its contentBlock FormView, and creates a CollapsibleBlock titled with a
 * dash and the item's date. It then appends twelve FormRowSimple rows and adds the block to the
 * form. Most labels are fixed Dutch text; the order number label comes from a string resource.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.SchadeGeval;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.CollapsibleBlock;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormView;

public class BatchInfoClaimRow extends LinearLayout {

    public BatchInfoClaimRow(Context context) {
        super(context);
    }

    public BatchInfoClaimRow(SchadeGeval item) {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_claim_row, this);

        FormView formView = findViewById(R.id.contentBlock);

        // The title is the date with a leading dash, so a date of 12-03 gives "- 12-03".
        CollapsibleBlock block = new CollapsibleBlock("- " + item.getDatum());

        block.addView(createInfoRow("Datum", item.getDatum()));
        // Numeric and other non-text values go through String.valueOf before being put into a row.
        block.addView(createInfoRow(ResourceHelper.getString(R.string.order_number), String.valueOf(item.getOrderNummer())));
        block.addView(createInfoRow("Aantal", String.valueOf(item.getAantal())));
        // Cell and row are merged into one line, so cel 3 and rij 7 give "Cel: 3 Rij: 7".
        block.addView(createInfoRow("Info", "Cel: " + item.getCel() + " Rij: " + item.getRij()));
        block.addView(createInfoRow("Prijs netto", String.valueOf(item.getNetto())));
        block.addView(createInfoRow("Prijs bruto", String.valueOf(item.getBruto())));
        block.addView(createInfoRow("Vat status", String.valueOf(item.getVatStatus())));
        block.addView(createInfoRow("Label", item.getLabel()));
        block.addView(createInfoRow("Reden vervangen", item.getRedenVervangen()));
        block.addView(createInfoRow("Omschrijving", item.getOmschrijving()));
        block.addView(createInfoRow("Commentaar", item.getCommentaar()));
        block.addView(createInfoRow("Locatie", String.valueOf(item.getLocatie())));

        formView.addView(block);
    }

    /**
     * Every info row is built here, so they all share the same FormRowSimple flag value of true.
     */
    private View createInfoRow(String title, String value) {
        return new FormRowSimple(title, value, true);
    }
}
