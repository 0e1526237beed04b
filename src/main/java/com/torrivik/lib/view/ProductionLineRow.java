/*
 * Shows one Productielijn as a selectable row: it inflates a layout into itself, puts the code and
 * display value in bold and the number with the ongoing work below, and mirrors the model's
 * checked flag in a checkbox and in the row colours. The model's flag leads: the click handler and
 * reset() change it first, then copy it to the checkbox and call paintRow(). Only the constructors
 * that take a Productielijn inflate and bind the views, using the context held by SharedInstance.
 */
package com.torrivik.lib.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrivik.R;
import com.torrivik.api.models.Productielijn;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;

public class ProductionLineRow extends LinearLayout {

    Productielijn productielijn;
    RelativeLayout root;
    WMTextView name;
    WMTextView lopendeWerkzaamheden;
    CheckBox checkBox;
    /**
     * Defaults to true; passing false to the two-argument constructor gives a display-only row
     * whose checkbox still follows the model.
     */
    boolean setOnclickListener = true;

    public ProductionLineRow(Context context) {
        super(context);
    }

    public ProductionLineRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductionLineRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ProductionLineRow(Productielijn productielijn) {
        super(SharedInstance.getInstance().getContext());
        this.productielijn = productielijn;
        init();
    }

    public ProductionLineRow(Productielijn productielijn, boolean setOnclickListener) {
        super(SharedInstance.getInstance().getContext());
        this.productielijn = productielijn;
        this.setOnclickListener = setOnclickListener;
        init();
    }

    private void init() {

        // The layout is attached to this row, so the findViewById calls below search inside it.
        inflate(SharedInstance.getInstance().getContext(), R.layout.production_line_row, this);

        name = findViewById(R.id.name);
        lopendeWerkzaamheden = findViewById(R.id.lopendeWerkzaamheden);
        checkBox = findViewById(R.id.checkbox);
        root = findViewById(R.id.rootView);

        name.setTypeface(null, Typeface.BOLD);
        // For example, code "A1" with display value "Mix" shows as "A1 - Mix".
        name.setText(productielijn.getCode() + " - " + productielijn.getDisplayValue());
        lopendeWerkzaamheden.setText("#" + productielijn.getNummer() + " - " + productielijn.getLopendeWerkzaamheden());

        if (setOnclickListener) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The model flag is flipped first and the checkbox is then set from it, so the
                    // two never disagree after a click.
                    productielijn.setChecked(!productielijn.isChecked());
                    checkBox.setChecked(productielijn.isChecked());
                    paintRow();
                }
            });
        }

        // The checkbox and colours are set from the model's current flag.
        checkBox.setChecked(productielijn.isChecked());
        paintRow();
    }

    /**
     * Clears the model flag as well as the view, so getProductielijn() reports the row as
     * unchecked too.
     */
    public void reset() {
        productielijn.setChecked(false);
        checkBox.setChecked(false);
        paintRow();
    }

    /**
     * A checked row gets the success background with white text, and an unchecked row swaps these
     * two colours.
     */
    private void paintRow() {
        if (productielijn.isChecked()) {
            root.setBackgroundColor(ResourceHelper.getColor(R.color.success));
            name.setTextColor(ResourceHelper.getColor(R.color.white));
            lopendeWerkzaamheden.setTextColor(ResourceHelper.getColor(R.color.white));
        } else {
            root.setBackgroundColor(ResourceHelper.getColor(R.color.white));
            name.setTextColor(ResourceHelper.getColor(R.color.success));
            lopendeWerkzaamheden.setTextColor(ResourceHelper.getColor(R.color.success));
        }
    }

    public Productielijn getProductielijn() {
        return productielijn;
    }

    /**
     * Reads the checkbox, which init(), the click handler and reset() update.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
