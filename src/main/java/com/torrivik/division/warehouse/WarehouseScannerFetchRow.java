/*
 * Shows one OrderRegel in the choice list as a tappable row. The order-line constructor inflates
 * the row layout into this view, binds the fields, bolds the six label views and fills the value
 * views from the line. A tap shows a dialog with getBlokkadeReden() when isGeblokkeerd() is true;
 * otherwise it asks the owning WarehouseScannerFetch to fetch that order number.
 */
package com.torrivik.division.warehouse;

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
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class WarehouseScannerFetchRow extends LinearLayout {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.order_no)
    WMTextView orderNo;
    @BindView(R.id.order_no_label)
    WMTextView orderNoLabel;
    @BindView(R.id.license_plate)
    WMTextView license_plate;
    @BindView(R.id.license_plate_label)
    WMTextView licencePlateLabel;
    @BindView(R.id.trailer_no)
    WMTextView trailerNo;
    @BindView(R.id.trailer_no_label)
    WMTextView trailerNoLabel;
    @BindView(R.id.supplier)
    WMTextView supplier;
    @BindView(R.id.supplier_label)
    WMTextView supplierLabel;
    @BindView(R.id.receiver)
    WMTextView receiver;
    @BindView(R.id.receiver_label)
    WMTextView receiverLabel;
    @BindView(R.id.loading_place)
    WMTextView loading_place;
    @BindView(R.id.loading_place_label)
    WMTextView loadingPlaceLabel;

    /**
     * Screen that receives fetchOrder calls; set only by the order-line constructor and null with
     * the three framework constructors.
     */
    WarehouseScannerFetch callback;
    OrderRegel orderRegel;


    /**
     * Framework constructors: they inflate and bind nothing, so every bound field stays null.
     */
    public WarehouseScannerFetchRow(Context context) {
        super(context);
    }

    public WarehouseScannerFetchRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarehouseScannerFetchRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WarehouseScannerFetchRow(OrderRegel orderRegel, WarehouseScannerFetch warehouseScannerFetch) {
        super(SharedInstance.getInstance().getContext());
        this.orderRegel = orderRegel;
        this.callback = warehouseScannerFetch;
        // Inflation must come before ButterKnife.bind, because binding looks the fields up among
        // this view's children.
        inflate(SharedInstance.getInstance().getContext(), R.layout.warehouse_fetch_order_row, this);
        ButterKnife.bind(this);
        orderNoLabel.setTypeface(null, Typeface.BOLD);
        licencePlateLabel.setTypeface(null, Typeface.BOLD);
        trailerNoLabel.setTypeface(null, Typeface.BOLD);
        receiverLabel.setTypeface(null, Typeface.BOLD);
        supplierLabel.setTypeface(null, Typeface.BOLD);
        loadingPlaceLabel.setTypeface(null, Typeface.BOLD);


        // These three values go through String.valueOf, so whatever the getters return is shown as
        // text.
        orderNo.setText(String.valueOf(orderRegel.getOrderNummer()));
        license_plate.setText(String.valueOf(orderRegel.getKentekenTe()));
        trailerNo.setText(String.valueOf(orderRegel.getTrailernr()));
        supplier.setText(orderRegel.getLeverancier());
        receiver.setText(orderRegel.getOntvanger());
        loading_place.setText(orderRegel.getLaadplek());

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                if (orderRegel.isGeblokkeerd()) {
                    DialogHelper.showSimpleDialog("Order geblokkeerd", orderRegel.getBlokkadeReden());
                } else {
                    // Passes the order number as text; the screen then fills its scan field and
                    // runs its usual fetch.
                    callback.fetchOrder(String.valueOf(orderRegel.getOrderNummer()));
                }


            }
        });
    }

}
