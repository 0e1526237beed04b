/*
 * Shows one SchadeMelding as an inflated row with five texts: number, date with reporter, labels,
 * cause and comment. The labels text is supplied ready-made by the caller. A tap opens a question
 * dialog, and only its positive button calls verwijderSchademelding with the report's number. The
 * row never removes itself from its parent.
 */
package com.torrivik.division.warehouse.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.SchadeMelding;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

/**
 * One damage report of a batch. Tapping the row asks before the report is removed; the screens
 * showing it reload on the "damageReportRemoved" broadcast.
 */
public class DamageReportOverviewRow extends LinearLayout {

    /**
     * This constructor leaves every text empty and sets no click handler.
     */
    public DamageReportOverviewRow(Context context) {
        super(context);
    }

    public DamageReportOverviewRow(final SchadeMelding melding, String labels) {
        // Uses the shared context rather than a context passed in by the caller.
        super(SharedInstance.getInstance().getContext());

        // With this as the root, the layout's views become children of the row, so the
        // findViewById calls below search them.
        inflate(SharedInstance.getInstance().getContext(), R.layout.damage_report_overview_row, this);

        ((WMTextView) findViewById(R.id.damage_no)).setText("Schademelding " + melding.getSchadenr());
        ((WMTextView) findViewById(R.id.date)).setText(melding.getDatum() + " - " + melding.getGemeldDoor());
        ((WMTextView) findViewById(R.id.damage_type)).setText(labels);
        ((WMTextView) findViewById(R.id.damage_cause)).setText(melding.getSchadeOorzaak());
        ((WMTextView) findViewById(R.id.comment)).setText(melding.getCommentaar());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The melding is captured by both listeners; its number appears in the question
                // and is used again for the delete call.
                DialogHelper.showQuestionDialog("Schademelding verwijderen", "Weet je zeker dat je schademelding " + melding.getSchadenr() + " wilt verwijderen?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only for the dialog's positive choice; dismissing the dialog leaves
                        // the report untouched.
                        SharedInstance.getInstance().getAPI().verwijderSchademelding(melding.getSchadenr());
                    }
                });
            }
        });
    }
}
