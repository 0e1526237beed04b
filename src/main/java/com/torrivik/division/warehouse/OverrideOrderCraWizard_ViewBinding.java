/*
 * Binds the wizard's views. It finds the form and submit button under the given root, stores them
 * in the activity's fields, and routes submit clicks through a debouncing listener to submitCRA;
 * unbind reverses this once.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class OverrideOrderCraWizard_ViewBinding implements Unbinder {
    private OverrideOrderCraWizard target;

    private View view2131296810;

    public OverrideOrderCraWizard_ViewBinding(OverrideOrderCraWizard target) {
        // Uses the window's decor view as the search root, so the activity's content view has to
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public OverrideOrderCraWizard_ViewBinding(final OverrideOrderCraWizard target, View source) {
        this.target = target;

        View view;
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitCRA'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", WMButton.class);
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitCRA();
            }
        });
    }

    @Override
    public void unbind() {
        OverrideOrderCraWizard target = this.target;
        // Because target is cleared on the first call, a second unbind throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.form = null;
        target.submitBtn = null;

        // Removing the listener drops the reference its anonymous class holds to the activity.
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
    }
}
