/*
 * Builds one row of the sample-barrel overview for a MonsterVat, with a numbered label, a photo
 * button, one child row per linked order and a seal switch. The order rows, the photo button and
 * the switch all report back through the SampleBarrelCheckOverview passed in. Its callback field
 * holds the number of the barrel being photographed and also saves the barrel. Whether the seal
 * switch can be used is worked out by checkForSeals, both at construction and after each save.
 */
package com.torrivik.division.laboratory.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.torrivik.R;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.MonsterVatGekoppeldeOrder;
import com.torrivik.division.laboratory.SampleBarrelCheckOverview;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

import pl.aprilapps.easyphotopicker.EasyImage;

public class SampleBarrelRow extends LinearLayout {

    RelativeLayout root;

    MonsterVat monsterVat;

    FormView orderRows;

    WMTextView label;
    WMTextView barrelState;
    SwitchCompat barrelSealed;

    /**
     * Owning screen; the listeners dereference it and its callback field, so it has to be non-null
     * by the time any of them fires.
     */
    SampleBarrelCheckOverview callback;

    public SampleBarrelRow(Context context) {
        super(context);
    }

    public SampleBarrelRow(MonsterVat monsterVat, SampleBarrelCheckOverview callback) {
        super(SharedInstance.getInstance().getContext());

        this.callback = callback;

        this.monsterVat = monsterVat;

        // Inflates the layout into this view, so the findViewById calls below only resolve after
        // this line.
        inflate(SharedInstance.getInstance().getContext(), R.layout.lab_sample_barrel_overview_row, this);

        orderRows = findViewById(R.id.order_rows);

        label = findViewById(R.id.label);
        barrelState = findViewById(R.id.barrel_state);
        barrelSealed = findViewById(R.id.barrel_sealed);

        // A barrel number of 12 gives the label "Monstervat #12".
        label.setText(String.format("Monstervat #%s", String.valueOf(monsterVat.getMonstervatNummer())));

        TypeFaceHelper.setFontAwesome(findViewById(R.id.add_barrel_photo));

        findViewById(R.id.add_barrel_photo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(SharedInstance.getInstance().getContext())
                        .setTitle("Welke actie wil je ondernmen?")
                        .setCancelable(true)
                        .setNegativeButton("Foto uit album", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both dialog choices store this barrel's number on
                                // callback.callback before the picker or camera is opened, so the
                                // value is already in place when the app leaves for it.
                                callback.callback.currentMonsterBarrelInCaptureMode = String.valueOf(monsterVat.getMonstervatNummer());
                                EasyImage.openGallery(callback.callback, 0);
                            }
                        })
                        .setPositiveButton("Foto maken", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.callback.currentMonsterBarrelInCaptureMode = String.valueOf(monsterVat.getMonstervatNummer());
                                PhotoHelper.openCamera(13);
                            }
                        })
                        .create()
                        .show();
            }
        });

        // Each linked order gets a SampleBarrelOrderRow that holds this row, which it uses to
        // reach openOrderDetailView; an empty order list shows a single text label instead.
        if (monsterVat.getMonsterOrders().size() > 0) {
            for (MonsterVatGekoppeldeOrder monsterOrder : monsterVat.getMonsterOrders()) {
                orderRows.addView(new SampleBarrelOrderRow(monsterOrder, this));
            }
        } else {
            orderRows.addView(new FormRowLabel("Geen commentaarregels aanwezig"));
        }

        findViewById(R.id.adjust_barrel_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });

        // The switch starts checked and enabled only for a barrel that is already sealed; that
        // switch gets no listener and no checkForSeals call, so toggling it leaves the model
        // unchanged.
        barrelSealed.setChecked(monsterVat.isVerzegeld());
        barrelSealed.setEnabled(monsterVat.isVerzegeld());

        if (!monsterVat.isVerzegeld()) {
            barrelSealed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new state is written to the model first, because updateMonsterBarrel
                    // saves this same object.
                    monsterVat.setVerzegeld(isChecked);
                    updateMonsterBarrel();
                }
            });

            checkForSeals();
        }
    }

    public void openDetail() {
        callback.openDetailView(monsterVat);
    }

    public void openOrderDetailView(MonsterVat vat, MonsterVatGekoppeldeOrder monsterOrder) {
        callback.openOrderDetailView(vat, monsterOrder);
    }

    /**
     * Enables sealing only when every linked order is sampled and the barrel is ready. With no
     * orders the count 0 equals the size 0, so readiness alone decides. Example: 3 orders with 2
     * sampled keeps the switch disabled and unchecked.
     */
    public void checkForSeals() {
        int bemonsterd = 0;
        for(MonsterVatGekoppeldeOrder order : monsterVat.getMonsterOrders()) {
            bemonsterd += order.isBemonsterd() ? 1 : 0;
        }

        if (bemonsterd == monsterVat.getMonsterOrders().size() && monsterVat.isGereed()) {
            barrelSealed.setEnabled(true);
        } else {

            barrelSealed.setEnabled(false);
            barrelSealed.setChecked(false);

            // The state text is shown only while the barrel is not ready; in the enabled branch
            // its visibility stays as it was.
            barrelState.setVisibility(monsterVat.isGereed() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Saves through the screen's callback, then checks again so that the switch follows the saved
     * model.
     */
    private void updateMonsterBarrel() {
        callback.callback.saveMonsterBarrel(monsterVat);
        checkForSeals();
    }
}
