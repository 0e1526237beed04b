/*
 * Connects LoadTankerStepCleanCollector to its layout. The constructor looks up the required
 * views, assigns the annotated fields, and routes the submit and take-photo buttons to saveValue
 * and takePhoto through debouncing listeners. unbind reverses this exactly once.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class LoadTankerStepCleanCollector_ViewBinding implements Unbinder {
    private LoadTankerStepCleanCollector target;

    private View submitButtonView;
    private View takePhotoView;

    public LoadTankerStepCleanCollector_ViewBinding(LoadTankerStepCleanCollector target) {
        // Without an explicit root, the activity's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoadTankerStepCleanCollector_ViewBinding(final LoadTankerStepCleanCollector target, View source) {
        this.target = target;

        View view;
        // The submit view fills the submitButton field and also triggers saveValue, so it is kept
        // to detach its listener later.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'saveValue'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveValue();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'", ViewGroup.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.btnIcon, "field 'icon'", WMTextView.class);
        // The take-photo view only carries a click handler and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.takePhoto, "method 'takePhoto'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
    }

    @Override
    public void unbind() {
        LoadTankerStepCleanCollector target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitButton = null;
        target.progressBar = null;
        target.mSelectedImagesContainer = null;
        target.icon = null;

        // Removing the listeners releases the anonymous handlers, which hold the activity.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
    }
}
