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

import java.util.Locale;

/**
 * Dialog to pick a measured temperature in tenths of a degree. It starts on the target's current
 * text and writes the choice back as for example "36.5", a text Float.valueOf accepts.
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

        // One wheel of tenths of a degree, so values between -1 and 0 can be picked as well.
        // NumberPicker has no negative values, so the tenths are shifted by MIN_DEGREES and shown
        // as text.
        String[] labels = new String[(MAX_DEGREES - MIN_DEGREES) * 10 + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, "%.1f", MIN_DEGREES + i / 10f);
        }
        final NumberPicker picker = new NumberPicker(SharedInstance.getInstance().getContext());
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.round((current - MIN_DEGREES) * 10));

        TextView unit = new TextView(SharedInstance.getInstance().getContext());
        unit.setText("°C");

        LinearLayout layout = new LinearLayout(SharedInstance.getInstance().getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(picker);
        layout.addView(unit);

        new AlertDialog.Builder(SharedInstance.getInstance().getContext())
                .setTitle("Gemeten temperatuur")
                .setView(layout)
                .setPositiveButton(ResourceHelper.getString(R.string.dialog_done), (dialog, which) ->
                        target.setText(labels[picker.getValue()]))
                .setNegativeButton(ResourceHelper.getString(R.string.dialog_cancel), null)
                .show();
    }
}
