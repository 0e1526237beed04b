/*
 * Binds OrderMutationFetch's form field to the R.id.form view, taken from the window's decor view
 * when no source view is given. The lookup throws IllegalStateException if the view is missing or
 * is not a FormView.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class OrderMutationFetch_ViewBinding implements Unbinder {
    private OrderMutationFetch target;

    public OrderMutationFetch_ViewBinding(OrderMutationFetch target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderMutationFetch_ViewBinding(OrderMutationFetch target, View source) {
        this.target = target;

        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    }

    @Override
    public void unbind() {
        OrderMutationFetch target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing the field
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.form = null;
    }
}
