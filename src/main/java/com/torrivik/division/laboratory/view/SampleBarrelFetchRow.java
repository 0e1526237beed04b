/*
 * Shows one batch awaiting sampling, with its batch number and the count of barrels still to
 * sample beside bold labels. The constructor inflates the item layout, binds fields through
 * SampleBarrelFetchRow_ViewBinding and fills them. Tapping the row passes the batch number as a
 * string to the SampleBarrelFetch callback's requestMonsterOrder.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.response.OphalenOpenstaandeMonsterPartijen;
import com.torrivik.division.laboratory.SampleBarrelFetch;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelFetchRow extends LinearLayout {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.bach_no)
    WMTextView bachNo;

    @BindView(R.id.bach_no_label)
    WMTextView bachNoLabel;

    @BindView(R.id.no_of_barrels)
    WMTextView noOfBarrels;

    @BindView(R.id.no_of_barrels_label)
    WMTextView noOfBarrelsLabel;

    OphalenOpenstaandeMonsterPartijen.TeBemonsterenPartij teBemonsterenPartij;

    /**
     * Receives taps; it must be non-null because the click listener calls it without a check.
     */
    SampleBarrelFetch callback;

    public SampleBarrelFetchRow(Context context) {
        super(context);
    }

    public SampleBarrelFetchRow(final OphalenOpenstaandeMonsterPartijen.TeBemonsterenPartij teBemonsterenPartij, SampleBarrelFetch callback) {
        super(SharedInstance.getInstance().getContext());

        this.teBemonsterenPartij = teBemonsterenPartij;
        this.callback = callback;

        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_sample_barrel_fetch_item, this);

        ButterKnife.bind(this);

        // A null typeface makes Android apply its default font in bold to both labels.
        bachNoLabel.setTypeface(null, Typeface.BOLD);
        noOfBarrelsLabel.setTypeface(null, Typeface.BOLD);

        bachNo.setText(String.valueOf(teBemonsterenPartij.getPartijNummer()));
        noOfBarrels.setText(String.valueOf(teBemonsterenPartij.getTeBemonsterenVaten()));

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch number is converted with String.valueOf; for example, batch 4012 is
                // sent as "4012".
                callback.requestMonsterOrder(String.valueOf(teBemonsterenPartij.getPartijNummer()));
            }
        });
    }
}
