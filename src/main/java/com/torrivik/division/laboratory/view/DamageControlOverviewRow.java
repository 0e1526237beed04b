/*
 * Shows one damage report as a list row with batch number, amount, reporter, date, barrel number,
 * damaged barrels, joined damage labels and comment. The constructor inflates the layout, binds
 * fields through DamageControlOverviewRow_ViewBinding and fills them. A tap on the root opens
 * DamageControl with the report serialised to JSON under the "response" key.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torrivik.R;
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.division.laboratory.DamageControl;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class DamageControlOverviewRow extends LinearLayout {

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.partijNummer)
    WMTextView partijNummer;

    @BindView(R.id.amount)
    WMTextView aantal;

    @BindView(R.id.reported_by)
    WMTextView reportedBy;

    @BindView(R.id.date)
    WMTextView datum;

    @BindView(R.id.barrel_no)
    WMTextView vatNummer;

    @BindView(R.id.schadevatnummer)
    WMTextView scahadevatNummer;

    @BindView(R.id.damage_type)
    WMTextView damageType;

    @BindView(R.id.comment)
    WMTextView comment;

    SchadeMelding schadeMelding;

    public DamageControlOverviewRow(Context context) {
        super(context);
    }

    public DamageControlOverviewRow(SchadeMelding schadeMelding) {
        super(SharedInstance.getInstance().getContext());

        inflate(SharedInstance.getInstance().getContext(), R.layout.damage_control_overview_row, this);

        ButterKnife.bind(this);

        partijNummer.setText(String.valueOf(schadeMelding.getPartijnummer()));
        comment.setText(schadeMelding.getCommentaar());
        // Labels are joined with ", "; for example, ["leak","dent"] becomes "leak, dent", and an
        // empty list gives an empty string.
        damageType.setText(TextUtils.join(", ", schadeMelding.getLabels()));
        aantal.setText(String.valueOf(schadeMelding.getAantal()));
        // If these getters return objects, String.valueOf shows a null value as the text "null"
        // instead of failing.
        reportedBy.setText(String.valueOf(schadeMelding.getGemeldDoor()));
        datum.setText(String.valueOf(schadeMelding.getDatum()));
        vatNummer.setText(String.valueOf(schadeMelding.getVatNr()));
        scahadevatNummer.setText(String.valueOf(schadeMelding.getSchadeVaten()));
        partijNummer.setText(String.valueOf(schadeMelding.getPartijnummer()));

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the constructor parameter, so the JSON sent is the report
                // this row was built from.
                ActivityHelper.open(DamageControl.class, "response", new Gson().toJson(schadeMelding));
            }
        });
    }
}
