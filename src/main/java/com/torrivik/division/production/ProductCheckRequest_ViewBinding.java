/*
 * Connects ProductCheckRequest to its layout: each bound view is looked up by id in a source view,
 * cast and stored in the activity's field. Click and text-change listeners are attached that call
 * the activity's handler methods. The views that carry listeners are also kept here so that unbind
 * can detach them and clear the activity's fields. unbind may run only once.
 */
package com.torrivik.division.production;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

public class ProductCheckRequest_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProductCheckRequest target;

  private View submitBtnView;
  private View noOfBarrelsView;
  private View partijPickerView;
  private TextWatcher partijPickerTextWatcher;
  private View selectPhotoView;
  private View makePhotoView;

  /**
   * Uses the window's decor view as the source, so it only finds the views after the layout has
   * been set.
   */
  public ProductCheckRequest_ViewBinding(ProductCheckRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCheckRequest_ViewBinding(final ProductCheckRequest target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitProductCheckRequest'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops a second click that comes in quick succession, which adds to
    // the activity's own canSubmit guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitProductCheckRequest();
      }
    });
    target.orderScanner = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'orderScanner'", ScannerEmbeddedView.class);
    view = Utils.findRequiredView(source, R.id.no_of_barrels, "field 'noOfBarrels' and method 'pickNumberOfBarrels'");
    target.noOfBarrels = Utils.castView(view, R.id.no_of_barrels, "field 'noOfBarrels'", TextView.class);
    noOfBarrelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickNumberOfBarrels();
      }
    });
    target.commentaar = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentaar'", EditText.class);
    target.noOfBarrelsContainer = Utils.findRequiredViewAsType(source, R.id.no_of_barrels_container, "field 'noOfBarrelsContainer'", RelativeLayout.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
    // This one view carries both a click listener and a text watcher.
    view = Utils.findRequiredView(source, R.id.partijPicker, "field 'partijPicker', method 'openPartijPicker', and method 'branchChosen'");
    target.partijPicker = Utils.castView(view, R.id.partijPicker, "field 'partijPicker'", Button.class);
    partijPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPartijPicker();
      }
    });
    // Only onTextChanged acts, and it also fires for text set from code, so a preselected batch
    // and placeholder resets both run branchChosen.
    partijPickerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.branchChosen();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(partijPickerTextWatcher);
    target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'cameraIcon'", WMTextView.class);
    target.galleryIcon = Utils.findRequiredViewAsType(source, R.id.gallery_icon, "field 'galleryIcon'", WMTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.select_photo, "field 'select_photo' and method 'selectPhotos'");
    target.select_photo = Utils.castView(view, R.id.select_photo, "field 'select_photo'", RelativeLayout.class);
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotos();
      }
    });
    target.photoContainer = Utils.findRequiredViewAsType(source, R.id.photoContainer, "field 'photoContainer'", LinearLayout.class);
    target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'", ViewGroup.class);
    // Bound only for its click, so no field on the activity is set.
    view = Utils.findRequiredView(source, R.id.make_photo, "method 'makePhotos'");
    makePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makePhotos();
      }
    });
  }

  @Override
  public void unbind() {
    ProductCheckRequest target = this.target;
    // A second call throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.orderScanner = null;
    target.noOfBarrels = null;
    target.commentaar = null;
    target.noOfBarrelsContainer = null;
    target.commentContainer = null;
    target.partijPicker = null;
    target.cameraIcon = null;
    target.galleryIcon = null;
    target.progressBar = null;
    target.select_photo = null;
    target.photoContainer = null;
    target.mSelectedImagesContainer = null;

    // Listeners are removed from the views themselves so they no longer call into the activity
    // after unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    noOfBarrelsView.setOnClickListener(null);
    noOfBarrelsView = null;
    partijPickerView.setOnClickListener(null);
    ((TextView) partijPickerView).removeTextChangedListener(partijPickerTextWatcher);
    partijPickerTextWatcher = null;
    partijPickerView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
    makePhotoView.setOnClickListener(null);
    makePhotoView = null;
  }
}
