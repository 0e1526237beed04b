/*
 * Binds AromaDetail.form to the FormView with id form in the given root, failing with the quoted
 * description if it is absent; unbind clears it and throws when called twice.
 */
package com.torrivik.division.laboratory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class AromaDetail_ViewBinding implements Unbinder
{

    private AromaDetail target;

    public AromaDetail_ViewBinding(AromaDetail target)
    {
        // The one-argument form searches the Activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AromaDetail_ViewBinding(AromaDetail target, View source)
    {
        this.target = target;

        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    }

    @Override
    public void unbind()
    {
        AromaDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.form = null;

    }
}
