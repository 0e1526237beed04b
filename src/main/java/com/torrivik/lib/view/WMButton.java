/*
 * A button that gives itself the app's default font through TypeFaceHelper, whichever constructor
 * runs, so it looks the same whether built in code or inflated from XML.
 */
package com.torrivik.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.torrivik.helper.TypeFaceHelper;

public class WMButton extends AppCompatButton {
    public WMButton(Context context) {
        super(context);
        init();
    }

    public WMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WMButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super() has finished, so the view is fully set up first.
     */
    private void init() {
        TypeFaceHelper.setDefaultFont(this);
    }
}
