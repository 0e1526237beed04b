/*
 * Binds the nine view fields of an OrderMutationRow by id from a source view, and nulls them on
 * unbind. The one-argument constructor uses the row itself as the source, so binding must follow
 * inflation.
 */
package com.torrivik.division.laboratory.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class OrderMutationRow_ViewBinding implements Unbinder {
    /**
     * Row whose fields are bound; set to null by unbind so the binding cannot be cleared twice.
     */
    private OrderMutationRow target;

    public OrderMutationRow_ViewBinding(OrderMutationRow target) {
        this(target, target);
    }

    public OrderMutationRow_ViewBinding(OrderMutationRow target, View source) {
        this.target = target;

        // root is declared as a plain View, so it is fetched without a type check. Every other
        // field must be a WMTextView, and a wrong type or missing id throws with the field name.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", WMTextView.class);
        target.orderNoLabel = Utils.findRequiredViewAsType(source, R.id.order_no_label, "field 'orderNoLabel'", WMTextView.class);
        target.partij = Utils.findRequiredViewAsType(source, R.id.partij, "field 'partij'", WMTextView.class);
        target.partijLabel = Utils.findRequiredViewAsType(source, R.id.partij_label, "field 'partijLabel'", WMTextView.class);
        target.productieLijn = Utils.findRequiredViewAsType(source, R.id.productie_lijn, "field 'productieLijn'", WMTextView.class);
        target.productieLijnLabel = Utils.findRequiredViewAsType(source, R.id.productie_lijn_label, "field 'productieLijnLabel'", WMTextView.class);
        target.aantal = Utils.findRequiredViewAsType(source, R.id.aantal, "field 'aantal'", WMTextView.class);
        target.aantalLabel = Utils.findRequiredViewAsType(source, R.id.aantal_label, "field 'aantalLabel'", WMTextView.class);
    }

    @Override
    public void unbind() {
        OrderMutationRow target = this.target;
        // Clearing the target reference first means a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.orderNo = null;
        target.orderNoLabel = null;
        target.partij = null;
        target.partijLabel = null;
        target.productieLijn = null;
        target.productieLijnLabel = null;
        target.aantal = null;
        target.aantalLabel = null;
    }
}
