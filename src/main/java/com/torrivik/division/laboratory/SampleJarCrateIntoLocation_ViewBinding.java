/*
 * Binds the SampleJarCrateIntoLocation screen. The location button is stored in locationPicker and
 * its clicks call locationPicker(). The barcode list goes to form, and the submit button's clicks
 * call submitForm(). Views are found under the activity's decor view, and each clickable view is
 * kept so unbind can detach its listener.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class SampleJarCrateIntoLocation_ViewBinding implements Unbinder {
    private SampleJarCrateIntoLocation target;

    private View locationView;

    private View submitBtnView;

    public SampleJarCrateIntoLocation_ViewBinding(SampleJarCrateIntoLocation target) {
        this(target, target.getWindow().getDecorView());
    }

    public SampleJarCrateIntoLocation_ViewBinding(final SampleJarCrateIntoLocation target, View source) {
        this.target = target;

        View view;
        // This one view serves both the field and the click method, so a single lookup covers
        // both.
        view = Utils.findRequiredView(source, R.id.location, "field 'locationPicker' and method 'locationPicker'");
        target.locationPicker = Utils.castView(view, R.id.location, "field 'locationPicker'", WMButton.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.locationPicker();
            }
        });
        target.form = Utils.findRequiredViewAsType(source, R.id.barcode_list, "field 'form'", FormView.class);
        // The submit button gets only a click handler, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitForm'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitForm();
            }
        });
    }

    @Override
    public void unbind() {
        SampleJarCrateIntoLocation target = this.target;
        // A second unbind throws, since the listener views would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationPicker = null;
        target.form = null;

        locationView.setOnClickListener(null);
        locationView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
