/*
 * Connects a FormYesNo's check and label fields to the views with ids checked and label, and nulls
 * them on unbind. With one argument, the row itself is the view that gets searched.
 */
package com.torrivik.lib.form;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class FormYesNo_ViewBinding implements Unbinder {
    private FormYesNo target;

    @UiThread
    public FormYesNo_ViewBinding(FormYesNo target) {
        this(target, target);
    }

    @UiThread
    public FormYesNo_ViewBinding(FormYesNo target, View source) {
        this.target = target;

        // The group field check is looked up under the id checked; a missing or mistyped view
        // makes the lookup fail.
        target.check = Utils.findRequiredViewAsType(source, R.id.checked, "field 'check'", RadioGroup.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", WMTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormYesNo target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check = null;
        target.label = null;
    }
}
