/*
 * Connects OverrideOrderDetail to its layout. It finds the form and print button under the given
 * root, assigns them to the activity, and sends debounced print-button clicks to
 * submitPrintRequest; unbind clears those fields and the click listener.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class OverrideOrderDetail_ViewBinding implements Unbinder {
    private OverrideOrderDetail target;

    private View view2131296668;

    public OverrideOrderDetail_ViewBinding(OverrideOrderDetail target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public OverrideOrderDetail_ViewBinding(final OverrideOrderDetail target, View source) {
        this.target = target;

        View view;
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
        view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'submitPrintRequest'");
        target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", WMButton.class);
        view2131296668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitPrintRequest();
            }
        });
    }

    @Override
    public void unbind() {
        OverrideOrderDetail target = this.target;
        // target is cleared on the first unbind, so calling it again raises an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.form = null;
        target.printBtn = null;

        // Detaching the listener releases its hold on the activity.
        view2131296668.setOnClickListener(null);
        view2131296668 = null;
    }
}
