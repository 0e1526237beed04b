/*
 * Finds the order-number button and the form view under the activity's decor view and assigns them
 * to the activity's orderID and form fields. No listeners are attached, so unbind only nulls the
 * two fields, and it throws IllegalStateException if called a second time.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class SampleJarCheckout_ViewBinding implements Unbinder {
    private SampleJarCheckout target;

    public SampleJarCheckout_ViewBinding(SampleJarCheckout target) {
        this(target, target.getWindow().getDecorView());
    }

    public SampleJarCheckout_ViewBinding(SampleJarCheckout target, View source) {
        this.target = target;

        target.orderID = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderID'", WMButton.class);
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    }

    @Override
    public void unbind() {
        SampleJarCheckout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderID = null;
        target.form = null;
    }
}
