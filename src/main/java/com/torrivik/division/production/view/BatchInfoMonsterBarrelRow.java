/*
 * Shows one MonsterVat as a collapsible block titled with its sample barrel number and filled with
 * twelve label/value rows. It reuses the claim row layout and that layout's contentBlock FormView,
 * so it relies on that id staying in that layout.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.CollapsibleBlock;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormView;

public class BatchInfoMonsterBarrelRow extends LinearLayout {

    public BatchInfoMonsterBarrelRow(Context context) {
        super(context);
    }

    public BatchInfoMonsterBarrelRow(MonsterVat item) {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_claim_row, this);

        FormView formView = findViewById(R.id.contentBlock);

        // A barrel number of 12 gives the title "Monstervat 12".
        CollapsibleBlock block = new CollapsibleBlock("Monstervat " + item.getMonstervatNummer());

        block.addView(createInfoRow("Monstervatnummer", String.valueOf(item.getMonstervatNummer())));
        block.addView(createInfoRow("Leverancier", item.getLeverancier()));
        // Both flags go through String.valueOf, so they show as the literal text true or false.
        // The owner row instead uses FormatHelper.boolToDutchBool.
        block.addView(createInfoRow("Buiten gezet", String.valueOf(item.isBuitenGezet())));
        block.addView(createInfoRow("Binnen gezet", String.valueOf(item.isBinnenGezet())));
        block.addView(createInfoRow("Batchnummer", item.getBatchnummer()));
        block.addView(createInfoRow("Brix", item.getBrix()));
        block.addView(createInfoRow("Ratio", item.getRatio()));
        block.addView(createInfoRow("Cel", item.getCel()));
        block.addView(createInfoRow("Rij", item.getRij()));
        block.addView(createInfoRow("Drumnummer", item.getDrumnummer()));
        block.addView(createInfoRow("Productiedatum", item.getProductieDatum()));
        block.addView(createInfoRow("Houdbaarheidsdatum", item.getHoudbaarheidsDatum()));

        formView.addView(block);
    }

    private View createInfoRow(String title, String value) {
        return new FormRowSimple(title, value, true);
    }
}
