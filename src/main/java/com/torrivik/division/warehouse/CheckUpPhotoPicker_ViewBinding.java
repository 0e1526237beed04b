/*
 * Connects a CheckUpPhotoPicker screen to its inflated layout. The constructor looks up each
 * required view by id, stores most of them in the screen's fields, and attaches debounced click
 * listeners that forward taps to the screen's handler methods. The views that receive clicks are
 * also kept in private fields so that unbind can detach their listeners later. unbind reverses
 * this work by clearing the screen's fields and the listeners. It may run once per binding: a
 * second call finds the target already null and throws.
 */
package com.torrivik.division.warehouse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMTextView;

public class CheckUpPhotoPicker_ViewBinding implements Unbinder {
  /**
   * The screen being bound. The constructor sets it and unbind nulls it, and unbind uses that null
   * to detect a repeated call.
   */
  private CheckUpPhotoPicker target;

  /**
   * Each view* field keeps a click target whose listener unbind must remove. These are separate
   * from the screen's own fields because most of these targets (the show, make and select views)
   * are not stored on the screen at all.
   */
  private View viewUploadImages;

  private View viewShowMarkscreen;

  private View viewShowFrontPhoto;

  private View viewMakeOtherPhotos;

  private View viewMakeDamagePhotos;

  private View viewMakeFrontPhotos;

  private View viewMakeMarkPhotos;

  private View viewSelectOtherPhotos;

  private View viewSelectDamagePhotos;

  private View viewSelectFrontViewPhotos;

  private View viewSelectMarkPhotos;

