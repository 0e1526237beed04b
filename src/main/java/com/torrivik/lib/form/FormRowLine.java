/*
 * Inflates form_row_line into a row when built with no arguments, while the Context constructor
 * leaves the row empty.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.helper.SharedInstance;

public class FormRowLine extends LinearLayout {

    public FormRowLine(Context context) {
        super(context);
    }

    public FormRowLine() {
        super(SharedInstance.getInstance().getContext());
        inflate(SharedInstance.getInstance().getContext(), R.layout.form_row_line, this);
    }
}
