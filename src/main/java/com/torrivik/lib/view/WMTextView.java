/*
 * A text label that gives itself the app's default font through TypeFaceHelper, whichever
 * constructor runs. ProductionLineRow uses it for the name and the ongoing-work text.
 */
package com.torrivik.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torrivik.helper.TypeFaceHelper;

public class WMTextView extends AppCompatTextView {
    public WMTextView(Context context) {
        super(context);
        init();
    }

    public WMTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WMTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs in every constructor after super(), so views built in code and views inflated from XML
     * both get the font.
     */
    private void init() {
        TypeFaceHelper.setDefaultFont(this);
    }
}
