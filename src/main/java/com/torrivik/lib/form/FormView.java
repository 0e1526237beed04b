/*
 * A LinearLayout container for form rows that skips null children and can be emptied before it is
 * rebuilt.
 */
package com.torrivik.lib.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FormView extends LinearLayout {
    public FormView(Context context) {
        super(context);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addView(View child) {
        // Null children are ignored, so callers can pass optional rows without checking them
        // first.
        if(child != null) {
            super.addView(child);
        }
    }

    public void init() {
        removeAllViews();
    }
}
