/*
 * Builds one clickable row for an OverrijdPartij that shows its batch number, count and overridden
 * count, and it opens OverrideOrderCraWizard with that object as JSON when tapped.
 */
package com.torrivik.division.warehouse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.torrivik.R;
import com.torrivik.api.models.OverrijdPartij;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class OverrideBatchRow extends LinearLayout {

    /**
     * Only calls the superclass and inflates no layout, so a row built this way stays empty.
     */
    public OverrideBatchRow(Context context) {
        super(context);
    }

    public OverrideBatchRow(final OverrijdPartij overrijdPartij) {
        super(SharedInstance.getInstance().getContext());

        // Inflates with this row as the parent, so the layout's views become children that the
        // findViewById calls below can reach.
        inflate(SharedInstance.getInstance().getContext(), R.layout.override_batch_row, this);

        WMTextView batchNo = findViewById(R.id.batch_no_label);
        // Only the three caption labels are made bold; the value views keep the style set in the
        // layout.
        batchNo.setTypeface(null, Typeface.BOLD);

        WMTextView amountLabel = findViewById(R.id.amount_label);
        amountLabel.setTypeface(null, Typeface.BOLD);

        WMTextView overrideAmountLabel = findViewById(R.id.override_amount_label);
        overrideAmountLabel.setTypeface(null, Typeface.BOLD);

        ((WMTextView) findViewById(R.id.batch_no)).setText(String.valueOf(overrijdPartij.getPartijNummer()));
        ((WMTextView) findViewById(R.id.amount)).setText(String.valueOf(overrijdPartij.getAantal()));
        ((WMTextView) findViewById(R.id.override_amount)).setText(String.valueOf(overrijdPartij.getAantalOvergereden()));

        findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole object is serialized with Gson and passed as a string under the key
                // "response", not as a live reference.
                ActivityHelper.open(OverrideOrderCraWizard.class, "response", new Gson().toJson(overrijdPartij));
            }
        });
    }
}
