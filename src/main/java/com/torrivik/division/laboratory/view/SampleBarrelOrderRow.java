/*
 * Shows one order linked to a sample barrel as "Order #<number>", with an icon that is visible
 * only when the order has been sampled. Views are looked up with findViewById rather than through
 * a binding class. A tap on rootView asks the SampleBarrelRow callback to open the order detail
 * for its monsterVat and this order.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.MonsterVatGekoppeldeOrder;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelOrderRow extends LinearLayout {

    MonsterVatGekoppeldeOrder monsterVatGekoppeldeOrder;

    SampleBarrelRow callback;

    WMTextView label;
    WMTextView orderSealed;

    public SampleBarrelOrderRow(Context context) {
        super(context);
    }

    public SampleBarrelOrderRow(MonsterVatGekoppeldeOrder monsterVatGekoppeldeOrder, SampleBarrelRow callback) {
        super(SharedInstance.getInstance().getContext());

        this.callback = callback;

        this.monsterVatGekoppeldeOrder = monsterVatGekoppeldeOrder;

        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_sample_barrel_overview_order_row, this);

        label = findViewById(R.id.label);

        orderSealed = findViewById(R.id.order_checked);

        TypeFaceHelper.setFontAwesome(orderSealed);

        // GONE also removes the icon from layout, so rows for unsampled orders keep no space for
        // it.
        orderSealed.setVisibility(monsterVatGekoppeldeOrder.isBemonsterd() ? VISIBLE : GONE);

        // %d needs getOrderNummer to give an integral value, or String.format throws; for example,
        // 1234 renders "Order #1234".
        label.setText(String.format("Order #%d", monsterVatGekoppeldeOrder.getOrderNummer()));

        findViewById(R.id.rootView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // monsterVat is read from the callback at tap time, not at construction, so it
                // reflects whatever that field holds when the user taps.
                callback.openOrderDetailView(callback.monsterVat, monsterVatGekoppeldeOrder);
            }
        });
    }
}
