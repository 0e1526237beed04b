/*
 * Connects the photo screen's views and buttons to the activity. The constructor assigns five
 * required view fields on the activity, checking each view's type, and attaches debouncing click
 * listeners for submit, gallery and camera. The submit button is both a field and a click target.
 * unbind clears the activity's fields and the listeners so the activity no longer holds these
 * views. Like the other binding, it can be unbound only once.
 */
package com.torrivik.division.laboratory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

public class SampleJarExternalPhoto_ViewBinding implements Unbinder {
  private SampleJarExternalPhoto target;

  private View view2131296810;

  private View view2131296758;

  private View view2131296552;

  public SampleJarExternalPhoto_ViewBinding(SampleJarExternalPhoto target) {
    // The window's decor view serves as the root, so the layout must be set first, as onCreate
    // does before init.
    this(target, target.getWindow().getDecorView());
  }

  public SampleJarExternalPhoto_ViewBinding(final SampleJarExternalPhoto target, View source) {
    this.target = target;

    View view;
    // The same view is looked up once and used both as the submitBtn field, after a Button type
    // check, and as the submit click target.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // findRequiredViewAsType throws if the view is missing or of the wrong class, naming the field
    // in the message.
    target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'cameraIcon'", WMTextView.class);
    target.galleryIcon = Utils.findRequiredViewAsType(source, R.id.gallery_icon, "field 'galleryIcon'", WMTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSelectedImagesContainer = Utils.findRequiredViewAsType(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'", ViewGroup.class);
    target.scanOrder = Utils.findRequiredViewAsType(source, R.id.scan_order, "field 'scanOrder'", ScannerEmbeddedView.class);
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
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    SampleJarExternalPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled along with the binding's own references.
    target.submitBtn = null;
    target.cameraIcon = null;
    target.galleryIcon = null;
    target.progressBar = null;
    target.mSelectedImagesContainer = null;
    target.scanOrder = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // back into the activity.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
