/*
 * Shows one order line as a card, using the same layout and labels as ExternScannerFetchRow but
 * holding an OverrideOrders callback. The data constructor inflates, binds, bolds the labels and
 * fills the values. When the line is blocked, the status text also carries the block reason on a
 * second line. Tapping a blocked line shows the reason in a dialog, while tapping any other line
 * does nothing. getOrderRegel gives callers the line behind the card.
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

public class FetchOrderRow extends LinearLayout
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
     * Both fields are set only by the data constructor and stay null for the framework
     * constructors.
     */
    OrderRegel orderRegel;
    OverrideOrders callback;

    public FetchOrderRow(OrderRegel orderRegel, OverrideOrders callback)
    {
        super(SharedInstance.getInstance().getContext());

        this.orderRegel = orderRegel;
        this.callback = callback;

        // Inflation must come before ButterKnife.bind, because the bound views exist only once the
        // layout is inside this row.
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
        // A blocked line with reason R reads Geblokkeerd, a line break, then R; an unblocked line
        // reads Niet geblokkeerd.
        status.setText(orderRegel.isGeblokkeerd() ? "Geblokkeerd\n" + orderRegel.getBlokkadeReden() : "Niet geblokkeerd");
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
                // Unblocked lines get no action on tap.
                if(orderRegel.isGeblokkeerd()) {
                    DialogHelper.showSimpleDialog("Order geblokkeerd", orderRegel.getBlokkadeReden());
                }
            }
        });
    }

    /**
     * Returns the line passed to the data constructor, or null for rows built by the framework
     * constructors.
     */
    public OrderRegel getOrderRegel()
    {
        return this.orderRegel;
    }

    public FetchOrderRow(Context context)
    {
        super(context);
    }

    public FetchOrderRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FetchOrderRow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
