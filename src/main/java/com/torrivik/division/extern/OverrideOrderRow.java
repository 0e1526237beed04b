/*
 * Shows one override order as a row with its order number. Tapping the row stores the order in the
 * shared instance and opens OverrideOrderDetail, which reads that shared field when it resumes.
 */
package com.torrivik.division.extern;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.OverrijdOrder;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class OverrideOrderRow extends LinearLayout {
    /**
     * Inflates nothing, so a row built this way has no children and no click handler.
     */
    public OverrideOrderRow(Context context) {
        super(context);
    }

    public OverrideOrderRow(final OverrijdOrder overrijdOrder) {
        super(SharedInstance.getInstance().getContext());

        inflate(SharedInstance.getInstance().getContext(), R.layout.override_order_row, this);

        ((WMTextView) findViewById(R.id.orderNo)).setText(String.valueOf(overrijdOrder.getOrderNummer()));

        findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run before the detail screen opens, because OverrideOrderDetail reads this
                // field in onResume.
                SharedInstance.getInstance().currentlyProcessingOverrideOrder = overrijdOrder;

                ActivityHelper.open(OverrideOrderDetail.class);
            }
        });
    }
}
