/*
 * Connects the @BindView fields of an AromaOverviewRow to views found by id in a source view, and
 * sets them back to null on unbind. The one-argument constructor uses the row itself as the
 * source, so the row must have inflated its layout first.
 */
package com.torrivik.division.laboratory.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class AromaOverviewRow_ViewBinding implements Unbinder {
    private AromaOverviewRow target;

    public AromaOverviewRow_ViewBinding(AromaOverviewRow target) {
        this(target, target);
    }

    public AromaOverviewRow_ViewBinding(AromaOverviewRow target, View source) {
        this.target = target;

        // Each required lookup throws with the field name in its message when the id is missing or
        // the view has another type, so the inflated layout must hold all six ids.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.partijNummer = Utils.findRequiredViewAsType(source, R.id.partij_nummer, "field 'partijNummer'", WMTextView.class);
        target.orderNummer = Utils.findRequiredViewAsType(source, R.id.order_nummer, "field 'orderNummer'", WMTextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", WMTextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", WMTextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", WMTextView.class);
    }

    @Override
    public void unbind() {
        AromaOverviewRow target = this.target;
        // unbind works once: target is cleared before the fields, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.partijNummer = null;
        target.orderNummer = null;
        target.amount = null;
        target.code = null;
        target.status = null;
    }
}
