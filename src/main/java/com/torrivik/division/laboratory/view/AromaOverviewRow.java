/*
 * Builds one row of the aroma batch overview, or its header row. The data constructor inflates the
 * layout, lets ButterKnife fill the bound fields through AromaOverviewRow_ViewBinding, then writes
 * the batch values and tints the row. Tapping the row serialises the AromaPartij with Gson and
 * opens AromaDetail with it under the "aromaPartij" key.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torrivik.R;
import com.torrivik.api.models.AromaPartij;
import com.torrivik.division.laboratory.AromaDetail;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class AromaOverviewRow extends LinearLayout {

    @BindView(R.id.partij_nummer)
    WMTextView partijNummer;

    @BindView(R.id.order_nummer)
    WMTextView orderNummer;

    @BindView(R.id.amount)
    WMTextView amount;

    @BindView(R.id.code)
    WMTextView code;

    @BindView(R.id.status)
    WMTextView status;

    @BindView(R.id.root)
    LinearLayout root;

    AromaPartij aromaPartij;

    public AromaOverviewRow(Context context) {
        super(context);
    }

    /**
     * Header-row constructor: only inflates the header layout and does no binding, so the bound
     * fields stay null.
     */
    public AromaOverviewRow() {
        super(SharedInstance.getInstance().getContext());

        inflate(SharedInstance.getInstance().getContext(), R.layout.aroma_overview_header_row, this);
    }

    public AromaOverviewRow(AromaPartij aromaPartij, String color) {
        super(SharedInstance.getInstance().getContext());

        this.aromaPartij = aromaPartij;

        inflate(SharedInstance.getInstance().getContext(), R.layout.aroma_overview_row, this);

        ButterKnife.bind(this);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers must pass a valid colour such as "#FFFFFF".
        root.setBackgroundColor(Color.parseColor(color));
        partijNummer.setText(String.valueOf(aromaPartij.getPartijNummer()));
        orderNummer.setText(String.valueOf(aromaPartij.getOrderNummer()));
        // Swaps the decimal point for a comma; for example, 12.5 shows as "12,5".
        amount.setText(String.valueOf(aromaPartij.getAantal()).replace(".", ","));
        code.setText(aromaPartij.getArtikelCode());
        // "V" when voorbereid, "T" when gecontroleerd: both give "VT" and neither gives an empty
        // status.
        status.setText(String.format("%s%s", aromaPartij.isVoorbereid() ? "V" : "", aromaPartij.isGecontroleerd() ? "T" : ""));

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.open(AromaDetail.class, "aromaPartij", new Gson().toJson(aromaPartij));
            }
        });
    }
}
