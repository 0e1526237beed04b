/*
 * Inflates form_row_spacer into a row when built with no arguments, while the Context constructor
 * adds no content.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;

public class FormRowSpacer extends LinearLayout {

    public FormRowSpacer(Context context) {
        super(context);
    }

    public FormRowSpacer() {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_spacer, this);
    }
}
