/*
 * An editable text field that gives itself the app's default font through TypeFaceHelper,
 * whichever constructor runs, so it looks the same whether built in code or inflated from XML.
 */
package com.torrivik.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torrivik.helper.TypeFaceHelper;

public class WMEditText extends AppCompatEditText {
    public WMEditText(Context context) {
        super(context);
        init();
    }

    public WMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
