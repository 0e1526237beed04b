/*
 * Reads the tank order from the intent and builds a form from it in onCreate. The header is
 * read-only rows, followed by a spacer and one TankOrderCheckRow per TankOrderRegel. Rows report
 * switch changes through submitTankOrderCheckRow, which makes one API call per change. onResume
 * builds the title from the same tankOrder, so tankOrder must be read in onCreate before the
 * screen comes to the front.
 */
package com.torrivik.division.production;

import android.os.Bundle;

import butterknife.BindView;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.TankOrderRegel;
import com.torrivik.api.response.OphalenTankOrderVoorControle;
import com.torrivik.division.production.view.TankOrderCheckRow;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;

/**
 * Shows the tank order that TankOrderFetch passed as "response": its header and one
 * TankOrderCheckRow per batch line. Each switch of a row is saved at once.
 */
public class TankOrderCheck extends ApplicationActivity {
    @BindView(R.id.form) FormView form;

    /**
     * Set once in onCreate. Both initForm and the title in onResume read it without a null check.
     */
    OphalenTankOrderVoorControle tankOrder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_tank_order_check);
        this.init();

        // Read before initForm, which depends on it; onResume runs after onCreate, so the title
        // can use it too.
        tankOrder = IntentHelper.getResponse(getIntent(), OphalenTankOrderVoorControle.class);
        initForm();
    }

    private void initForm() {
        this.form.init();
        // Numeric fields go through String.valueOf, while the name and product fields are passed
        // as they are.
        this.form.addView(new FormRowSimple(ResourceHelper.getString(R.string.order_number), String.valueOf(tankOrder.getOrderNummer()), true));
        this.form.addView(new FormRowSimple("Leverancier", tankOrder.getLeverancierNaam(), true));
        this.form.addView(new FormRowSimple("Ontvanger", tankOrder.getOntvangerNaam(), true));
        this.form.addView(new FormRowSimple("Product", tankOrder.getProductResultaat(), true));
        this.form.addView(new FormRowSimple("Gewenste temperatuur", String.valueOf(tankOrder.getGewensteTemperatuur()), true));
        this.form.addView(new FormRowSimple("Totaal aantal colli", String.valueOf(tankOrder.getTotaalAantalColli()), true));
        // Separates the header rows from the batch lines that follow.
        this.form.addView(new FormRowSpacer());

        // An empty list of lines leaves only the header and the spacer.
        for (TankOrderRegel tankOrderRegel : tankOrder.getTankOrderRegels()) {
            // The row gets this activity so that its switch can call submitTankOrderCheckRow.
            this.form.addView(new TankOrderCheckRow(tankOrderRegel, this));
        }
    }

    /**
     * Called by a row when its switch changes; the API shows the result as a snackbar.
     */
    public void submitTankOrderCheckRow(TankOrderRegel tankOrderRegel, boolean isChecked) {
        // The line is identified by its TepVolgNummer and PartijNummer together with the new
        // switch state. Each toggle is a separate call, so switching on and off again sends two
        // calls.
        SharedInstance.getInstance().getAPI().wegschrijvenControleTankOrderRegel(tankOrderRegel.getTepVolgNummer(), tankOrderRegel.getPartijNummer(), isChecked);
    }

    //region Lifecycle
    @Override protected void onResume() {
        super.onResume();
        // Appends the order number to the title, for example order 12345 gives "<title> - 12345".
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.production_dashboard_tank_order_check) + " - " + tankOrder.getOrderNummer());
    }
    //endregion
}
