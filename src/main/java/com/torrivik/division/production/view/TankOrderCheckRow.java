/*
 * Shows one tank order line as a row: its partij number, a scanned-over-total count, product and
 * packing, plus a switch for the line's gecontroleerd flag. Toggling the switch hands the line and
 * its new state to the TankOrderCheck callback.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.torrivik.R;
import com.torrivik.api.models.TankOrderRegel;
import com.torrivik.division.production.TankOrderCheck;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class TankOrderCheckRow extends LinearLayout {

    TankOrderCheck callback;
    TankOrderRegel tankOrderRegel;

    /**
     * Leaves the row empty: no layout is inflated and callback and tankOrderRegel stay null.
     */
    public TankOrderCheckRow(Context context) {
        super(context);
    }

    public TankOrderCheckRow(final TankOrderRegel tankOrderRegel, final TankOrderCheck callback) {
        // Uses the shared context instead of a passed one; the layout is then inflated straight
        // into this row.
        super(SharedInstance.getInstance().getContext());
        this.callback = callback;
        this.tankOrderRegel = tankOrderRegel;

        inflate(SharedInstance.getInstance().getContext(), R.layout.tank_order_check_row, this);

        final WMTextView partij = findViewById(R.id.partij);
        partij.setText(String.valueOf(tankOrderRegel.getPartijNummer()));
        final WMTextView status = findViewById(R.id.status);
        // Builds text such as "3 / 5" from getAantalGescand() = 3 and getAantal() = 5.
        status.setText(String.valueOf(tankOrderRegel.getAantalGescand() + " / " + String.valueOf(tankOrderRegel.getAantal())));

        ((WMTextView) findViewById(R.id.product)).setText(tankOrderRegel.getProduct());
        ((WMTextView) findViewById(R.id.packing)).setText(tankOrderRegel.getVerpakking());
        ((Switch) findViewById(R.id.controle)).setChecked(tankOrderRegel.isGecontroleerd());

        ((Switch) findViewById(R.id.controle)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The initial setChecked runs before this listener is attached, so only later
                // toggles reach the callback.
                callback.submitTankOrderCheckRow(tankOrderRegel, isChecked);
            }
        });
    }

}
