/*
 * Connects a CheckOutPhotoPicker to its layout. Each annotated field is looked up by id in a root
 * view and cast to its type. Clicks on the submit, select-photo and make-photo views are forwarded
 * to submit, selectPhotos and makePhotos. The clicked views are kept so unbind can detach their
 * listeners; unbind then clears the activity's view fields and may run only once.
 */
package com.torrivik.division.warehouse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class CheckOutPhotoPicker_ViewBinding implements Unbinder {
  private CheckOutPhotoPicker target;

  private View view2131296810;

  private View view2131296758;

  private View view2131296552;

  /**
   * Uses the window's decor view as root, so it has to run after setContentView has inflated the
   * layout.
   */
  public CheckOutPhotoPicker_ViewBinding(CheckOutPhotoPicker target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckOutPhotoPicker_ViewBinding(final CheckOutPhotoPicker target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails here with an error naming the field given in
    // the description string.
    target.opmerking = Utils.findRequiredViewAsType(source, R.id.comment, "field 'opmerking'", WMEditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131296810 = view;
    // The debouncing listener drops a click that arrives before the main thread has reset it, so a
    // quick double tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'cameraIcon'", WMTextView.class);
    target.galleryIcon = Utils.findRequiredViewAsType(source, R.id.gallery_icon, "field 'galleryIcon'", WMTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'", ViewGroup.class);
    target.scanOrder = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scanOrder'", ScannerEmbeddedView.class);
    // This view is used only for its click, so no field receives it.
    view = Utils.findRequiredView(source, R.id.select_photo, "method 'selectPhotos'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.make_photo, "method 'makePhotos'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makePhotos();
      }
    });
  }

  @Override
  public void unbind() {
    CheckOutPhotoPicker target = this.target;
    // A second call fails because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opmerking = null;
    target.submitBtn = null;
    target.cameraIcon = null;
    target.galleryIcon = null;
    target.progressBar = null;
    target.mSelectedImagesContainer = null;
    target.scanOrder = null;

    // Listeners are removed so these views stop referring to the activity.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
