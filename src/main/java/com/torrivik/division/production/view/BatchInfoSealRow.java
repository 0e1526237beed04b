/*
 * Builds either the header or a data line of a seal table. The no-argument constructor inflates
 * the header layout and binds no data. The Zegel constructor inflates the seal layout, writes the
 * seal number, and shows two status icons, OK and customs seal, through setStatusIcon.
 */
package com.torrivik.division.production.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.Zegel;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMTextView;

public class BatchInfoSealRow extends LinearLayout {

    public BatchInfoSealRow(Context context) {
        super(context);
    }

    /**
     * Header variant: it uses a different layout from the data rows and sets no text.
     */
    public BatchInfoSealRow() {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_seal_header, this);
    }

    public BatchInfoSealRow(Zegel item) {
        super(SharedInstance.getInstance().getContext());

        View.inflate(SharedInstance.getInstance().getContext(), R.layout.row_batch_info_seal, this);

        WMTextView label = findViewById(R.id.label);
        label.setText(item.getZegelNummer());

        WMTextView ok = findViewById(R.id.ok);
        setStatusIcon(ok, item.isOk());

        WMTextView douane = findViewById(R.id.douane);
        setStatusIcon(douane, item.isDouaneZegel());
    }

    /**
     * Switches the view to the FontAwesome typeface first, so the icon string resources draw as
     * symbols. True gives a check-circle in the success colour; false gives a times-circle in the
     * error colour.
     */
    private void setStatusIcon(WMTextView icon, boolean status) {
        TypeFaceHelper.setFontAwesome(icon);

        if (status) {
            icon.setText(ResourceHelper.getString(R.string.fa_check_circle));
            icon.setTextColor(ResourceHelper.getColor(R.color.success));
        } else {
            icon.setText(ResourceHelper.getString(R.string.fa_times_circle));
            icon.setTextColor(ResourceHelper.getColor(R.color.error));
        }
    }
}
