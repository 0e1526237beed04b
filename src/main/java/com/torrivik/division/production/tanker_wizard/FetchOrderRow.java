/*
 * Builds one tappable row from an OrderRegel. The order-taking constructor inflates
 * lab_fetch_order_row into the row, binds the child views, bolds every label and fills each value
 * view from the order. A tap on the row does one of two things. If the order is blocked, it shows
 * the block reason in a dialog. Otherwise it passes the order number, as a string, to the
 * LoadTankerFetch callback. The order stays on the row so callers can read it back through
 * getOrderRegel.
 */
package com.torrivik.division.production.tanker_wizard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.models.OrderRegel;
import com.torrivik.division.production.LoadTankerFetch;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class FetchOrderRow extends LinearLayout {

    /**
     * Clickable area of the row. Its listener chooses between the block dialog and the tanker
     * request.
     */
    @BindView(R.id.root)
    View root;

    @BindView(R.id.order_no)
    WMTextView orderNo;
    @BindView(R.id.order_no_label)
    WMTextView orderNoLabel;

    @BindView(R.id.trailer_no)
    WMTextView trailerNo;
    @BindView(R.id.trailer_no_label)
    WMTextView trailerNoLabel;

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
     * Order shown by this row. Only the order-taking constructor sets it, so it stays null for
     * rows made through the Context constructors.
     */
    OrderRegel orderRegel;
    /**
     * Receiver of requestTanker. Like the order, it is null for rows built through the Context
     * constructors.
     */
    LoadTankerFetch callback;

    public FetchOrderRow(OrderRegel _orderRegel, LoadTankerFetch _callback) {
        // The row uses the shared application context, so it can be created from just the order
        // and the callback.
        super(SharedInstance.getInstance().getContext());

        orderRegel = _orderRegel;
        callback = _callback;

        // Passing this as the parent puts the layout's views under the row. ButterKnife.bind must
        // run next, because the bound fields are null until then and every line below dereferences
        // them.
        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_fetch_order_row, this);
        ButterKnife.bind(this);

        orderNoLabel.setTypeface(null, Typeface.BOLD);
        productCodeLabel.setTypeface(null, Typeface.BOLD);
        statusLabel.setTypeface(null, Typeface.BOLD);
        receiverLabel.setTypeface(null, Typeface.BOLD);
        supplierLabel.setTypeface(null, Typeface.BOLD);
        descriptionLabel.setTypeface(null, Typeface.BOLD);
        checkedLabel.setTypeface(null, Typeface.BOLD);
        trailerNoLabel.setTypeface(null, Typeface.BOLD);

        // String.valueOf turns whatever the getters return into text. If they return an int,
        // passing it straight to setText would be read as a string resource id.
        orderNo.setText(String.valueOf(orderRegel.getOrderNummer()));
        trailerNo.setText(String.valueOf(orderRegel.getTrailernr()));
        productCode.setText(orderRegel.getProduct());

        // A blocked order shows the blocked word with its block reason on a second line. Any other
        // order shows a fixed not-blocked text.
        status.setText(orderRegel.isGeblokkeerd() ? "Geblokkeerd\n" + orderRegel.getBlokkadeReden() : "Niet geblokkeerd");
        productCode.setText(orderRegel.getProduct());
        supplier.setText(orderRegel.getLeverancier());
        receiver.setText(orderRegel.getOntvanger());
        description.setText(orderRegel.getOmschrijving());
        // The checked flag becomes display text through FormatHelper.boolToDutchBool.
        checked.setText(FormatHelper.boolToDutchBool(orderRegel.isGecontroleerd()));

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The block flag is read at tap time from the held object, so a change to that
                // OrderRegel after construction still decides the outcome.
                if (orderRegel.isGeblokkeerd()) {
                    DialogHelper.showSimpleDialog("Order geblokkeerd", orderRegel.getBlokkadeReden());
                } else {
                    callback.requestTanker(String.valueOf(orderRegel.getOrderNummer()));
                }
            }
        });
    }

    /**
     * The Context constructors only set up the LinearLayout. They inflate and bind nothing, so the
     * view fields, order and callback stay null and getOrderRegel returns null.
     */
    public FetchOrderRow(Context context) {
        super(context);
    }

    public FetchOrderRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FetchOrderRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderRegel getOrderRegel() {
        return orderRegel;
    }
}
