/*
 * Displays one order line in the lab order-mutation list, with bold labels beside order number,
 * batch, production line and amount. Construction inflates the item layout, binds fields through
 * OrderMutationRow_ViewBinding, then fills them. A tap shows an "Order geblokkeerd" dialog with
 * the block reason when the line is blocked; otherwise it hands the line to the OrderMutationFetch
 * callback's openMutationOrder.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.division.laboratory.OrderMutationFetch;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class OrderMutationRow extends LinearLayout {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.order_no)
    WMTextView orderNo;

    @BindView(R.id.order_no_label)
    WMTextView orderNoLabel;

    @BindView(R.id.partij)
    WMTextView partij;

    @BindView(R.id.partij_label)
    WMTextView partijLabel;

    @BindView(R.id.productie_lijn)
    WMTextView productieLijn;

    @BindView(R.id.productie_lijn_label)
    WMTextView productieLijnLabel;

    @BindView(R.id.aantal)
    WMTextView aantal;

    @BindView(R.id.aantal_label)
    WMTextView aantalLabel;

    OrderRegel orderRegel;

    /**
     * Receives tapped order lines; it is only reached for lines that are not blocked.
     */
    OrderMutationFetch callback;

    public OrderMutationRow(Context context) {
        super(context);
    }

    public OrderMutationRow(final OrderRegel orderRegel, OrderMutationFetch callback) {
        super(SharedInstance.getInstance().getContext());

        this.orderRegel = orderRegel;
        this.callback = callback;

        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_order_mutation_fetch_item, this);

        ButterKnife.bind(this);

        // With a null typeface, setTypeface(Typeface, int) falls back to the default typeface in
        // the given style, so these labels get the default font in bold, replacing any custom
        // font.
        orderNoLabel.setTypeface(null, Typeface.BOLD);
        partijLabel.setTypeface(null, Typeface.BOLD);
        productieLijnLabel.setTypeface(null, Typeface.BOLD);
        aantalLabel.setTypeface(null, Typeface.BOLD);

        orderNo.setText(String.valueOf(orderRegel.getOrderNummer()));
        partij.setText(String.valueOf(orderRegel.getPartijNummer()));
        productieLijn.setText(orderRegel.getProductieLijn());
        aantal.setText(String.valueOf(orderRegel.getAantal()));

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked lines never reach the callback; the dialog shows a fixed title and
                // getBlokkadeReden() as its body.
                if (orderRegel.isGeblokkeerd()) {
                    DialogHelper.showSimpleDialog("Order geblokkeerd", orderRegel.getBlokkadeReden());
                } else {
                    callback.openMutationOrder(orderRegel);
                }
            }
        });
    }
}
