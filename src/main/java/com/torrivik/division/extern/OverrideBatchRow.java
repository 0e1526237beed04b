/*
 * Shows one OverrijdPartij as a row with bold labels, its batch number, its amount and its
 * overridden amount. Tapping the row opens OverrideOrderCraWizard and passes the batch as JSON
 * under the "response" key, which the wizard reads back with IntentHelper.getResponse.
 */
package com.torrivik.division.extern;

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
     * Inflates nothing, so a row built this way has no children and no click handler.
     */
    public OverrideBatchRow(Context context) {
        super(context);
    }

    /**
     * Uses the shared application context rather than a caller's context; the batch is final so
     * the click listener can capture it.
     */
    public OverrideBatchRow(final OverrijdPartij overrijdPartij) {
        super(SharedInstance.getInstance().getContext());

        // Passing this as the root attaches the layout's children directly into this LinearLayout.
        inflate(SharedInstance.getInstance().getContext(), R.layout.override_batch_row, this);
        ((WMTextView) findViewById(R.id.batch_no_label)).setTypeface(null, Typeface.BOLD);
        ((WMTextView) findViewById(R.id.amount_label)).setTypeface(null, Typeface.BOLD);
        ((WMTextView) findViewById(R.id.override_amount_label)).setTypeface(null, Typeface.BOLD);

        ((WMTextView) findViewById(R.id.batch_no)).setText(String.valueOf(overrijdPartij.getPartijNummer()));
        ((WMTextView) findViewById(R.id.amount)).setText(String.valueOf(overrijdPartij.getAantal()));
        ((WMTextView) findViewById(R.id.override_amount)).setText(String.valueOf(overrijdPartij.getAantalOvergereden()));

        // The whole root view is the tap target, not just the texts.
        findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The batch is serialized at tap time, so the wizard gets a JSON copy of the
                // object as it is then.
                ActivityHelper.open(OverrideOrderCraWizard.class, "response", new Gson().toJson(overrijdPartij));
            }
        });
    }
}
