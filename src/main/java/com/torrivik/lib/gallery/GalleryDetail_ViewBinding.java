/*
 * Binds GalleryDetail's close button and image view, searching the activity's window decor view,
 * and wires the close button to closeDetailView. Unbind clears the fields and removes that click
 * listener.
 */
package com.torrivik.lib.gallery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.view.WMButton;

public class GalleryDetail_ViewBinding implements Unbinder {
  private GalleryDetail target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnCloseView;

  @UiThread
  public GalleryDetail_ViewBinding(GalleryDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryDetail_ViewBinding(final GalleryDetail target, View source) {
    this.target = target;

    View view;
    target.btnClose = Utils.castView(view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'closeDetailView'"), R.id.btnClose, "field 'btnClose'", WMButton.class);
    btnCloseView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // released on the main thread, so a quick double tap calls closeDetailView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetailView();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", TouchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imageView = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
