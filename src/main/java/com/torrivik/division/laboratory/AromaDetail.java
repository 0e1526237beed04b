/*
 * Shows the details of one aroma partij passed in as JSON and lets the user change its two status
 * flags. onCreate parses the Intent extra with Gson, then initInfoList fills the form with base
 * fields, cell row quantities, an owner block and two switches. Each switch sends
 * wegschrijvenAromaPartij with the order number, the partij number and an action code. It keeps
 * its own last-sent state, so toggling to the same value again sends nothing.
 */
package com.torrivik.division.laboratory;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.AromaPartij;
import com.torrivik.api.models.CelRijAantal;
import com.torrivik.api.models.Eigenaar;
import com.torrivik.division.laboratory.view.AromaDetailCelRow;
import com.torrivik.division.production.view.BatchInfoOwnerRow;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.lib.CollapsibleBlock;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormSwitch;
import com.torrivik.lib.form.FormView;

public class AromaDetail extends ApplicationActivity
{
    /**
     * Parsed once in onCreate and read by both switch listeners for every API call.
     */
    private AromaPartij aromaPartij;

    @BindView(R.id.form)
    FormView form;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aroma_detail);
        init();

        // The starting Intent must carry a JSON string under "aromaPartij"; Gson returns null for
        // a missing extra, and initInfoList reads the object without a null check.
        String aromaPartijAsJson = getIntent().getStringExtra("aromaPartij");
        aromaPartij = new Gson().fromJson(aromaPartijAsJson, AromaPartij.class);
        initInfoList();
    }

    private void initInfoList()
    {
        // Calls form.init() before adding rows; rows appear in the order added: base data, cell
        // rows, owners, then the two switches.
        form.init();

        // Base information
        form.addView(new FormRowLabel(ResourceHelper.getString(R.string.form_base_information)));
        // Numeric fields go through String.valueOf, while the text fields further down are passed
        // exactly as returned.
        form.addView(new FormRowSimple(ResourceHelper.getString(R.string.form_branch), String.valueOf(aromaPartij.getPartijNummer()), true));
        form.addView(new FormRowSimple(ResourceHelper.getString(R.string.order_number), String.valueOf(aromaPartij.getOrderNummer()), true));
        form.addView(new FormRowSimple("Leverancier", String.valueOf(aromaPartij.getLeverancier()), true));
        form.addView(new FormRowSimple("Aantal", String.valueOf(aromaPartij.getAantal()), true));
        form.addView(new FormRowSimple("Verpakking", aromaPartij.getVerpakking(), true));
        form.addView(new FormRowSimple("Merken", aromaPartij.getMerken(), true));
        form.addView(new FormRowSimple("Locatie", aromaPartij.getLocatie(), true));
        form.addView(new FormRowSimple("Artikelcode", aromaPartij.getArtikelCode(), true));

        form.addView(new FormRowSpacer());

        // Cell row quantities
        if(aromaPartij.getCelRijAantal().size() > 0)
        {
            form.addView(new FormRowLabel("Cel rij aantallen"));
            for(CelRijAantal aantal : aromaPartij.getCelRijAantal())
            {
                form.addView(new AromaDetailCelRow(aantal));
            }
        }
        else
        {
            form.addView(new FormRowLabel("Cel rij aantallen - Niet beschikbaar"));
        }

        form.addView(new FormRowSpacer());

        // Eigenaar / Owner
        if(aromaPartij.getEigenaren() != null && aromaPartij.getEigenaren().size() > 0)
        {
            CollapsibleBlock collapsibleBlock = new CollapsibleBlock("Eigenaren");
            for (Eigenaar ownr : aromaPartij.getEigenaren())
            {
                collapsibleBlock.addView(new BatchInfoOwnerRow(ownr));
            }
            form.addView(collapsibleBlock);
        }
        else
        {
            form.addView(new FormRowLabel("Eigenaren - Niet beschikbaar"));
        }

        form.addView(new FormRowSpacer());

        // Calls the API only when the new switch state differs from the last state sent, starting
        // from the partij's loaded state.
        // Checking sends action 1 and unchecking sends action 3; setting the same value again
        // sends nothing.
        FormSwitch switchVoorbereid = new FormSwitch("Voorbereid", aromaPartij.isVoorbereid(), new CompoundButton.OnCheckedChangeListener()
        {
            private boolean voorbereid = aromaPartij.isVoorbereid();

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked && !voorbereid)
                {
                    // (1) Voorbereid
                    SharedInstance.getInstance().getAPI().wegschrijvenAromaPartij(aromaPartij.getOrderNummer(), aromaPartij.getPartijNummer(), 1);
                    voorbereid = true;
                }
                else if(!isChecked && voorbereid)
                {
                    // (3) Ontvoorbereiden
                    SharedInstance.getInstance().getAPI().wegschrijvenAromaPartij(aromaPartij.getOrderNummer(), aromaPartij.getPartijNummer(), 3);
                    voorbereid = false;
                }
            }
        });

        form.addView(switchVoorbereid);

        form.addView(new FormRowSpacer());

        // Same pattern as the Voorbereid switch, but tracking isGecontroleerd(): checking sends
        // action 2 and unchecking sends action 4. For example, a partij loaded as gecontroleerd
        // and switched off sends 4 once, and switching it off again sends nothing.
        FormSwitch switchToegevoegd = new FormSwitch("Toegevoegd", aromaPartij.isGecontroleerd(), new CompoundButton.OnCheckedChangeListener()
        {
            private boolean gecontroleerd = aromaPartij.isGecontroleerd();

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked && !gecontroleerd)
                {
                    // (2) Toevoegen
                    SharedInstance.getInstance().getAPI().wegschrijvenAromaPartij(aromaPartij.getOrderNummer(), aromaPartij.getPartijNummer(), 2);
                    gecontroleerd = true;
                }
                else if(!isChecked && gecontroleerd)
                {
                    // (4) Ontvoeging
                    SharedInstance.getInstance().getAPI().wegschrijvenAromaPartij(aromaPartij.getOrderNummer(), aromaPartij.getPartijNummer(), 4);
                    gecontroleerd = false;
                }
            }
        });

        form.addView(switchToegevoegd);
    }

    /**
     * Sets the toolbar title on each resume, to the same lab aroma title that AromaFetch uses.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_lab_aroma));
    }
}
