/*
 * Shows one order line as a tappable card in the choice list of ExternScannerFetch. The data
 * constructor inflates the row layout into itself, binds its views, bolds the labels and fills the
 * values from the OrderRegel. Tapping a blocked line opens a dialog with the block reason. Tapping
 * any other line hands the order number back to the activity, which starts the transport-unit
 * fetch.
 */
package com.torrivik.division.extern;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class ExternScannerFetchRow extends LinearLayout
{
    @BindView(R.id.root)
    View root;

    @BindView(R.id.order_no)
    WMTextView orderNo;
    @BindView(R.id.order_no_label)
    WMTextView orderNoLabel;

    @BindView(R.id.product_code)
    WMTextView productCode;
    @BindView(R.id.product_code_label)
    WMTextView productCodeLabel;

    @BindView(R.id.status)
    WMTextView status;
    @BindView(R.id.status_label)
    WMTextView statusLabel;

    @BindView(R.id.supplier)
    WMTextView supplier;
    @BindView(R.id.supplier_label)
    WMTextView supplierLabel;

    @BindView(R.id.receiver)
    WMTextView receiver;
    @BindView(R.id.receiver_label)
    WMTextView receiverLabel;

    @BindView(R.id.description)
    WMTextView description;
    @BindView(R.id.description_label)
    WMTextView descriptionLabel;

    @BindView(R.id.checked)
    WMTextView checked;
    @BindView(R.id.checked_label)
    WMTextView checkedLabel;

    /**
     * Only the data constructor sets these; the three framework constructors leave them null and
     * inflate no layout, so such rows stay empty.
     */
    OrderRegel orderRegel;
    ExternScannerFetch callback;

    public ExternScannerFetchRow(Context context)
    {
        super(context);
    }

    public ExternScannerFetchRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExternScannerFetchRow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ExternScannerFetchRow(final OrderRegel orderRegel, final ExternScannerFetch callback)
    {
        super(SharedInstance.getInstance().getContext());

        this.orderRegel = orderRegel;
        this.callback = callback;

        // Inflation must come before ButterKnife.bind, because the bound views exist only once
        // lab_fetch_order_row has been added to this layout.
        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_fetch_order_row, this);
        ButterKnife.bind(this);

        orderNoLabel.setTypeface(null, Typeface.BOLD);
        productCodeLabel.setTypeface(null, Typeface.BOLD);
        statusLabel.setTypeface(null, Typeface.BOLD);
        receiverLabel.setTypeface(null, Typeface.BOLD);
        supplierLabel.setTypeface(null, Typeface.BOLD);
        descriptionLabel.setTypeface(null, Typeface.BOLD);
        checkedLabel.setTypeface(null, Typeface.BOLD);

        orderNo.setText(String.valueOf(orderRegel.getOrderNummer()));
        productCode.setText(orderRegel.getProduct());
        // Only blocked or not blocked is shown here; the reason appears when the row is tapped.
        status.setText(orderRegel.isGeblokkeerd() ? "Geblokkeerd" : "Niet geblokkeerd");
        productCode.setText(orderRegel.getProduct());
        supplier.setText(orderRegel.getLeverancier());
        receiver.setText(orderRegel.getOntvanger());
        description.setText(orderRegel.getOmschrijving());
        // The checked flag is shown through FormatHelper.boolToDutchBool instead of as true or
        // false.
        checked.setText(FormatHelper.boolToDutchBool(orderRegel.isGecontroleerd()));

        root.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A blocked line never reaches the activity, so no fetch starts for it.
                if(orderRegel.isGeblokkeerd()) {
                    DialogHelper.showSimpleDialog("Order geblokkeerd", orderRegel.getBlokkadeReden());
                }
                else {
                    // The number is turned into text because the activity writes it into the scan
                    // field.
                    callback.fetchOrder(String.valueOf(orderRegel.getOrderNummer()));
                }
            }
        });
    }
}
