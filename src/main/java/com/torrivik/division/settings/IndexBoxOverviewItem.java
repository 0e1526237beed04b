/*
 * One inbox message row. The InboxItem constructor inflates the layout into this row, fills
 * message, date and time, and greys all three texts if the message was already read. The
 * context-based constructors inflate nothing and leave every field null.
 */
package com.torrivik.division.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.InboxItem;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class IndexBoxOverviewItem extends LinearLayout {

    WMTextView name;
    WMTextView datum;
    WMTextView tijdstip;

    /**
     * Set only by the InboxItem constructor, and it must be set before init reads it.
     */
    InboxItem pushBericht;

    public IndexBoxOverviewItem(InboxItem item, boolean didRead) {
        // Takes the shared context instead of a caller's.
        super(SharedInstance.getInstance().getContext());

        this.pushBericht = item;
        init(didRead);
    }

    public IndexBoxOverviewItem(Context context) {
        super(context);
    }

    public IndexBoxOverviewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBoxOverviewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(boolean isRead) {
        inflate(SharedInstance.getInstance().getContext(), R.layout.inbox_overview_item, this);

        this.name = findViewById(R.id.pushMessage);
        this.datum = findViewById(R.id.pushDate);
        this.tijdstip = findViewById(R.id.pushTime);

        name.setText(pushBericht.getBericht());
        datum.setText(pushBericht.getDatum());
        tijdstip.setText(pushBericht.getTijdstip());

        // Unread messages keep the layout's own text colours.
        if(isRead) {
            name.setTextColor(Color.DKGRAY);
            datum.setTextColor(Color.DKGRAY);
            tijdstip.setTextColor(Color.DKGRAY);
        }

    }
}
