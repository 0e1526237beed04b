/*
 * Shows a label and value pair from form_row_simple with an optional divider line. It keeps
 * references to both text views so setLabel and setValue can change them later.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class FormRowSimple extends LinearLayout {

    /**
     * Set only by the text constructors; after the Context constructor both stay null and the
     * setters would fail.
     */
    WMTextView label, value;

    public FormRowSimple(Context context) {
        super(context);
    }

    public FormRowSimple(String label, String value, boolean line) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_simple, this);

        this.label = findViewById(R.id.label);
        setLabel(label);

        this.value = findViewById(R.id.value);
        setValue(value);

        // GONE removes the divider from the layout entirely, so no empty gap is left where it was.
        if (!line) findViewById(R.id.line).setVisibility(View.GONE);
    }

    public FormRowSimple(String label, String value, boolean line, boolean grayBackground) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_simple, this);

        this.label = findViewById(R.id.label);
        setLabel(label);

        this.value = findViewById(R.id.value);
        setValue(value);
        // This overload also colours the value text with the white colour resource.
        this.value.setTextColor(getResources().getColor(R.color.white));

        if (!line) findViewById(R.id.line).setVisibility(View.GONE);
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public void setValue(String value) {
        this.value.setText(value);
    }
}