  /**
   * Convenience constructor that searches from the window's decor view, so every id in the
   * screen's content layout is reachable from that root.
   */
  public CheckUpPhotoPicker_ViewBinding(CheckUpPhotoPicker target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups happen eagerly here. A missing id or a view of the wrong type makes Utils fail
   * during construction, with the quoted description naming the field or method, instead of
   * leaving a null to surface later.
   */
  public CheckUpPhotoPicker_ViewBinding(final CheckUpPhotoPicker target, View source) {
    this.target = target;

    View view;
    // uploadImages is both a field and a click target. The view is found once, cast to Button for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.uploadImages, "field 'uploadImages' and method 'uploadImages'");
    target.uploadImages = Utils.castView(view, R.id.uploadImages, "field 'uploadImages'", Button.class);
    viewUploadImages = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap calls uploadImages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is called directly by name, so renaming uploadImages on CheckUpPhotoPicker
        // requires changing this call as well.
        target.uploadImages();
      }
    });
    // These views are only stored on the screen and get no listener. findRequiredViewAsType
    // therefore does the lookup and the cast in one step, and the binding keeps no reference of
    // its own.
    target.damageCameraIcon = Utils.findRequiredViewAsType(source, R.id.damage_camera_icon, "field 'damageCameraIcon'", WMTextView.class);
    target.damageGalleryIcon = Utils.findRequiredViewAsType(source, R.id.damage_gallery_icon, "field 'damageGalleryIcon'", WMTextView.class);
    target.frontviewCameraIcon = Utils.findRequiredViewAsType(source, R.id.frontview_camera_icon, "field 'frontviewCameraIcon'", WMTextView.class);
    target.frontviewGalleryIcon = Utils.findRequiredViewAsType(source, R.id.frontview_gallery_icon, "field 'frontviewGalleryIcon'", WMTextView.class);
    target.markCameraIcon = Utils.findRequiredViewAsType(source, R.id.mark_camera_icon, "field 'markCameraIcon'", WMTextView.class);
    target.markGalleryIcon = Utils.findRequiredViewAsType(source, R.id.mark_gallery_icon, "field 'markGalleryIcon'", WMTextView.class);
    target.otherCameraIcon = Utils.findRequiredViewAsType(source, R.id.other_camera_icon, "field 'otherCameraIcon'", WMTextView.class);
    target.otherGalleryIcon = Utils.findRequiredViewAsType(source, R.id.other_gallery_icon, "field 'otherGalleryIcon'", WMTextView.class);
    // The selected-photo containers are typed only as ViewGroup, so the layout may use any
    // ViewGroup there. The picker containers below must be LinearLayout, or the cast fails.
    target.selectedOtherPhotosContainer = Utils.findRequiredViewAsType(source, R.id.selected_other_photos_container, "field 'selectedOtherPhotosContainer'", ViewGroup.class);
    target.selectedMarkPhotosContainer = Utils.findRequiredViewAsType(source, R.id.selected_mark_photos_container, "field 'selectedMarkPhotosContainer'", ViewGroup.class);
    target.selectedFrontPhotosContainer = Utils.findRequiredViewAsType(source, R.id.selected_front_photos_container, "field 'selectedFrontPhotosContainer'", ViewGroup.class);
    target.selectedDamagePhotosContainer = Utils.findRequiredViewAsType(source, R.id.selected_damage_photos_container, "field 'selectedDamagePhotosContainer'", ViewGroup.class);
    target.otherPhotoPickerContainer = Utils.findRequiredViewAsType(source, R.id.otherPhotoPickerContainer, "field 'otherPhotoPickerContainer'", LinearLayout.class);
    target.frontPhotoPickerContainer = Utils.findRequiredViewAsType(source, R.id.frontPhotoPickerContainer, "field 'frontPhotoPickerContainer'", LinearLayout.class);
    target.markPhotoPickerContainer = Utils.findRequiredViewAsType(source, R.id.markPhotoPickerContainer, "field 'markPhotoPickerContainer'", LinearLayout.class);
    target.damagePhotoPickerContainer = Utils.findRequiredViewAsType(source, R.id.damagePhotoPickerContainer, "field 'damagePhotoPickerContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frontViewToolTip = Utils.findRequiredViewAsType(source, R.id.frontViewToolTip, "field 'frontViewToolTip'", ImageView.class);
    // From here on the views are click targets only. The screen holds no field for them, and the
    // binding's private reference is the only one kept for unbind.
    view = Utils.findRequiredView(source, R.id.showMarkscreen, "method 'showMarkscreen'");
    viewShowMarkscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMarkscreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.showFrontPhoto, "method 'showFrontPhoto'");
    viewShowFrontPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFrontPhoto();
      }
    });
    // The make* and select* views pair with the four photo groups. Note that the layout ids say
    // frontview where the handlers say Front or FrontView, so a rename on either side must be
    // matched by hand here.
    view = Utils.findRequiredView(source, R.id.make_other_photos, "method 'makeOtherPhotos'");
    viewMakeOtherPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeOtherPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.make_damage_photos, "method 'makeDamagePhotos'");
    viewMakeDamagePhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeDamagePhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.make_frontview_photos, "method 'makeFrontPhotos'");
    viewMakeFrontPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeFrontPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.make_mark_photos, "method 'makeMarkPhotos'");
    viewMakeMarkPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeMarkPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_other_photos, "method 'selectOtherPhotos'");
    viewSelectOtherPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOtherPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_damage_photos, "method 'selectDamagePhotos'");
    viewSelectDamagePhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDamagePhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_frontview_photos, "method 'selectFrontViewPhotos'");
    viewSelectFrontViewPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFrontViewPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_mark_photos, "method 'selectMarkPhotos'");
    viewSelectMarkPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMarkPhotos();
      }
    });
  }

  @Override
  public void unbind() {
    CheckUpPhotoPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor set on the screen, so the screen no longer
    // references views of the bound layout.
    target.uploadImages = null;
    target.damageCameraIcon = null;
    target.damageGalleryIcon = null;
    target.frontviewCameraIcon = null;
    target.frontviewGalleryIcon = null;
    target.markCameraIcon = null;
    target.markGalleryIcon = null;
    target.otherCameraIcon = null;
    target.otherGalleryIcon = null;
    target.selectedOtherPhotosContainer = null;
    target.selectedMarkPhotosContainer = null;
    target.selectedFrontPhotosContainer = null;
    target.selectedDamagePhotosContainer = null;
    target.otherPhotoPickerContainer = null;
    target.frontPhotoPickerContainer = null;
    target.markPhotoPickerContainer = null;
    target.damagePhotoPickerContainer = null;
    target.progressBar = null;
    target.frontViewToolTip = null;

    // Each click target has its listener removed before the reference is dropped. The anonymous
    // listeners capture target, so leaving them on the views would keep the screen reachable
    // through its layout.
    viewUploadImages.setOnClickListener(null);
    viewUploadImages = null;
    viewShowMarkscreen.setOnClickListener(null);
    viewShowMarkscreen = null;
    viewShowFrontPhoto.setOnClickListener(null);
    viewShowFrontPhoto = null;
    viewMakeOtherPhotos.setOnClickListener(null);
    viewMakeOtherPhotos = null;
    viewMakeDamagePhotos.setOnClickListener(null);
    viewMakeDamagePhotos = null;
    viewMakeFrontPhotos.setOnClickListener(null);
    viewMakeFrontPhotos = null;
    viewMakeMarkPhotos.setOnClickListener(null);
    viewMakeMarkPhotos = null;
    viewSelectOtherPhotos.setOnClickListener(null);
    viewSelectOtherPhotos = null;
    viewSelectDamagePhotos.setOnClickListener(null);
    viewSelectDamagePhotos = null;
    viewSelectFrontViewPhotos.setOnClickListener(null);
    viewSelectFrontViewPhotos = null;
    viewSelectMarkPhotos.setOnClickListener(null);
    viewSelectMarkPhotos = null;
  }
}
