/*
 * Shows a single text label from form_row_label. The size and background setters look the label up
 * again on each call and apply to it rather than to the row.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class FormRowLabel extends LinearLayout {

    public FormRowLabel(Context context) {
        // Inflates nothing, so the setters below would find no label.
        super(context);
    }

    public FormRowLabel(String name) {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_label, this);

        WMTextView labelText = findViewById(R.id.label);
        labelText.setText(name);
    }

    public void setTextSize(int textSize) {
        WMTextView labelText = findViewById(R.id.label);
        // The int is taken as scaled pixels, the default unit of TextView.setTextSize.
        labelText.setTextSize(textSize);
    }

    @Override
    public void setBackgroundColor(int color) {
        WMTextView labelText = findViewById(R.id.label);
        labelText.setBackgroundColor(color);
    }
}
