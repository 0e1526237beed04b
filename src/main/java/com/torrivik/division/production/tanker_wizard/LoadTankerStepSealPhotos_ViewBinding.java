/*
 * Connects LoadTankerStepSealPhotos to its layout. It looks up each bound view by id, stores it in
 * the activity's fields and attaches click listeners that call saveValue, takePhoto and
 * openAddPrompt. The listeners are debounced, so a quick burst of taps runs the handler once.
 * unbind undoes every step and can run only once.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerStepSealPhotos_ViewBinding implements Unbinder {
  private LoadTankerStepSealPhotos target;

  /**
   * Clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0b0047;

  private View view7f0b0077;

  private View view7f0b0273;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity layout.
   */
  public LoadTankerStepSealPhotos_ViewBinding(LoadTankerStepSealPhotos target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerStepSealPhotos_ViewBinding(final LoadTankerStepSealPhotos target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    // submitBtn is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitButton' and method 'saveValue'");
    target.submitButton = Utils.castView(view, R.id.submitBtn, "field 'submitButton'", Button.class);
    view7f0b0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveValue();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.cleanCollector = Utils.findRequiredViewAsType(source, R.id.cleanCollector, "field 'cleanCollector'", LinearLayout.class);
    target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.takeCollectorPhoto, "method 'takePhoto'");
    view7f0b0047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'openAddPrompt'");
    view7f0b0273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddPrompt();
      }
    });
  }

  @Override
  public void unbind() {
    LoadTankerStepSealPhotos target = this.target;
    // A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.submitButton = null;
    target.progressBar = null;
    target.cleanCollector = null;
    target.mSelectedImagesContainer = null;

    // Detaching the listeners drops their references to the activity.
    view7f0b0077.setOnClickListener(null);
    view7f0b0077 = null;
    view7f0b0047.setOnClickListener(null);
    view7f0b0047 = null;
    view7f0b0273.setOnClickListener(null);
    view7f0b0273 = null;
  }
}
