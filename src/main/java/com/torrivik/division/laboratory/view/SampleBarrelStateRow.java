/*
 * Shows one MonsterVatStatus entry as a row, with its date and time, its status text and a button
 * that opens the entry's photos.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.api.models.MonsterVatStatus;
import com.torrivik.division.laboratory.SampleBarrelCheckDetail;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelStateRow extends LinearLayout {

    MonsterVatStatus monsterVatStatus;

    WMTextView date;
    WMTextView state;

    SampleBarrelCheckDetail callback;

    public SampleBarrelStateRow(Context context) {
        super(context);
    }

    public SampleBarrelStateRow(MonsterVatStatus monsterVatStatus, SampleBarrelCheckDetail callback) {
        super(SharedInstance.getInstance().getContext());

        this.callback = callback;
        this.monsterVatStatus = monsterVatStatus;

        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_sample_barrel_state_row, this);

        TypeFaceHelper.setFontAwesome(findViewById(R.id.view_photos));

        date = findViewById(R.id.date);
        state = findViewById(R.id.state);

        // The date and time strings are shown joined by a single space.
        date.setText(monsterVatStatus.getDatum() + " " + monsterVatStatus.getTijd());
        state.setText(monsterVatStatus.getStatusOmschrijving());

        // The button is made visible only when there are photos; with none it keeps the layout's
        // visibility, though the listener below is attached in both cases.
        if (monsterVatStatus.getFotos().size() > 0) {
            findViewById(R.id.view_photos).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.view_photos).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts this entry's photo list into the shared instance before opening the gallery
                // titled "Monstervat status", so the list is set by the time the gallery is
                // opened.
                SharedInstance.getInstance().galerijFotos = monsterVatStatus.getFotos();
                PhotoHelper.openGallery("Monstervat status");
            }
        });
    }
}
