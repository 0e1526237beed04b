/*
 * Binds the damage report form of DamageReport: two scanner views, a comment field, several text
 * labels, three numbered sets of photo views, and a scanner form. It also routes nine clickable
 * views to activity methods. The constructor looks up every view in the layout and fails at bind
 * time if one is missing or of the wrong class. unbind clears every field on the activity and
 * every listener, and throws on a second call.
 */
package com.torrivik.division.warehouse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMEditText;
import com.torrivik.lib.view.WMTextView;

public class DamageReport_ViewBinding implements Unbinder {
  private DamageReport target;

  /**
   * These click views are kept only so unbind can detach their listeners. The submit button is
   * also stored on the activity as submitButton.
   */
  private View submitButtonView;

  private View openManualInputView;

  private View takePhoto1View;

  private View takePhoto2View;

  private View takePhoto3View;

  private View selectPhotos1View;

  private View selectPhotos2View;

  private View selectPhotos3View;

  private View scanTriggerView;

  @UiThread
  public DamageReport_ViewBinding(DamageReport target) {
    // Uses the window decor view as the search root, so the ids are resolved across the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DamageReport_ViewBinding(final DamageReport target, View source) {
    this.target = target;

    View view;
    // Field bindings assign straight into the activity, so each of these fields must be accessible
    // from this package for this class to compile.
    target.partijNummerScan = Utils.findRequiredViewAsType(source, R.id.partijNummerScan, "field 'partijNummerScan'", ScannerEmbeddedView.class);
    target.orderNummerScan = Utils.findRequiredViewAsType(source, R.id.orderNummerScan, "field 'orderNummerScan'", ScannerEmbeddedView.class);
    // One lookup serves both roles: the view is kept as the listener holder and is also cast to
    // Button for the submitButton field.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'saveValue'");
    // castView throws if the view at submitButton is not a Button, and names the field in the
    // message.
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the submit button calls saveValue through the debouncing listener, which drops
        // taps that come too close together.
        target.saveValue();
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", WMEditText.class);
    // damageReportType, damageType, damageCause and location are bound as WMTextView, not as edit
    // fields. Only comment is a WMEditText.
    target.damageReportType = Utils.findRequiredViewAsType(source, R.id.damageReportType, "field 'damageReportType'", WMTextView.class);
    target.damageType = Utils.findRequiredViewAsType(source, R.id.damageType, "field 'damageType'", WMTextView.class);
    target.damageCause = Utils.findRequiredViewAsType(source, R.id.damageCause, "field 'damageCause'", WMTextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", WMTextView.class);
    target.scanRowCount = Utils.findRequiredViewAsType(source, R.id.scanRowCount, "field 'scanRowCount'", WMTextView.class);
    // The ids with suffix 1, 2 and 3 are bound in matching order to the fields with the same
    // suffix.
    target.gallery_icon1 = Utils.findRequiredViewAsType(source, R.id.gallery_icon1, "field 'gallery_icon1'", WMTextView.class);
    target.camera_icon1 = Utils.findRequiredViewAsType(source, R.id.camera_icon1, "field 'camera_icon1'", WMTextView.class);
    target.gallery_icon2 = Utils.findRequiredViewAsType(source, R.id.gallery_icon2, "field 'gallery_icon2'", WMTextView.class);
    target.camera_icon2 = Utils.findRequiredViewAsType(source, R.id.camera_icon2, "field 'camera_icon2'", WMTextView.class);
    target.gallery_icon3 = Utils.findRequiredViewAsType(source, R.id.gallery_icon3, "field 'gallery_icon3'", WMTextView.class);
    target.camera_icon3 = Utils.findRequiredViewAsType(source, R.id.camera_icon3, "field 'camera_icon3'", WMTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The selected photo containers are bound as ViewGroup, so any container type at these ids
    // satisfies the cast.
    target.mSelectedImagesContainer1 = Utils.findRequiredViewAsType(source, R.id.selected_photos_container1, "field 'mSelectedImagesContainer1'", ViewGroup.class);
    target.mSelectedImagesContainer2 = Utils.findRequiredViewAsType(source, R.id.selected_photos_container2, "field 'mSelectedImagesContainer2'", ViewGroup.class);
    target.mSelectedImagesContainer3 = Utils.findRequiredViewAsType(source, R.id.selected_photos_container3, "field 'mSelectedImagesContainer3'", ViewGroup.class);
    target.scannerForm = Utils.findRequiredViewAsType(source, R.id.scannerForm, "field 'scannerForm'", FormView.class);
    target.locationContainer = Utils.findRequiredViewAsType(source, R.id.locationContainer, "field 'locationContainer'", LinearLayout.class);
    target.labelRow1 = Utils.findRequiredViewAsType(source, R.id.labelRow1, "field 'labelRow1'", LinearLayout.class);
    // openManualInput and scanTrigger are click-only: no field keeps these views on the activity.
    view = Utils.findRequiredView(source, R.id.openManualInput, "method 'openManualInput'");
    openManualInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openManualInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto1, "method 'takePhoto1'");
    takePhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto1();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto2, "method 'takePhoto2'");
    takePhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto2();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto3, "method 'takePhoto3'");
    takePhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto3();
      }
    });
    // Layout ids select_photos1 to select_photos3 map to selectOtherPhotos1 to selectOtherPhotos3,
    // and their holders are named selectPhotos1View to selectPhotos3View.
    view = Utils.findRequiredView(source, R.id.select_photos1, "method 'selectOtherPhotos1'");
    selectPhotos1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOtherPhotos1();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photos2, "method 'selectOtherPhotos2'");
    selectPhotos2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOtherPhotos2();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photos3, "method 'selectOtherPhotos3'");
    selectPhotos3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOtherPhotos3();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanTrigger, "method 'scanTrigger'");
    scanTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanTrigger();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DamageReport target = this.target;
    // target is cleared before any view, so a second unbind throws here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so code that reads them after unbind sees null.
    target.partijNummerScan = null;
    target.orderNummerScan = null;
    target.submitButton = null;
    target.comment = null;
    target.damageReportType = null;
    target.damageType = null;
    target.damageCause = null;
    target.location = null;
    target.scanRowCount = null;
    target.gallery_icon1 = null;
    target.camera_icon1 = null;
    target.gallery_icon2 = null;
    target.camera_icon2 = null;
    target.gallery_icon3 = null;
    target.camera_icon3 = null;
    target.progressBar = null;
    target.mSelectedImagesContainer1 = null;
    target.mSelectedImagesContainer2 = null;
    target.mSelectedImagesContainer3 = null;
    target.scannerForm = null;
    target.locationContainer = null;
    target.labelRow1 = null;

    // Listeners are detached before the holders are dropped, so the views no longer refer to the
    // activity through them.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    openManualInputView.setOnClickListener(null);
    openManualInputView = null;
    takePhoto1View.setOnClickListener(null);
    takePhoto1View = null;
    takePhoto2View.setOnClickListener(null);
    takePhoto2View = null;
    takePhoto3View.setOnClickListener(null);
    takePhoto3View = null;
    selectPhotos1View.setOnClickListener(null);
    selectPhotos1View = null;
    selectPhotos2View.setOnClickListener(null);
    selectPhotos2View = null;
    selectPhotos3View.setOnClickListener(null);
    selectPhotos3View = null;
    scanTriggerView.setOnClickListener(null);
    scanTriggerView = null;
  }
}
