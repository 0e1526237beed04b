/*
 * Attaches the nine @BindView fields of a DamageControlOverviewRow to views looked up by id in a
 * source view, and nulls them all on unbind. The one-argument constructor uses the row itself as
 * the source, which matches a bind call made after the row has inflated its layout.
 */
package com.torrivik.division.laboratory.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class DamageControlOverviewRow_ViewBinding implements Unbinder {
    private DamageControlOverviewRow target;

    public DamageControlOverviewRow_ViewBinding(DamageControlOverviewRow target) {
        this(target, target);
    }

    public DamageControlOverviewRow_ViewBinding(DamageControlOverviewRow target, View source) {
        this.target = target;

        // Lookups run in this order and each throws, naming the field, when its id is missing or
        // the view is not of the requested type, so the first missing id stops the rest.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.partijNummer = Utils.findRequiredViewAsType(source, R.id.partijNummer, "field 'partijNummer'", WMTextView.class);
        // Field names differ from ids here: aantal reads amount, datum reads date and vatNummer
        // reads barrel_no. Renaming an id in the layout must be matched in the @BindView and in
        // this lookup.
        target.aantal = Utils.findRequiredViewAsType(source, R.id.amount, "field 'aantal'", WMTextView.class);
        target.reportedBy = Utils.findRequiredViewAsType(source, R.id.reported_by, "field 'reportedBy'", WMTextView.class);
        target.datum = Utils.findRequiredViewAsType(source, R.id.date, "field 'datum'", WMTextView.class);
        target.vatNummer = Utils.findRequiredViewAsType(source, R.id.barrel_no, "field 'vatNummer'", WMTextView.class);
        target.scahadevatNummer = Utils.findRequiredViewAsType(source, R.id.schadevatnummer, "field 'scahadevatNummer'", WMTextView.class);
        target.damageType = Utils.findRequiredViewAsType(source, R.id.damage_type, "field 'damageType'", WMTextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", WMTextView.class);
    }

    @Override
    public void unbind() {
        DamageControlOverviewRow target = this.target;
        // Clearing target first makes a repeated unbind throw IllegalStateException instead of
        // nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.partijNummer = null;
        target.aantal = null;
        target.reportedBy = null;
        target.datum = null;
        target.vatNummer = null;
        target.scahadevatNummer = null;
        target.damageType = null;
        target.comment = null;
    }
}
