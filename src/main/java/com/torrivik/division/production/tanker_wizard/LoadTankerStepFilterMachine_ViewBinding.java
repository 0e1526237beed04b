/*
 * Looks up the views of the filter machine screen by id, assigns them to the activity's fields and
 * routes taps on the submit and photo buttons to saveValue and takePhoto; unbind undoes all of it.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

public class LoadTankerStepFilterMachine_ViewBinding implements Unbinder {
  private LoadTankerStepFilterMachine target;

  private View submitButtonView;
  private View takePhotoView;

  @UiThread
  public LoadTankerStepFilterMachine_ViewBinding(LoadTankerStepFilterMachine activity) {
    // Uses the window's decor view as the root in which every id is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoadTankerStepFilterMachine_ViewBinding(LoadTankerStepFilterMachine target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    // The submit view is both a field and a click target, so it is looked up once and kept for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitButton' and method 'saveValue'");
    target.submitButton = Utils.castView(view, R.id.submitBtn, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener ignores taps that follow a handled tap until the main thread
    // re-enables it, which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveValue();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'", ViewGroup.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.btnIcon, "field 'icon'", WMTextView.class);
    // takePhoto has only a click handler and no field.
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
  @CallSuper
  public void unbind() {
    LoadTankerStepFilterMachine target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.submitButton = null;
    target.progressBar = null;
    target.mSelectedImagesContainer = null;
    target.icon = null;

    // Listeners are removed so the views no longer reference the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}
