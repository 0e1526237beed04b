package com.torrivik.lib.temperature_picker;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrivik.R;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.form.FormButton;

/**
 * Dialog to pick a measured temperature in tenths of a degree: whole degrees and one decimal.
 * It starts on the target's current text and writes the choice back as for example "36.5", a
 * text Float.valueOf accepts.
 */
public class TemperaturePicker {

    private static final int MIN_DEGREES = -30;
    private static final int MAX_DEGREES = 100;

    private FormButton target;

    public TemperaturePicker(FormButton target) {
        this.target = target;
    }

    public void show() {
        // A comma is accepted as decimal point, anything unreadable starts at 0.0.
        float current;
        try {
            current = Float.valueOf(target.getText().replace(",", "."));
        } catch (NumberFormatException e) {
            current = 0;
        }
        current = Math.max(MIN_DEGREES, Math.min(MAX_DEGREES, current));
        int degrees = (int) current;
        int tenths = Math.min(9, Math.round(Math.abs(current - degrees) * 10));

        // NumberPicker has no negative values, so the degrees are shifted by MIN_DEGREES and shown
        // as text.
        String[] degreeLabels = new String[MAX_DEGREES - MIN_DEGREES + 1];
        for (int i = 0; i < degreeLabels.length; i++) {
            degreeLabels[i] = String.valueOf(i + MIN_DEGREES);
        }
        final NumberPicker degreesPicker = new NumberPicker(SharedInstance.getInstance().getContext());
        degreesPicker.setMinValue(0);
        degreesPicker.setMaxValue(degreeLabels.length - 1);
        degreesPicker.setDisplayedValues(degreeLabels);
        degreesPicker.setValue(degrees - MIN_DEGREES);

        final NumberPicker tenthsPicker = new NumberPicker(SharedInstance.getInstance().getContext());
        tenthsPicker.setMinValue(0);
        tenthsPicker.setMaxValue(9);
        tenthsPicker.setValue(tenths);

        TextView separator = new TextView(SharedInstance.getInstance().getContext());
        separator.setText(",");
        TextView unit = new TextView(SharedInstance.getInstance().getContext());
        unit.setText("°C");

        LinearLayout layout = new LinearLayout(SharedInstance.getInstance().getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(degreesPicker);
        layout.addView(separator);
        layout.addView(tenthsPicker);
        layout.addView(unit);

        new AlertDialog.Builder(SharedInstance.getInstance().getContext())
                .setTitle("Gemeten temperatuur")
                .setView(layout)
                .setPositiveButton(ResourceHelper.getString(R.string.dialog_done), (dialog, which) ->
                        target.setText((degreesPicker.getValue() + MIN_DEGREES) + "." + tenthsPicker.getValue()))
                .setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null)
                .show();
    }
}
