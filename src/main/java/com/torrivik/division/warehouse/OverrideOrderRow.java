/*
 * A list row for one override order. It inflates its layout with the shared application context
 * and shows the order number. On tap it stores the order in SharedInstance as the one being
 * processed and only then opens OverrideOrderDetail, which reads it from there.
 */
package com.torrivik.division.warehouse;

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
	 * This constructor leaves the row empty, with no layout, text or click handling.
	 */
	public OverrideOrderRow(Context context) {
		super(context);
	}

	public OverrideOrderRow(final OverrijdOrder overrijdOrder) {
		super(SharedInstance.getInstance().getContext());
		View.inflate(SharedInstance.getInstance().getContext(), R.layout.override_order_row, this);
		((WMTextView)findViewById(R.id.orderNo)).setText(String.valueOf(overrijdOrder.getOrderNummer()));
		findViewById(R.id.root).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedInstance.getInstance().currentlyProcessingOverrideOrder = overrijdOrder;
				ActivityHelper.open(OverrideOrderDetail.class);
			}
		});
	}
}
