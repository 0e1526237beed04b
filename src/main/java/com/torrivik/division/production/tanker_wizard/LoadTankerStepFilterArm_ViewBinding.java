/*
 * Connects LoadTankerStepFilterArm to its layout. The constructor looks up the form and the submit
 * button, stores them on the activity, and routes submit taps to saveValue through a debouncing
 * listener. unbind clears these references once.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerStepFilterArm_ViewBinding implements Unbinder {
    private LoadTankerStepFilterArm target;

    private View submitButtonView;

    public LoadTankerStepFilterArm_ViewBinding(LoadTankerStepFilterArm target) {
        // The decor view is used as the search root, so the activity's content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public LoadTankerStepFilterArm_ViewBinding(final LoadTankerStepFilterArm target, View source) {
        this.target = target;

        View view;
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
        // The submit view both fills the submitButton field and calls saveValue, so it is kept for
        // detaching its listener.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitButton' and method 'saveValue'");
        target.submitButton = Utils.castView(view, R.id.submitBtn, "field 'submitButton'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveValue();
            }
        });
    }

    @Override
    public void unbind() {
        LoadTankerStepFilterArm target = this.target;
        // Calling unbind a second time throws, because the target reference is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.form = null;
        target.submitButton = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
